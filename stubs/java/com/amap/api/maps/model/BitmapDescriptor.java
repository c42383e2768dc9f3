/*
 * Stand-in for the map SDK's BitmapDescriptor (the served map needs native renderer libraries):
 * the drawable resource a marker is drawn with.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
