/*
 * Stand-in for the map maker's location SDK options (the served SDK needs a device and the
 * maker's servers). Every start gives one fix, as the SignIn purpose does.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean needAddress = true;

    public enum AMapLocationPurpose {
        SignIn
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
