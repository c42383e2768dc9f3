/*
 * Stand-in for the map maker's location SDK listener (the served SDK needs a device and the
 * maker's servers).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
