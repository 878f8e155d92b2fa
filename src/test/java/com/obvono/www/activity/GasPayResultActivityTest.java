/*
 * Opens GasPayResultActivity with one order built from the same JSON through GsonUtil. With type 1
 * it is an OilPayResultBean, as after a payment; with type 2 it is a GasOrder, as from the order
 * list. The tests check how the three-decimal realamount is rounded, how the gun line is
 * formatted, and that only type 1 speaks the amount through MyApplication.textToSpeech.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.MyApplication;
import com.obvono.www.R;
import com.obvono.www.entity.GasOrder;
import com.obvono.www.entity.OilPayResultBean;
import com.obvono.www.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GasPayResultActivityTest extends AppTest {
    private static final String ORDER = "{\"realamount\":\"136.005\",\"oilSiteName\":\"东直门站\",\"bar\":\"3\",\"oilName\":\"92#\","
            + "\"address\":\"东直门外大街12号\",\"orderID\":\"O1\",\"credateDatetime\":\"2026-12-17 10:00:00\",\"vol\":\"20.00\"}";

    private GasPayResultActivity open(Intent intent) {
        // setup runs the activity through create, start and resume, so the views are filled before
        // the test reads them.
        return Robolectric.buildActivity(GasPayResultActivity.class, intent).setup().get();
    }

    private static String text(GasPayResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidOrderIsShownRoundedAndItsAmountSpoken() {
        OilPayResultBean paid = GsonUtil.getGson().fromJson(ORDER, OilPayResultBean.class);
        GasPayResultActivity screen = open(new Intent().putExtra("type", 1).putExtra("bean", paid));
        // realamount 136.005 appears as 136.01, rounded half up to cents.
        assertEquals("136.01", text(screen, R.id.pay_money));
        assertEquals("￥136.01", text(screen, R.id.gas_card_pay));
        // The gun number "3" and the oil name are joined into one line with two spaces between
        // them.
        assertEquals("3号枪  92#", text(screen, R.id.gas_gun));
        assertEquals("O1", text(screen, R.id.gas_number));
        assertEquals("20.00", text(screen, R.id.gas_liter));
        // The spoken text is read from the shadow of the app's shared TextToSpeech.
        assertEquals("支付成功136.01元", shadowOf(MyApplication.textToSpeech).getLastSpokenText());
    }

    @Test
    public void anOrderOfTheListIsShownWithoutSpeech() {
        GasOrder order = GsonUtil.getGson().fromJson(ORDER, GasOrder.class);
        GasPayResultActivity screen = open(new Intent().putExtra("type", 2).putExtra("bean", order));
        assertEquals("￥136.01", text(screen, R.id.gas_money));
        assertEquals("东直门站", text(screen, R.id.gas_name));
        assertEquals("2026-12-17 10:00:00", text(screen, R.id.gas_time));
        // A type 2 screen fills its own views and speaks nothing.
        assertTrue(shadowOf(MyApplication.textToSpeech).getSpokenTextList().isEmpty());
    }
}
