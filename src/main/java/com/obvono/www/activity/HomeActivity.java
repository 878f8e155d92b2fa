/*
 * Home screen whose entries each open one other screen. ENTRY_IDS and ENTRY_SCREENS are parallel
 * arrays: the view at index i of the first opens the activity at index i of the second. onCreate
 * sets up the top bar and makes this activity the click listener of every entry, and onClick looks
 * up the tapped id to find which screen to start.
 */
package com.obvono.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.util.StatusBarUtil;

/**
 * 首页: one entry per screen of the app.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must keep the same length and order as ENTRY_SCREENS. A new entry is added to both arrays at
     * the same index.
     */
    private static final int[] ENTRY_IDS = {R.id.home_station_tv, R.id.home_order_tv, R.id.home_wallet_tv,
            R.id.home_charge_tv, R.id.home_bank_tv, R.id.home_legal_tv, R.id.home_info_tv};
    private static final Class<?>[] ENTRY_SCREENS = {GasStationListActivity.class, GasOrderListActivity.class,
            WalletActivity.class, ChargeActivity.class, BankAgreeMentActivity.class, LegalQueryActivity.class,
            MyInfoActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Back on the home screen sends the task to the background instead of finishing it; see
        // BaseActivity.onBackPressed.
        isCanGoBack = false;
        StatusBarUtil.StatusBarDarkMode(this);
        setTopBarTitle(getString(R.string.app_name));
        setStatusView(R.color.top_bar);
        for (int id : ENTRY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A view whose id is not listed starts nothing.
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            if (v.getId() == ENTRY_IDS[i]) {
                startActivity(new Intent(this, ENTRY_SCREENS[i]));
            }
        }
    }
}
