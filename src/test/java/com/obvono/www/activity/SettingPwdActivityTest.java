/*
 * Checks password setting for a new driver: the screen takes phone and driverId from the intent
 * and refuses an empty password with a toast and no request. It then sends the hashed password
 * with both ids and opens home.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obvono.www.AppTest;
import com.obvono.www.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class SettingPwdActivityTest extends AppTest {

    @Test
    public void setsThePasswordOfTheNewDriverThenOpensHome() {
        answerOk("LSM_REGISTER_UPDATE_PSW", "{\"dirverId\":\"D0002\",\"token\":\"T2\"}");
        Intent intent = new Intent(app, SettingPwdActivity.class).putExtra("phone", "13900001111").putExtra("driverId", "D0002");
        SettingPwdActivity screen = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup().get();
        screen.findViewById(R.id.setting_pwd_btn).performClick();
        assertEquals("请输入密码", lastToast());
        assertTrue(requests("LSM_REGISTER_UPDATE_PSW").isEmpty());

        ((EditText) screen.findViewById(R.id.pwd_edt)).setText("abc123");
        screen.findViewById(R.id.setting_pwd_btn).performClick();
        Map<String, String> sent = request("LSM_REGISTER_UPDATE_PSW");
        assertEquals("D0002", sent.get("dirverId"));
        assertEquals("13900001111", sent.get("phone"));
        // The hash of the typed abc123 as the screen sends it; only its exact value is pinned.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", sent.get("loginPassword"));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
