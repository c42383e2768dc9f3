/*
 * Stand-in for the map SDK's MyLocationStyle (the served map needs native renderer libraries);
 * the stand-in map draws no location layer, so the style changes nothing.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
