/*
 * Tests the wallet screen with a stored driver: it loads the balance and the trade records from
 * two services, sends the stored token, and shows both. A TOKEN-9999 answer on the balance logs
 * out after the failure dialog shows the server's message, while on the trades it logs out at
 * once. Either way driver_id is cleared and login is started.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.util.SharedData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WalletActivityTest extends AppTest {
    private static final String TRADES = "[{\"billExplain\":\"加油消费\",\"tradeMoney\":\"-145.00\",\"billTime\":\"2026-12-17 10:58:23\"}]";

    @Before
    public void logIn() {
        storeDriver();
    }

    private void assertLoggedOutToLogin() {
        // Waits until the stored driver id is emptied, then expects login as the next started
        // activity.
        waitFor(() -> SharedData.getInstance().getString("driver_id").isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheBalanceAndTheTrades() {
        answerOk("LSM_PAY_QUERYDRIVERWALLET", "{\"cashMoney\":\"855.00\"}");
        answerOk("LSM_PAY_FINDDRIVERWALLETRECORD", TRADES);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView trades = wallet.findViewById(R.id.recycleView);
        waitFor(() -> trades.getChildCount() == 1);
        assertEquals("855.00", ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("-145.00", ((TextView) trades.getChildAt(0).findViewById(R.id.trade_money_tv)).getText().toString());
        // T1 is the token of the driver storeDriver saved, and the balance request must carry it.
        assertEquals("T1", request("LSM_PAY_QUERYDRIVERWALLET").get("token"));
    }

    @Test
    public void anExpiredTokenOnTheBalanceLogsOutAfterTheFailureDialog() {
        answer("LSM_PAY_QUERYDRIVERWALLET", "TOKEN-9999", "账号过期，请重新登录", "null");
        answerOk("LSM_PAY_FINDDRIVERWALLETRECORD", TRADES);
        Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "账号过期，请重新登录".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        assertLoggedOutToLogin();
    }

    @Test
    public void anExpiredTokenOnTheTradesLogsOutAtOnce() {
        answerOk("LSM_PAY_QUERYDRIVERWALLET", "{\"cashMoney\":\"855.00\"}");
        answer("LSM_PAY_FINDDRIVERWALLETRECORD", "TOKEN-9999", "账号过期，请重新登录", "null");
        Robolectric.buildActivity(WalletActivity.class).setup();
        assertLoggedOutToLogin();
    }
}
