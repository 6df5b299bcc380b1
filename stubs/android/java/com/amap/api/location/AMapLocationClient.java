package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (a device plus a cloud service, not
 * served). Its location comes from Java system properties, read at each startLocation:
 * <ul>
 * <li>amap.province (default 广东)</li>
 * <li>amap.city (default 广州)</li>
 * <li>amap.district (default 番禺区)</li>
 * <li>amap.latitude (default 22.9375)</li>
 * <li>amap.longitude (default 113.3842)</li>
 * </ul>
 * startLocation delivers one AMapLocation to the listener on the main looper; stopLocation and
 * onDestroy cancel a delivery not yet made.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            listener.onLocationChanged(readLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setProvince(System.getProperty("amap.province", "广东"));
        location.setCity(System.getProperty("amap.city", "广州"));
        location.setDistrict(System.getProperty("amap.district", "番禺区"));
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "22.9375")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "113.3842")));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
