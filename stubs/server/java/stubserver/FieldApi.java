package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

/** The stand-in server's paths of the farmer's fields and farming records. */
final class FieldApi {
    private FieldApi() {
    }

    static void register(StubServer s) {
        s.route("farmFieldAnd/list", r -> {
            String me = farmer(r).getString("userId");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("farmFields")) {
                JSONObject f = (JSONObject) o;
                if (!me.equals(f.getString("farmerId"))) continue;
                JSONObject v = new JSONObject(true);
                v.put("farmFieldId", f.get("farmFieldId"));
                v.put("farmFieldName", f.get("farmFieldName"));
                rows.add(v);
            }
            JSONObject out = new JSONObject();
            out.put("content", rows);
            return out;
        });
        s.route("farmingRecord/save", r -> {
            JSONObject u = farmer(r);
            JSONObject field = s.find("farmFields", "farmFieldId", r.need("farmFieldId"));
            if (field == null || !u.getString("userId").equals(field.getString("farmerId"))) throw new StubServer.Fail("田地不存在");
            JSONObject rec = new JSONObject(true);
            rec.put("recordId", String.valueOf(s.nextId()));
            rec.put("farmerId", u.getLongValue("userId"));
            rec.put("farmFieldId", field.getString("farmFieldId"));
            rec.put("farmFieldName", field.getString("farmFieldName"));
            rec.put("recordText", r.need("recordText"));
            for (String k : new String[]{"mediaFileId", "mediaUrl", "mediaCoverUrl", "recordPicIds", "recordPicUrls",
                    "latitude", "longitude", "province", "city", "district", "street", "streetNumber", "adcode", "address"}) {
                rec.put(k, r.param(k));
            }
            rec.put("mediaUrlAlurl", r.param("mediaUrl"));
            JSONObject weather = (JSONObject) field.getJSONObject("weather").clone();
            weather.put("recordId", rec.getString("recordId"));
            rec.put("weather", weather);
            rec.put("createdDate", System.currentTimeMillis());
            String circleId = r.param("circleId");
            if (circleId != null) toTrend(s, u, rec, circleId);
            s.table("records").add(rec);
            return "";
        });
        s.route("farmingRecord/info", r -> {
            JSONObject rec = record(s, r);
            JSONObject v = (JSONObject) rec.clone();
            String pics = rec.getString("recordPicUrls");
            v.put("picUrlList", pics == null ? new JSONArray() : new JSONArray(Arrays.asList((Object[]) pics.split(","))));
            JSONObject f = s.find("accounts", "userId", rec.getString("farmerId"));
            v.put("farmerName", f == null ? null : CaseApi.name(f));
            v.put("farmerAvatarUrl", f == null ? null : f.getString("avatarUrl"));
            return v;
        });
        s.route("farmingRecord/delete", r -> {
            s.table("records").remove(record(s, r));
            return "";
        });
        s.route("farmingRecord/toTrend", r -> {
            toTrend(s, farmer(r), record(s, r), r.need("circleId"));
            return "";
        });
    }

    private static JSONObject farmer(StubServer.Request r) {
        JSONObject u = r.user();
        if (!"farmer".equals(u.getString("userType"))) throw new StubServer.Fail("仅农户可操作");
        return u;
    }

    /** The logged-in farmer's own record named by recordId. */
    private static JSONObject record(StubServer s, StubServer.Request r) {
        JSONObject rec = s.find("records", "recordId", r.need("recordId"));
        if (rec == null || !farmer(r).getString("userId").equals(rec.getString("farmerId"))) throw new StubServer.Fail("记录不存在");
        return rec;
    }

    /** Posts the record in the circle as a trend of its farmer. */
    private static void toTrend(StubServer s, JSONObject u, JSONObject rec, String circleId) {
        if (s.find("circles", "circleId", circleId) == null) throw new StubServer.Fail("圈子不存在");
        JSONObject t = new JSONObject(true);
        t.put("trendId", s.nextId());
        t.put("circleId", Long.parseLong(circleId));
        t.put("farmerId", u.getString("userId"));
        t.put("farmerName", CaseApi.name(u));
        t.put("farmerAvatarUrl", u.getString("avatarUrl"));
        t.put("trendText", rec.getString("recordText"));
        t.put("mediaFileId", rec.getString("mediaFileId"));
        t.put("mediaUrl", rec.getString("mediaUrl"));
        t.put("mediaCoverUrl", rec.getString("mediaCoverUrl"));
        t.put("mediaUrlAlurl", rec.getString("mediaUrlAlurl"));
        t.put("trendPicIds", rec.getString("recordPicIds"));
        t.put("trendPicUrls", rec.getString("recordPicUrls"));
        t.put("trendStatus", 0);
        t.put("createdDate", System.currentTimeMillis());
        s.table("trends").add(t);
    }
}
