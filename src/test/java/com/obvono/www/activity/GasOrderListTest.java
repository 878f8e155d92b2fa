/*
 * Opens GasOrderListActivity with a scripted list of two orders, an unpaid O2 and a paid O1, and
 * waits until the first page shows both rows. Every list load goes to LSM_OIL_SITEORDERLIST with
 * istate and pageNumber params, so the tests check the tabs, paging and retries through the
 * recorded requests. Other tests pay an unpaid row through its price sheet and the password sheet,
 * and check that a removed fragment shows no loading dialog and that one sheet shown twice is
 * added once.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.entity.GasOrder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class GasOrderListTest extends AppTest {
    /**
     * The unpaid row carries the fields the pay request needs, and its realamount of 77.395 has
     * three decimals: the sheet shows it rounded, while the request sends it as given. The paid
     * row has only the fields the list shows.
     */
    private static final String ORDERS = "[{\"orderID\":\"O2\",\"istate\":\"0\",\"siteCode\":\"S01\",\"oilSiteName\":\"东直门站\",\"amount\":\"80.00\","
            + "\"realamount\":\"77.395\",\"price\":\"7.74\",\"realprice\":\"7.74\",\"vol\":\"10.00\",\"bar\":\"5\",\"oilCode\":\"95\",\"oilName\":\"95#\","
            + "\"sourceType\":\"4\",\"location\":\"116.43,39.94\"},"
            + "{\"orderID\":\"O1\",\"istate\":\"1\",\"oilSiteName\":\"东直门站\",\"realamount\":\"136.00\",\"amount\":\"150.00\",\"vol\":\"20.00\"}]";
    private GasOrderListActivity screen;
    private RecyclerView list;

    @Before
    public void openOrders() {
        storeDriver();
        answerOk("LSM_OIL_SITEORDERLIST", ORDERS);
        screen = Robolectric.buildActivity(GasOrderListActivity.class).setup().get();
        Fragment all = screen.getSupportFragmentManager().getFragments().get(0);
        // The load is asynchronous, so setup waits for both the fragment's view and its two bound
        // rows before any test touches the list.
        waitFor(() -> all.getView() != null && ((RecyclerView) all.getView().findViewById(R.id.recycler_view)).getChildCount() == 2);
        list = all.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Waits for an exact count of list requests; the count includes setup's load, so the first new
     * load in a test is count 2.
     */
    private Map<String, String> lastListRequest(int count) {
        waitFor(() -> requests("LSM_OIL_SITEORDERLIST").size() == count);
        return request("LSM_OIL_SITEORDERLIST");
    }

    @Test
    public void eachTabLoadsItsStateWhenShownAndAPaidRowOpensItsDetail() {
        Map<String, String> first = lastListRequest(1);
        // The first tab asks for every state by sending an empty istate.
        assertEquals("", first.get("istate"));
        assertEquals("1", first.get("pageNumber"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Showing the pager's third page makes its fragment load with istate "0".
        assertEquals("0", lastListRequest(2).get("istate"));
        // Row 1 of the first tab is the paid O1; opening it starts the detail screen for a result,
        // with type 2 and the order as its bean.
        list.getChildAt(1).findViewById(R.id.order_ll).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("O1", ((GasOrder) detail.getParcelableExtra("bean")).getOrderID());
    }

    @Test
    public void anUnpaidOrderIsPaidWithThePasswordOfThePasswordSheet() {
        list.getChildAt(0).findViewById(R.id.pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // realamount 77.395 is shown as 77.40.
        assertEquals("77.40", ((TextView) sheet.findViewById(R.id.price)).getText().toString());
        answerOk("LSM_OIL_SITEORDERPAY", "{\"orderID\":\"O2\",\"realamount\":\"77.40\"}");
        sheet.findViewById(R.id.pay).performClick();
        // The sheet's pay button opens the password sheet, found by its tag. Typing six digits
        // submits it without any further click.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") != null);
        DialogFragment password = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        ((EditText) password.getDialog().findViewById(R.id.withdraw_pswView)).setText("123456");
        Map<String, String> pay = request("LSM_OIL_SITEORDERPAY");
        // opreation "1" is the pay step, and vDoMoney keeps the unrounded 77.395.
        assertEquals("1", pay.get("opreation"));
        assertEquals("O2", pay.get("orderNumber"));
        assertEquals("123456", pay.get("operationPassword"));
        assertEquals("S01", pay.get("oilSiteCode"));
        assertEquals("77.395", pay.get("vDoMoney"));
        assertEquals("京A12345", pay.get("carNo"));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // A successful pay starts the result screen with type 1.
        assertEquals(1, shadowOf(screen).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    @Test
    public void aRemovedPageSkipsTheLoadingDialogAndASheetShownTwiceAtOnceIsAddedOnce() {
        GasOrderListFragment paid = (GasOrderListFragment) screen.getSupportFragmentManager().getFragments().get(1);
        // The paid-tab fragment is removed before showProgressDlg is called, so the method must
        // return without creating a dialog, which leaves progress null.
        screen.getSupportFragmentManager().beginTransaction().remove(paid).commitNow();
        paid.showProgressDlg();
        assertNull(paid.progress);
        CommonPasswordFragment sheet = CommonPasswordFragment.Companion.getInstance("77.40");
        // Both show calls come before the looper runs the first transaction; the sheet must end up
        // added, with no failure from the second call.
        sheet.show(screen.getSupportFragmentManager());
        sheet.show(screen.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());
    }

    @Test
    public void loadMoreAppendsThePageAndRefreshReplacesTheList() {
        // Pulling up past the end asks for page 2. The scripted answer's two orders are appended,
        // giving 4 items. Pulling down asks for page 1 again and replaces the list, bringing it
        // back to 2.
        pull(list, false);
        assertEquals("2", lastListRequest(2).get("pageNumber"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        pull(list, true);
        assertEquals("1", lastListRequest(3).get("pageNumber"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // The error is answered with data null. Its msg is shown as a toast, and the retry asks
        // for page 2 again, so the failed load did not advance the page.
        answer("LSM_OIL_SITEORDERLIST", "1001", "系统繁忙", "null");
        pull(list, false);
        assertEquals("2", lastListRequest(2).get("pageNumber"));
        waitFor(() -> "系统繁忙".equals(lastToast()));
        answerOk("LSM_OIL_SITEORDERLIST", ORDERS);
        pull(list, false);
        assertEquals("2", lastListRequest(3).get("pageNumber"));
    }

    @Test
    public void refreshedUnpaidRowsOpenNoDetailAndOneWithoutRealAmountStillOpensThePaySheet() {
        // Refreshing with two unpaid orders, where O3 has no realamount.
        answerOk("LSM_OIL_SITEORDERLIST", "[{\"orderID\":\"O3\",\"istate\":\"0\",\"oilSiteName\":\"西直门站\",\"amount\":\"50.00\"},"
                + "{\"orderID\":\"O4\",\"istate\":\"0\",\"oilSiteName\":\"西直门站\",\"amount\":\"20.00\",\"realamount\":\"20.00\"}]");
        pull(list, true);
        lastListRequest(2);
        // Waits until the second row shows O4, so the clicks hit the refreshed rows and not the
        // old ones.
        waitFor(() -> list.getChildCount() == 2 && "O4".equals(((TextView) list.getChildAt(1).findViewById(R.id.gas_order_num_tv)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.order_ll).performClick();
        list.getChildAt(1).findViewById(R.id.order_ll).performClick();
        // Neither unpaid row opens a detail screen.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        list.getChildAt(0).findViewById(R.id.pay).performClick();
        // The pay sheet still opens for O3 and shows its station name.
        assertEquals("西直门站", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.us_price_pop)).getText().toString());
    }
}
