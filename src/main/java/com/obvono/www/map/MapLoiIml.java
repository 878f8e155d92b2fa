/*
 * Callback through which MapUtil reports the first good location fix or each failed update.
 */
package com.obvono.www.map;

import com.amap.api.location.AMapLocation;

public interface MapLoiIml {
    void onSuccess(AMapLocation aMapLocation);
    void onFail();
}
