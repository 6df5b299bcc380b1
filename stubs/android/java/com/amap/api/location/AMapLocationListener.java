package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (device location service, not
 * served): receives each location the client delivers.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
