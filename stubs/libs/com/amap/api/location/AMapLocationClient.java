/* Stand-in for the AMap location SDK, a device/vendor service (real fixes need a phone and its maker's servers; not served by any registry): only what this app calls. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation() posts one result to the main looper: the platform's last known location
 * (GPS, then network, then passive) with error code 0, or error code 12 when none is known.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_LOCATION = 12;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        Location last = lastKnownLocation();
        AMapLocation result;
        if (last != null) {
            result = new AMapLocation(last);
        } else {
            result = new AMapLocation(LocationManager.PASSIVE_PROVIDER);
            result.setErrorCode(ERROR_NO_LOCATION);
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for this provider, or the device lacks it: try the next one.
            }
        }
        return null;
    }

    /** Drops any result not yet delivered. */
    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
