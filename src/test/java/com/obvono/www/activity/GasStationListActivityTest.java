/*
 * Drives the gas station list screen against canned service answers: setup fixes a GPS position,
 * gives replies for the oil-product, card-type and station services, and waits until both stations
 * of STATIONS are shown as rows. Each test then reads the station-service requests the screen
 * sent, in order, to check how filters, sorting, paging and a failed page map onto request fields.
 * It also checks what a tap on a row or on its navigation link starts. lastQuery(n) takes the
 * running count of station requests in the test, starting at 1 for the one setup causes.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvono.www.AppTest;
import com.obvono.www.R;
import com.obvono.www.entity.OilStationBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class GasStationListActivityTest extends AppTest {
    /**
     * Two stations; only S01 has an xkPrice, and both carry coordinates. The paging tests count
     * against this size: one page gives 2 items, two pages give 4.
     */
    private static final String STATIONS = "[{\"oilSiteCode\":\"S01\",\"oilSiteName\":\"东直门站\",\"distance\":\"4.95\",\"standardPrice\":\"7.55\","
            + "\"xkPrice\":\"7.25\",\"wjyPrice\":\"7.18\",\"Longitude\":\"116.43\",\"latitude\":\"39.94\"},"
            + "{\"oilSiteCode\":\"S02\",\"oilSiteName\":\"建国门站\",\"distance\":\"2.80\",\"standardPrice\":\"7.57\",\"wjyPrice\":\"7.15\","
            + "\"Longitude\":\"116.42\",\"latitude\":\"39.90\"}]";
    private GasStationListActivity screen;
    private RecyclerView list;

    @Before
    public void openNearbyStations() {
        storeDriver();
        // The screen reads this fix, and its coordinates come back as the longitude and latitude
        // strings of the first query: 116.3975 and 39.9087.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        answerOk("LSM_OIL_FINDOILPRODUCTLIST", "[{\"oilCode\":\"92\",\"oilName\":\"92#\"},{\"oilCode\":\"95\",\"oilName\":\"95#\"}]");
        answerOk("LSM_OIL_FINDCARDTYPELIST", "[{\"typeID\":\"1\",\"typeName\":\"中国石化\"}]");
        answerOk("LSM_OIL_FINDOILSITELIST", STATIONS);
        screen = Robolectric.buildActivity(GasStationListActivity.class).setup().get();
        // findViewById is checked for null first so the condition can be polled before the list
        // exists.
        waitFor(() -> screen.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        list = screen.findViewById(R.id.recycler_view);
        // Tests click getChildAt(0), so the rows must be laid out as children and not only counted
        // by the adapter.
        waitFor(() -> requests("LSM_OIL_FINDCARDTYPELIST").size() == 1 && list.getChildCount() == 2);
    }

    /**
     * count is cumulative over the test, so each call checks that exactly one more request went
     * out and then returns the latest one's fields.
     */
    private Map<String, String> lastQuery(int count) {
        waitFor(() -> requests("LSM_OIL_FINDOILSITELIST").size() == count);
        return request("LSM_OIL_FINDOILSITELIST");
    }

    /**
     * The popup list is waited on until it holds more than position children, since its rows may
     * be laid out after the popup opens.
     */
    private void pickInPopup(int filter, int position) {
        screen.findViewById(filter).performClick();
        RecyclerView options = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitFor(() -> options.getChildCount() > position);
        options.getChildAt(position).findViewById(R.id.select_rl).performClick();
    }

    @Test
    public void listsStationsForTheFirstOilNearTheFixAndOpensOne() {
        // The first station request comes from setup: the first oil in the product list (92),
        // distance sort, the fix's coordinates and page 1.
        Map<String, String> query = lastQuery(1);
        assertEquals("92", query.get("oilCode"));
        assertEquals("distance", query.get("sort"));
        assertEquals("116.3975", query.get("longitude"));
        assertEquals("39.9087", query.get("latitude"));
        assertEquals("1", query.get("pageNumber"));
        list.getChildAt(0).findViewById(R.id.item_ll).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GasStationInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S01", ((OilStationBean) open.getSerializableExtra("bean")).getOilSiteCode());
    }

    @Test
    public void filterPopupsRequeryFromTheFirstPage() {
        // Each pick sends one new request, so the counts run 2, 3, 4. The last query still carries
        // the oil chosen two picks earlier (95), and the page is back at 1.
        pickInPopup(R.id.type_oil_rl, 1);
        assertEquals("95", lastQuery(2).get("oilCode"));
        pickInPopup(R.id.brand_oil_rl, 0);
        assertEquals("1", lastQuery(3).get("siteType"));
        pickInPopup(R.id.sort_oil_rl, 1);
        Map<String, String> query = lastQuery(4);
        assertEquals("price", query.get("sort"));
        assertEquals("95", query.get("oilCode"));
        assertEquals("1", query.get("pageNumber"));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReplacesFromPageOne() {
        // A pull up asks for page 2, and its two stations are appended to the two shown (2 + 2 =
        // 4). A pull down then asks for page 1 again and replaces the list, back to 2 items.
        pull(list, false);
        assertEquals("2", lastQuery(2).get("pageNumber"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        pull(list, true);
        assertEquals("1", lastQuery(3).get("pageNumber"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFailedPageIsAskedForAgainByTheNextPull() {
        // The station answer fails with code 9999 and its message is shown as a toast. The next
        // pull asks for page 2 again, not page 3, so a failed page does not move the page counter
        // on.
        answer("LSM_OIL_FINDOILSITELIST", "9999", "网络异常", "null");
        pull(list, false);
        assertEquals("2", lastQuery(2).get("pageNumber"));
        waitFor(() -> "网络异常".equals(lastToast()));
        answerOk("LSM_OIL_FINDOILSITELIST", STATIONS);
        pull(list, false);
        assertEquals("2", lastQuery(3).get("pageNumber"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aFailedFixIsReported() {
        // With no last known GPS position, a newly built screen reports the failed fix with a
        // toast asking the user to check GPS.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Robolectric.buildActivity(GasStationListActivity.class).setup();
        waitFor(() -> "请检查gps定位".equals(lastToast()));
    }

    @Test
    public void navigationOpensTheInstalledMapAndARecycledRowShowsOnlyItsStation() {
        // Registers the map app's package as installed, so the navigation tap has an app to open;
        // its started intent carries that app's URI scheme.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        list.getChildAt(0).findViewById(R.id.guideLl).performClick();
        assertEquals("amapuri", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        // A station without coordinates or xkPrice replaces the list. Its row reuses the view that
        // showed S01, yet it must show the standard price rounded to two places with /L (7.555
        // gives 7.56/L), the wjy price 7.181 as 7.18, and an empty xk price instead of S01's 7.25.
        // Its navigation tap must start nothing.
        answerOk("LSM_OIL_FINDOILSITELIST", "[{\"oilSiteCode\":\"S03\",\"oilSiteName\":\"无坐标站\",\"standardPrice\":\"7.555\",\"wjyPrice\":\"7.181\"}]");
        pull(list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("7.56/L", ((TextView) row.findViewById(R.id.marker_price_tv)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.xk_price)).getText().toString());
        assertEquals("7.18", ((TextView) row.findViewById(R.id.wan_pirce)).getText().toString());
        row.findViewById(R.id.guideLl).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
