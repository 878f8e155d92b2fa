/*
 * Covers four account screens: the preset amounts of ChargeActivity, the agreement screen, the
 * driver's info with its confirmed logout, and the broadcast receiver that registers the app with
 * the messaging SDK. Dialog buttons are found by their label through withText, because the dialogs
 * give no ids to look them up by.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AccountScreensTest extends AppTest {

    /**
     * Depth-first search that returns the first TextView, Buttons included, whose whole text
     * equals the given text. It returns null when none matches, so a mistyped label makes the
     * following performClick throw.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPresetTransferAmountChecksOnlyItselfAndFillsTheField() {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // rb_3 is clicked first so the test can show that choosing rb_1 unchecks it. The field
        // then holds "100" with the cursor after its third character, at the end.
        charge.findViewById(R.id.rb_3).performClick();
        charge.findViewById(R.id.rb_1).performClick();
        EditText money = charge.findViewById(R.id.money_edt);
        assertEquals("100", money.getText().toString());
        assertEquals(3, money.getSelectionStart());
        assertTrue(((RadioButton) charge.findViewById(R.id.rb_1)).isChecked());
        assertFalse(((RadioButton) charge.findViewById(R.id.rb_3)).isChecked());
    }

    @Test
    public void serviceAuthorisationRefusesOrOpensTheAgreement() {
        BankAgreeMentActivity bank = Robolectric.buildActivity(BankAgreeMentActivity.class).setup().get();
        bank.findViewById(R.id.sign_agreement_tv).performClick();
        // The agreement button starts WebActivity with the title in "webTittle", spelled as the
        // app sends it. The refuse button only finishes the screen.
        Intent web = shadowOf(bank).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("网商服务协议", web.getStringExtra("webTittle"));
        bank.findViewById(R.id.refuse_tv).performClick();
        assertTrue(bank.isFinishing());
    }

    @Test
    public void myInfoShowsTheDriverAndLogsOutOnlyWhenConfirmed() {
        storeDriver();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("张师傅", ((TextView) info.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("110101198503071234", ((TextView) info.findViewById(R.id.id_tv)).getText().toString());
        assertEquals("京A12345", ((TextView) info.findViewById(R.id.plate_tv)).getText().toString());
        // The first logout is cancelled and must leave driver_id stored. The second is confirmed,
        // which clears driver_id to "" and starts LoginActivity. settle lets each dialog click
        // finish its work before the checks.
        info.findViewById(R.id.login_out).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        settle();
        assertEquals("D0001", SharedData.getInstance().getString("driver_id"));
        info.findViewById(R.id.login_out).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        assertEquals("", SharedData.getInstance().getString("driver_id"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWechatBroadcastRegistersTheAppWithTheSdk() {
        // The test cannot see the registration itself, so it only checks that the SDK logged
        // something under its tag after the broadcast.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        settle();
        assertFalse(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
    }
}
