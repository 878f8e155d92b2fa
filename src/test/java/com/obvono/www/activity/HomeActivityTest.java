/*
 * Checks the home screen's entries and the web screen: each entry in entries must start the
 * activity at the same index of screens, and the web screen takes its top bar title and loaded URL
 * from the intent extras.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.findViewById(R.id.top_bar_left_back).isShown());
        int[] entries = {R.id.home_station_tv, R.id.home_order_tv, R.id.home_wallet_tv, R.id.home_charge_tv,
                R.id.home_bank_tv, R.id.home_legal_tv, R.id.home_info_tv};
        Class<?>[] screens = {GasStationListActivity.class, GasOrderListActivity.class, WalletActivity.class,
                ChargeActivity.class, BankAgreeMentActivity.class, LegalQueryActivity.class, MyInfoActivity.class};
        // The arrays are paired by index. getNextStartedActivity takes each intent off the queue,
        // so each check sees only the intent its own click started.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void webScreenShowsTheTitleAndLoadsTheUrl() {
        // The extras url and webTittle (spelled so) are what the loaded URL and the title text are
        // checked against.
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "http://portal.company.example:903/driverreg.html")
                .putExtra("webTittle", "服务协议");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.top_bar_title)).getText().toString());
        assertEquals("http://portal.company.example:903/driverreg.html",
                shadowOf((WebView) web.findViewById(R.id.webView_container)).getLastLoadedUrl());
    }
}
