/*
 * Drives GasStationInfoActivity for one station with two scripted oils. Oil 0 is 92#, with a
 * standard price of 7.50, an xk price of 6.80 and a wjy price of 7.00. Oil 1 is 95#, with a
 * standard price of 8.00, no xk price and a wjy price of 7.60. Setup opens the screen and picks
 * oil 0. The screen reacts to typed litres and chosen cards by recomputing totals or toasting, so
 * the helpers act through views as a driver would. The tests then follow the orders sent through
 * LSM_OIL_SITEORDERPAY and LSM_OLI_WJY_NUCARFINFO.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.entity.OilPayResultBean;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.util.SharedData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class GasStationInfoActivityTest extends AppTest {
    private GasStationInfoActivity screen;

    @Before
    public void openStation() {
        storeDriver();
        // The empty xkPrice of the second oil is what anOilWithoutTheChosenCardPriceDropsThatCard
        // relies on.
        answerOk("LSM_OIL_FINDOILSITENAMELIST", "[{\"oilCode\":\"92\",\"oilName\":\"92#\",\"standardPrice\":\"7.50\",\"xkPrice\":\"6.80\",\"wjyPrice\":\"7.00\"},"
                + "{\"oilCode\":\"95\",\"oilName\":\"95#\",\"standardPrice\":\"8.00\",\"xkPrice\":\"\",\"wjyPrice\":\"7.60\"}]");
        OilStationBean station = new OilStationBean();
        station.setOilSiteCode("S01");
        station.setOilSiteName("东直门站");
        station.setStandardPrice("7.50");
        station.setLatitude("39.94");
        station.setLongitude("116.43");
        open(new Intent().putExtra("bean", station));
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(GasStationInfoActivity.class, intent).setup().get();
        RecyclerView oils = screen.findViewById(R.id.recycleView);
        // Oils load asynchronously; picking oil 0 after both rows exist gives every test the same
        // starting prices.
        waitFor(() -> oils.getAdapter() != null && oils.getChildCount() == 2);
        pickOil(0);
    }

    /**
     * Picks by child index, so the position must be a row that is currently laid out.
     */
    private void pickOil(int position) {
        ((RecyclerView) screen.findViewById(R.id.recycleView)).getChildAt(position).findViewById(R.id.oil_name_tv).performClick();
    }

    /**
     * Reads a view's current text as a String.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the screen's text listener, so each call recomputes the totals and may toast.
     */
    private void litres(String value) {
        ((EditText) screen.findViewById(R.id.oil_liter_edt)).setText(value);
    }

    /**
     * Clicks every gun whose label matches; each child of the gun layout is treated as a TextView.
     */
    private void pickGun(String number) {
        ViewGroup guns = screen.findViewById(R.id.gun_num_layout);
        for (int i = 0; i < guns.getChildCount(); i++) {
            if (number.equals(((TextView) guns.getChildAt(i)).getText().toString())) {
                guns.getChildAt(i).performClick();
            }
        }
    }

    /** The password sheet GasPayPasswordFragment, typed into as the driver does. */
    private void typePayPassword(String password) {
        // The password sheet appears asynchronously after the confirm dialog. Typing the full
        // password submits it, and settle lets the pay request go out.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") != null);
        Dialog sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment")).getDialog();
        ((EditText) sheet.findViewById(R.id.withdraw_pswView)).setText(password);
        settle();
    }

    @Test
    public void amountsFollowTheLitresRangeAndTheCardPrice() {
        // With no card chosen, any litres value only toasts that a method must be picked; the
        // field is cleared before xk is chosen.
        litres("20");
        assertEquals("请选择加油方式", lastToast());
        litres("");
        screen.findViewById(R.id.xk_rb).performClick();
        litres("0");
        // 0 litres toasts that the amount cannot be 0, and 3001 is outside 1–3000, which toasts
        // the range and leaves the balance empty.
        assertEquals("输入金额不能为0", lastToast());
        litres("3001");
        assertEquals("升数范围为1L-3000L", lastToast());
        assertEquals("", text(R.id.balance_money_tv));
        litres("20");
        // 20 L × xk 6.80 = 136.00, shown both as an estimate and as the balance.
        assertEquals("约￥136.00", text(R.id.oil_money_tv));
        assertEquals("￥136.00", text(R.id.balance_money_tv));
        screen.findViewById(R.id.wan_rb).performClick();
        // Switching to wan uses the wjy price, so 20 × 7.00 = 140.00. It also shows the wan panel
        // and hides the xk one.
        assertEquals("140.00", text(R.id.scan_money_tv));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wan_pay_rl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.xk_pay_rl).getVisibility());
        litres("3000");
        // 3000 L is still inside the range: 3000 × 7.00 = 21000.00.
        assertEquals("￥21000.00", text(R.id.scan_money_tv));
    }

    @Test
    public void preOrderThenPayWithARetryAfterAWrongPassword() {
        screen.findViewById(R.id.xk_rb).performClick();
        screen.findViewById(R.id.pay_bt).performClick();
        // The pay button checks the gun before the litres.
        assertEquals("请选择油枪", lastToast());
        pickGun("3");
        screen.findViewById(R.id.pay_bt).performClick();
        assertEquals("请输入加油升数", lastToast());
        litres("20");

        answerOk("LSM_OIL_SITEORDERPAY", "{\"orderNumber\":\"O1\"}");
        screen.findViewById(R.id.pay_bt).performClick();
        Map<String, String> preOrder = request("LSM_OIL_SITEORDERPAY");
        // The pre-order has opreation "0" and an empty orderNumber. vMoney is 20 × standard 7.50 =
        // 150.00, vDoMoney is 20 × 6.80 = 136.00, price is the chosen card's price and bar is the
        // gun.
        assertEquals("0", preOrder.get("opreation"));
        assertEquals("", preOrder.get("orderNumber"));
        assertEquals("150.00", preOrder.get("vMoney"));
        assertEquals("136.00", preOrder.get("vDoMoney"));
        assertEquals("6.80", preOrder.get("price"));
        assertEquals("4", preOrder.get("sourceType"));
        assertEquals("3", preOrder.get("bar"));
        assertEquals("京A12345", preOrder.get("carNo"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.total_price) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the card total; confirming opens the password sheet.
        assertEquals("136.00", ((TextView) confirm.findViewById(R.id.total_price)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();

        answer("LSM_OIL_SITEORDERPAY", "1004", "支付密码错误", "null");
        typePayPassword("111111");
        // A wrong password is answered with an error code. The test waits for the second pay
        // request and for the dialog that offers to pay again, whose button brings the password
        // sheet back.
        waitFor(() -> requests("LSM_OIL_SITEORDERPAY").size() == 2 && ShadowDialog.getLatestDialog().findViewById(R.id.re_pay_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.re_pay_tv).performClick();

        answerOk("LSM_OIL_SITEORDERPAY", "{\"orderID\":\"O1\",\"realamount\":\"136.00\"}");
        typePayPassword("123456");
        Map<String, String> pay = request("LSM_OIL_SITEORDERPAY");
        assertEquals("1", pay.get("opreation"));
        // The pay step reuses the orderNumber returned by the pre-order answer.
        assertEquals("O1", pay.get("orderNumber"));
        assertEquals("123456", pay.get("operationPassword"));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GasPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", 0));
        // The result screen gets type 1 and the answer as a Serializable OilPayResultBean.
        assertEquals("O1", ((OilPayResultBean) result.getSerializableExtra("bean")).getOrderID());
    }

    @Test
    public void totalsRoundToCentsAndALoneDotClearsThem() {
        screen.findViewById(R.id.xk_rb).performClick();
        litres("20.33");
        // 20.33 × 6.80 = 138.244, which is shown as 138.24.
        assertEquals("约￥138.24", text(R.id.oil_money_tv));
        litres(".");
        // A lone "." is not a number and clears the balance rather than toasting.
        assertEquals("", text(R.id.balance_money_tv));
        litres("20.333");
        // A third decimal does not change the total: 20.333 still gives 138.24, where 20.333 ×
        // 6.80 would round to 138.26.
        assertEquals("￥138.24", text(R.id.balance_money_tv));
    }

    @Test
    public void anOilWithoutTheChosenCardPriceDropsThatCard() {
        screen.findViewById(R.id.xk_rb).performClick();
        litres("20");
        pickOil(1);
        // Oil 1 has no xk price, so picking it unchecks xk.
        assertFalse(((RadioButton) screen.findViewById(R.id.xk_rb)).isChecked());
        screen.findViewById(R.id.wan_rb).performClick();
        // wan then prices oil 1 at 20 × 7.60 = 152.00.
        assertEquals("152.00", text(R.id.scan_money_tv));
    }

    @Test
    public void wjyPreOrderCarriesTheTotalsOfTheLitresShownAndItsError() {
        pickOil(1);
        litres("20");
        screen.findViewById(R.id.wan_rb).performClick();
        pickGun("3");
        answer("LSM_OLI_WJY_NUCARFINFO", "1005", "余额不足", "null");
        screen.findViewById(R.id.scan_bt).performClick();
        // The wjy pre-order sends vol 20.00, vMoney 20 × standard 8.00 = 160.00, vDoMoney 20 ×
        // 7.60 = 152.00 and price 7.60.
        Map<String, String> preOrder = request("LSM_OLI_WJY_NUCARFINFO");
        assertEquals("20.00", preOrder.get("vol"));
        assertEquals("160.00", preOrder.get("vMoney"));
        assertEquals("152.00", preOrder.get("vDoMoney"));
        assertEquals("7.60", preOrder.get("price"));
        // The error answer's msg is shown as a toast.
        waitFor(() -> "余额不足".equals(lastToast()));
        litres("5000");
        screen.findViewById(R.id.scan_bt).performClick();
        settle();
        // 5000 L is outside the range, so the second scan sends nothing and the count stays at 1.
        assertEquals(1, requests("LSM_OLI_WJY_NUCARFINFO").size());
    }

    @Test
    public void aDriverWithoutAPlatePlacesThePreOrder() {
        // The stored user has no plate, and open reassigns screen to a fresh activity built from
        // the same intent, with oil 0 picked again.
        SharedData.getInstance().set("_user", "{\"dirverId\":\"D0001\",\"phone\":\"13800138000\"}");
        open(screen.getIntent());
        screen.findViewById(R.id.xk_rb).performClick();
        pickGun("3");
        litres("20");
        screen.findViewById(R.id.pay_bt).performClick();
        // Without a plate, carNo is sent as "" and the pre-order is still placed.
        assertEquals("", request("LSM_OIL_SITEORDERPAY").get("carNo"));
    }
}
