/* Stand-in for the AMap location SDK, a device/vendor service (real fixes need a phone and its maker's servers; not served by any registry): only what this app calls. */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
