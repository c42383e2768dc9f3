package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The stand-in server's paths of the farmer's home tab: home/list and the ads ("ads" in data.json). */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
        s.route("home/list", r -> {
            JSONObject out = new JSONObject();
            out.put("ads", ads(s, false));
            JSONArray cases = new JSONArray();
            for (JSONObject c : newest(s, "cases")) {
                if (c.getIntValue("caseStatus") != 1 || cases.size() >= 4) continue;
                cases.add(pick(c, "caseId", "caseType", "caseTitle", "picUrl"));
            }
            out.put("caseRecs", cases);
            JSONArray courses = new JSONArray();
            for (JSONObject c : newest(s, "courses")) {
                if (courses.size() < 4) courses.add(pick(c, "courseId", "courseType", "courseName", "picUrl"));
            }
            out.put("courseRecs", courses);
            JSONArray trends = new JSONArray();
            for (JSONObject t : newest(s, "trends")) {
                if (t.getIntValue("trendStatus") != 1 || trends.size() >= 6) continue;
                JSONObject rec = pick(t, "trendId", "trendText", "createdDate");
                boolean video = t.getString("mediaUrl") != null;
                String pics = t.getString("trendPicUrls");
                String pic = video ? t.getString("mediaCoverUrl") : pics == null ? null : pics.split(",")[0];
                // The home tab's circle cards draw only a picture: text-only posts stay in the circle screens.
                if (pic == null) continue;
                rec.put("trendType", video ? 0 : 1);
                rec.put("picUrl", pic);
                trends.add(rec);
            }
            out.put("circleRecs", trends);
            return out;
        });
        s.route("advertising/popUpAds", r -> {
            JSONArray pop = ads(s, true);
            return pop.isEmpty() ? null : pop.get(0);
        });
        s.route("advertising/list", r -> StubServer.page(ads(s, false), r));
    }

    private static JSONArray ads(StubServer s, boolean popUp) {
        JSONArray out = new JSONArray();
        for (Object o : s.table("ads")) {
            JSONObject a = (JSONObject) o;
            if (a.getBooleanValue("popUp") == popUp) out.add(a);
        }
        return out;
    }

    private static List<JSONObject> newest(StubServer s, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table(table)) rows.add((JSONObject) o);
        rows.sort(Comparator.comparingLong(o -> -o.getLongValue("createdDate")));
        return rows;
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, row.get(k));
        return out;
    }
}
