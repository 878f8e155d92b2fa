/*
 * Exercises the login screen: the code request and its countdown, code login of a known driver and
 * of a new phone, password login, and the show-password, clear, call and privacy controls. It also
 * checks that the loading view's failed mark ends once. The operation field of the login answer
 * picks the next screen: 0 opens home, 1 opens password setting with the phone and driver id. On
 * success the driver fields land in SharedData under the keys checked here. openedScreen waits for
 * the started intent and takes it off the queue.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.customview.LoadingView;
import com.obvono.www.util.SharedData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class LoginActivityTest extends AppTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    private Intent openedScreen() {
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Asks for a code, so that the login button works in code mode, then logs in with it. */
    private void codeLogin(String phone) {
        answerOk("LSM_SENDMESSAGES", "null");
        type(R.id.phone_num_edit, phone);
        click(R.id.get_code_tv);
        // Reading the code request makes sure it went out before the code is typed and login is
        // tapped.
        request("LSM_SENDMESSAGES");
        type(R.id.security_code_edit, "123456");
        click(R.id.login_btn);
    }

    @Test
    public void getCodeChecksThePhoneThenSendsAndCountsDown() {
        TextView getCode = login.findViewById(R.id.get_code_tv);
        // Both an empty phone and an 11-digit number that fails the screen's format check are
        // rejected with a toast, and no code request is sent.
        getCode.performClick();
        assertEquals("请输入手机号码", lastToast());
        type(R.id.phone_num_edit, "12345678901");
        getCode.performClick();
        assertEquals("请输入有效的手机号码", lastToast());
        assertTrue(requests("LSM_SENDMESSAGES").isEmpty());

        answerOk("LSM_SENDMESSAGES", "null");
        type(R.id.phone_num_edit, "13800138000");
        getCode.performClick();
        Map<String, String> sent = request("LSM_SENDMESSAGES");
        assertEquals("13800138000", sent.get("phone"));
        assertEquals("LSM_APP_LOGIN", sent.get("type"));
        // Once a code is sent, the button shows a countdown ending in s)重新获取 and stops being
        // clickable.
        waitFor(() -> getCode.getText().toString().endsWith("s)重新获取"));
        assertFalse(getCode.isClickable());
        assertEquals("验证码已发送", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void codeLoginOfAKnownDriverStoresTheUserAndOpensHome() {
        // The field names dirverId and dirverName are spelled as the screen reads them. The
        // avatar's escaped backslash must come back stored as img/a.png, so backslashes become
        // slashes.
        answerOk("LSM_REGISTER_OR_LOGIN", "{\"dirverId\":\"D0001\",\"token\":\"T9\",\"phone\":\"13800138000\",\"dirverName\":\"张师傅\","
                + "\"plateNumber\":\"京A12345\",\"headPortrait\":\"img\\\\a.png\",\"operation\":\"0\"}");
        codeLogin("13800138000");
        // The code typed into security_code_edit is sent as random.
        assertEquals("123456", request("LSM_REGISTER_OR_LOGIN").get("random"));
        assertEquals(HomeActivity.class.getName(), openedScreen().getComponent().getClassName());
        SharedData data = SharedData.getInstance();
        assertEquals("D0001", data.getString("driver_id"));
        assertEquals("T9", data.getString("driver_token"));
        assertEquals("张师傅", data.getString("_driver_name"));
        assertEquals("京A12345", data.getString("plate_number"));
        assertEquals("img/a.png", data.getString("avatar"));
        assertEquals("13800138000", data.getString("_local_phone"));
    }

    @Test
    public void codeLoginOfANewPhoneOpensPasswordSetting() {
        answerOk("LSM_REGISTER_OR_LOGIN", "{\"dirverId\":\"D0002\",\"token\":\"T2\",\"phone\":\"13900001111\",\"operation\":\"1\"}");
        codeLogin("13900001111");
        Intent next = openedScreen();
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900001111", next.getStringExtra("phone"));
        assertEquals("D0002", next.getStringExtra("driverId"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        // With code 1001, the server's message becomes the toast. Even after settling, no screen
        // is started and driver_id stays the empty string.
        answer("LSM_REGISTER_OR_LOGIN", "1001", "验证码错误", "null");
        codeLogin("13800138000");
        waitFor(() -> "验证码错误".equals(lastToast()));
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedData.getInstance().getString("driver_id"));
    }

    @Test
    public void passwordLoginSendsTheHashAndOpensHome() {
        answerOk("LSM_LOGIN_ACCOUNT", "{\"dirverId\":\"D0001\",\"token\":\"T3\",\"phone\":\"13800138000\"}");
        // Toggling the login type shows the password row and hides the code row, and the toggle
        // then offers code login instead.
        click(R.id.login_type_tv);
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.login_type_tv)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_input_re).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.code_input_re).getVisibility());
        type(R.id.phone_num_edit, "13800138000");
        type(R.id.password_input_edit, "123456");
        click(R.id.login_btn);
        // The typed password goes out hashed as loginPassword; the test pins the exact hex value.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", request("LSM_LOGIN_ACCOUNT").get("loginPassword"));
        assertEquals(HomeActivity.class.getName(), openedScreen().getComponent().getClassName());
        assertEquals("T3", SharedData.getInstance().getString("driver_token"));
    }

    @Test
    public void theFailedMarkOfTheLoginDialogEndsOnceHoweverOftenItIsMeasured() {
        // The view is measured twice at 180 by 180 px after setFailed, with a layout request
        // between. The end callback must run once, not once per measure.
        LoadingView loading = new LoadingView(login);
        int[] ends = {0};
        loading.measure(View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        loading.setFailed(() -> ends[0]++);
        settle();
        loading.requestLayout();
        loading.measure(View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
        settle();
        assertEquals(1, ends[0]);
    }

    @Test
    public void passwordPhoneCallAndAgreementControls() {
        EditText password = login.findViewById(R.id.password_input_edit);
        // show_or_hide_re switches the field between plain text and PasswordTransformationMethod,
        // one state per tap.
        click(R.id.show_or_hide_re);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.show_or_hide_re);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Any text makes the clear button visible, and tapping it empties the phone field.
        type(R.id.phone_num_edit, "138");
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_phone).getVisibility());
        click(R.id.close_phone);
        assertEquals("", ((EditText) login.findViewById(R.id.phone_num_edit)).getText().toString());

        // The phone link first asks in a dialog; confirm starts an ACTION_CALL to the support
        // number.
        click(R.id.phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent call = openedScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        click(R.id.privacy_policy);
        Intent web = openedScreen();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("webTittle"));
        assertEquals("https://www.company.example/driver/#/PrivacyProtocol", web.getStringExtra("url"));
    }

    @Test
    public void aNewLoginScreenLogsInByTheCodeItShowsAfterPasswordModeWasUsed() {
        // A new login screen built after password mode was chosen must start in code mode, since
        // its toggle offers password login. It logs in by code, sending the typed code as random,
        // although no code was requested on it.
        click(R.id.login_type_tv);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("账号密码登录", ((TextView) login.findViewById(R.id.login_type_tv)).getText().toString());
        answer("LSM_REGISTER_OR_LOGIN", "1001", "验证码错误", "null");
        type(R.id.phone_num_edit, "13800138000");
        type(R.id.security_code_edit, "123456");
        click(R.id.login_btn);
        assertEquals("123456", request("LSM_REGISTER_OR_LOGIN").get("random"));
    }
}
