/*
 * Stand-in for the map SDK's BitmapDescriptorFactory (the served map needs native renderer
 * libraries).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
