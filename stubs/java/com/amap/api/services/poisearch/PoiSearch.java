/*
 * Stand-in for the map search SDK's PoiSearch (its search needs the map maker's servers): asks the
 * stand-in server's place/poi for the places whose name holds the keyword, within the bound when
 * one is set.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PoiSearch {

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", query.keyword);
        if (bound != null) {
            params.put("latitude", bound.center.getLatitude());
            params.put("longitude", bound.center.getLongitude());
            params.put("radius", bound.radius);
        }
        StandInPlaces.get("place/poi", params, (data, code) -> {
            if (listener == null) {
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (data != null) {
                for (Object o : (JSONArray) data) {
                    JSONObject p = (JSONObject) o;
                    PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(p.getDoubleValue("latitude"), p.getDoubleValue("longitude")),
                            p.getString("name"), p.getString("address"));
                    item.setProvinceName(p.getString("province"));
                    item.setCityName(p.getString("city"));
                    item.setAdName(p.getString("district"));
                    item.setAdCode(p.getString("adcode"));
                    if (p.containsKey("distance")) {
                        item.setDistance(p.getIntValue("distance"));
                    }
                    pois.add(item);
                }
            }
            listener.onPoiSearched(data == null ? null : new PoiResult(query, pois), code);
        });
    }

    public static class Query {
        private final String keyword;

        /**
         * The category argument is dropped here, so no type filter applies, while in the SDK it
         * limits the search to those POI types.
         */
        public Query(String keyword, String ctgr) {
            this.keyword = keyword;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /**
         * The sort flag is dropped and results keep the server's order, while in the SDK true
         * sorts them by distance from the center.
         */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
