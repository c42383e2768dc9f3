/*
 * Stand-in for the map SDK's UiSettings (the served map needs native renderer libraries); the
 * stand-in map has no controls, so the settings change nothing.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
