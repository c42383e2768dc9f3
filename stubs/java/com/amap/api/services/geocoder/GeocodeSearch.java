/*
 * Stand-in for the map search SDK's GeocodeSearch (its search needs the map maker's servers): the
 * reverse geocode asks the stand-in server's place/regeo.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.StandInPlaces;

import java.util.HashMap;
import java.util.Map;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, while the SDK's GeocodeSearch uses it, among other
     * things to read the app's map key.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Map<String, Object> params = new HashMap<>();
        params.put("latitude", query.getPoint().getLatitude());
        params.put("longitude", query.getPoint().getLongitude());
        params.put("radius", query.getRadius());
        StandInPlaces.get("place/regeo", params, (data, code) -> {
            if (listener != null) {
                listener.onRegeocodeSearched(data == null ? null : new RegeocodeResult(new RegeocodeAddress((JSONObject) data)), code);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
