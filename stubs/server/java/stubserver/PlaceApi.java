package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in for the map maker's reverse geocode and POI search, which the map search stand-in
 * (stubs/java com.amap.api.services) asks: answers from the "places" table.
 */
final class PlaceApi {
    private PlaceApi() {
    }

    static void register(StubServer s) {
        // The address of the nearest place; its street and number only within the radius.
        s.route("place/regeo", r -> {
            double lat = Double.parseDouble(r.need("latitude")), lng = Double.parseDouble(r.need("longitude"));
            JSONObject near = null;
            double best = Double.MAX_VALUE;
            for (Object o : s.table("places")) {
                double d = distance((JSONObject) o, lat, lng);
                if (d < best) {
                    best = d;
                    near = (JSONObject) o;
                }
            }
            if (near == null) throw new StubServer.Fail("没有找到地址");
            boolean inRadius = best <= Double.parseDouble(r.param("radius") == null ? "1000" : r.param("radius"));
            JSONObject a = new JSONObject();
            for (String k : new String[]{"province", "city", "district", "township", "adcode"}) a.put(k, near.getString(k));
            a.put("street", inRadius ? near.getString("street") : "");
            a.put("number", inRadius ? near.getString("number") : "");
            a.put("formatAddress", near.getString("province") + near.getString("city") + near.getString("district")
                    + near.getString("township") + a.getString("street") + a.getString("number"));
            return a;
        });
        // Places whose name holds the keyword, within the radius when a centre is given, nearest first.
        s.route("place/poi", r -> {
            String keywords = r.param("keywords");
            boolean bound = r.param("latitude") != null && r.param("longitude") != null;
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("places")) {
                JSONObject p = (JSONObject) o;
                if (keywords != null && !p.getString("name").contains(keywords)) continue;
                JSONObject row = (JSONObject) p.clone();
                if (bound) {
                    double d = distance(p, Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude")));
                    if (d > r.longParam("radius", 1000)) continue;
                    row.put("distance", (int) Math.round(d));
                }
                rows.add(row);
            }
            if (bound) rows.sort(Comparator.comparingInt(p -> p.getIntValue("distance")));
            return new JSONArray(new ArrayList<>(rows));
        });
    }

    /** Metres between the place and the point. */
    static double distance(JSONObject p, double lat, double lng) {
        double f1 = Math.toRadians(lat), f2 = Math.toRadians(p.getDoubleValue("latitude"));
        double df = f2 - f1, dl = Math.toRadians(p.getDoubleValue("longitude") - lng);
        double h = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
