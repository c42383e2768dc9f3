/*
 * Stand-in for the map maker's location SDK client (the served SDK needs a device and the maker's
 * servers). Each start reports once, on the main thread, the newest position that Android's
 * LocationManager holds, with its address from the map search stand-in when asked for.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Empty in this stub, so no consent state is kept. The real SDK stores this privacy consent
     * and will not create a client until it is given.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports at most once per call, using only the newest last-known position from
     * LocationManager. The real client takes fresh fixes and keeps reporting at an interval unless
     * set to locate once.
     */
    public void startLocation() {
        int current = ++run;
        Location newest = null;
        int error = AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                    newest = l;
                }
            }
        } catch (SecurityException e) {
            error = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
        }
        if (newest == null) {
            report(current, new AMapLocation(error));
            return;
        }
        AMapLocation fix = new AMapLocation(newest);
        if (!option.needAddress) {
            report(current, fix);
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result != null) {
                    RegeocodeAddress a = result.getRegeocodeAddress();
                    fix.province = a.getProvince();
                    fix.city = a.getCity();
                    fix.district = a.getDistrict();
                    fix.street = a.getStreetNumber().getStreet();
                    fix.streetNum = a.getStreetNumber().getNumber();
                    fix.adCode = a.getAdCode();
                    fix.address = a.getFormatAddress();
                }
                report(current, fix);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, GeocodeSearch.AMAP));
    }

    /** Reports the fix unless the client was stopped or started again since. */
    private void report(int of, AMapLocation location) {
        main.post(() -> {
            if (of == run && listener != null) {
                run++;
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        run++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
