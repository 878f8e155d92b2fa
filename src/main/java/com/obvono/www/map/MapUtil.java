/*
 * Wraps an AMap location client to fetch one location for a MapLoiIml callback, and checks whether
 * given packages are installed. The two-argument constructor stores the callback and starts
 * locating at once. Updates then arrive every 15 seconds in onLocationChanged until the first fix
 * with error code 0, which goes to onSuccess before the client is stopped and destroyed. Each null
 * result or nonzero error code calls onFail, and locating continues.
 */
package com.obvono.www.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapUtil implements AMapLocationListener {
    private Context context;
    private MapLoiIml mapLoiIml;

    public MapUtil(Context context) {
        this.context = context;
    }

    public MapUtil(Context context, MapLoiIml mapLoiIml) {
        this.context = context;
        this.mapLoiIml = mapLoiIml;
        // Must run after mapLoiIml is set, because updates go straight to the callback; the
        // one-argument constructor starts nothing.
        startLocation();
    }

    /**
     * 高德地图对象
     */
    private AMapLocationClient mLocationClient;
    /**
     * 获取经纬度
     */
    public void startLocation() {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode: without the destroy call after the first success, the client would keep
        // reporting every interval.
        mLocationOption.setOnceLocation(false);

        mLocationOption.setOnceLocationLatest(true);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //开启wifi
        mLocationOption.setWifiActiveScan(true);
        //设置请求时间
        mLocationOption.setInterval(15 * 1000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public void destroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Counts successful fixes; only the value 1 triggers onSuccess, so any later success is not
     * passed on.
     */
    private int count = 0;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
            Log.e("AmapError", "location Error, location is null");
            mapLoiIml.onFail();
            return;
        }
        // 只回调第一次成功的定位结果
        if (aMapLocation.getErrorCode() == 0) {
            count++;
            if (count == 1) {
                mapLoiIml.onSuccess(aMapLocation);
                destroy();
            }
        } else {
            mapLoiIml.onFail();
        }

    }

    public boolean haveGD() {
        if (isInstalled("com.autonavi.minimap")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean haveBD() {
        if (isInstalled("com.baidu.BaiduMap")) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not present, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
