/*
 * Checks the launcher's routing: StartActivity opens login when no driver id is stored, and opens
 * home once driver_id is set in SharedData.
 */
package com.obvono.www.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obvono.www.AppTest;
import com.obvono.www.util.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTest {

    private String routeFromLauncher() {
        // The package's launch intent is given to the screen, and the wait covers a start that may
        // be posted after setup.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWhenNoDriverIsStored() {
        assertEquals(LoginActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void launcherOpensHomeForAStoredDriver() {
        SharedData.getInstance().set("driver_id", "D0001");
        assertEquals(HomeActivity.class.getName(), routeFromLauncher());
    }
}
