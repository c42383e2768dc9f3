/*
 * Registers the case routes on a StubServer and keeps cases in its "cases" table and comments in
 * "caseComments", both as JSONObject rows changed in place. The cases helper sorts the table
 * newest first by createdDate on each read, so lists come out in that order; public lists show
 * only rows with caseStatus 1, while a new case starts at 0. view returns a clone carrying
 * caseStatusName, passed and liked, and drops the likedBy list, whose userType:userId keys let a
 * user like a case once. Top-level comments have parentCommentId 0; each listed one carries its
 * reply count and its last reply, and deleting a comment only sets deleted.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The stand-in server's paths of the yield-increase cases: lists, detail, likes, comments, crops. */
final class CaseApi {
    private CaseApi() {
    }

    static final String[] STATUS_NAMES = {"待审核", "审核通过", "审核不通过"};

    static void register(StubServer s) {
        s.route("farmer/increaseCase/list", r -> {
            List<Object> rows = new ArrayList<>();
            String province = r.param("province"), keyword = r.param("keyword"), dealerId = r.param("dealerId");
            for (Object o : cases(s)) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("caseStatus") != 1) continue;
                if (province != null && !province.equals(c.getString("province"))) continue;
                if (keyword != null && !String.valueOf(c.getString("caseTitle")).contains(keyword)) continue;
                if (dealerId != null && !dealerId.equals(c.getString("dealerId"))) continue;
                rows.add(view(s, c, r));
            }
            return StubServer.page(rows, r);
        });
        s.route("dealer/increaseCase/list", r -> {
            String me = dealer(r).getString("userId");
            List<Object> rows = new ArrayList<>();
            for (Object o : cases(s)) {
                JSONObject c = (JSONObject) o;
                if (me.equals(c.getString("dealerId"))) rows.add(view(s, c, r));
            }
            return StubServer.page(rows, r);
        });
        s.route("increaseCase/info", r -> {
            JSONObject c = need(s, r);
            c.put("views", c.getIntValue("views") + 1);
            return view(s, c, r);
        });
        s.route("increaseCase/like", r -> like(s, r, true));
        s.route("increaseCase/unlike", r -> like(s, r, false));
        s.route("dealer/increaseCase/delete", r -> {
            JSONObject c = need(s, r);
            if (!dealer(r).getString("userId").equals(c.getString("dealerId"))) throw new StubServer.Fail("只能删除自己的案例");
            s.table("cases").remove(c);
            return "";
        });
        s.route("dealer/increaseCase/save", r -> {
            JSONObject d = dealer(r);
            JSONObject crop = s.find("crops", "cropId", r.need("cropId"));
            if (crop == null) throw new StubServer.Fail("作物不存在");
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"caseTitle", "caseType", "caseText", "picFileId", "picUrl", "mediaFileId", "mediaUrl",
                    "latitude", "longitude", "province", "city", "district", "street", "streetNumber", "adcode", "address"}) {
                c.put(k, r.param(k));
            }
            r.need("caseTitle");
            r.need("picUrl");
            c.put("caseId", s.nextId());
            c.put("caseType", Integer.parseInt(r.need("caseType")));
            c.put("mediaUrlAlurl", r.param("mediaUrl"));
            c.put("cropId", crop.getLongValue("cropId"));
            c.put("cropName", crop.getString("cropName"));
            c.put("dealerId", d.getLongValue("userId"));
            c.put("dealerName", name(d));
            c.put("dealerAvatarUrl", d.getString("avatarUrl"));
            c.put("caseStatus", 0);
            c.put("createdDate", System.currentTimeMillis());
            c.put("views", 0);
            c.put("likes", 0);
            c.put("comments", 0);
            s.table("cases").add(c);
            return "";
        });
        s.route("crop/list", r -> {
            JSONObject out = new JSONObject();
            out.put("content", s.table("crops"));
            return out;
        });
        s.route("caseComment/list", r -> {
            long caseId = Long.parseLong(r.need("caseId"));
            List<Object> rows = new ArrayList<>();
            for (Object o : comments(s)) {
                JSONObject c = (JSONObject) o;
                if (c.getLongValue("caseId") != caseId || c.getLongValue("parentCommentId") != 0) continue;
                JSONObject v = comment(c);
                List<JSONObject> subs = replies(s, c.getLongValue("caseCommentId"));
                v.put("numberOfComments", subs.size());
                if (!subs.isEmpty()) v.put("subComment", comment(subs.get(subs.size() - 1)));
                rows.add(0, v);
            }
            return StubServer.page(rows, r);
        });
        s.route("caseComment/subList", r -> {
            List<Object> rows = new ArrayList<>();
            for (JSONObject c : replies(s, Long.parseLong(r.need("caseCommentId")))) rows.add(comment(c));
            return StubServer.page(rows, r);
        });
        s.route("caseComment/save", r -> {
            JSONObject u = r.user();
            JSONObject c = need(s, r);
            String text = r.need("commentText");
            JSONObject row = new JSONObject(true);
            row.put("caseCommentId", s.nextId());
            row.put("caseId", c.getLongValue("caseId"));
            row.put("parentCommentId", r.longParam("parentCommentId", 0));
            row.put("commentText", text);
            row.put("userId", u.getLongValue("userId"));
            row.put("userType", "farmer".equals(u.getString("userType")) ? 0 : 1);
            row.put("userTypeName", "farmer".equals(u.getString("userType")) ? "农户" : "服务商");
            row.put("username", name(u));
            row.put("userAvatarUrl", u.getString("avatarUrl"));
            long at = r.longParam("atCommentId", 0);
            if (at > 0) {
                JSONObject a = s.find("caseComments", "caseCommentId", at);
                if (a == null) throw new StubServer.Fail("回复的评论不存在");
                row.put("atCommentId", at);
                row.put("atCommentText", a.getString("commentText"));
                row.put("atUserId", a.getString("userId"));
                row.put("atUsername", a.getString("username"));
                row.put("atUserType", a.getIntValue("userType"));
            }
            row.put("createdDate", System.currentTimeMillis());
            row.put("deleted", false);
            comments(s).add(row);
            c.put("comments", c.getIntValue("comments") + 1);
            return row;
        });
        s.route("caseComment/delete", r -> {
            JSONObject u = r.user();
            JSONObject c = s.find("caseComments", "caseCommentId", r.need("caseCommentId"));
            if (c == null) throw new StubServer.Fail("评论不存在");
            if (!u.getString("userId").equals(c.getString("userId"))) throw new StubServer.Fail("只能删除自己的评论");
            c.put("deleted", true);
            return "";
        });
    }

    private static JSONArray cases(StubServer s) {
        JSONArray t = s.table("cases");
        t.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("createdDate")));
        return t;
    }

    private static JSONArray comments(StubServer s) {
        return s.table("caseComments");
    }

    private static List<JSONObject> replies(StubServer s, long parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : comments(s)) {
            if (((JSONObject) o).getLongValue("parentCommentId") == parentId) out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject need(StubServer s, StubServer.Request r) {
        JSONObject c = s.find("cases", "caseId", r.need("caseId"));
        if (c == null) throw new StubServer.Fail("案例不存在");
        return c;
    }

    private static JSONObject dealer(StubServer.Request r) {
        JSONObject u = r.user();
        if (!"dealer".equals(u.getString("userType"))) throw new StubServer.Fail("仅服务商可操作");
        return u;
    }

    static String name(JSONObject account) {
        for (String k : new String[]{"farmerName", "dealerName", "username"}) {
            if (account.getString(k) != null) return account.getString(k);
        }
        return account.getString("mobile");
    }

    private static String likeKey(JSONObject u) {
        return u.getString("userType") + ":" + u.getString("userId");
    }

    private static JSONObject view(StubServer s, JSONObject c, StubServer.Request r) {
        JSONObject v = (JSONObject) c.clone();
        int status = c.getIntValue("caseStatus");
        v.put("caseStatusName", STATUS_NAMES[status]);
        v.put("passed", status == 1);
        JSONObject u = r.account();
        JSONArray likedBy = c.getJSONArray("likedBy");
        v.remove("likedBy");
        v.put("liked", u != null && likedBy != null && likedBy.contains(likeKey(u)));
        return v;
    }

    private static Object like(StubServer s, StubServer.Request r, boolean like) {
        JSONObject u = r.user();
        JSONObject c = need(s, r);
        JSONArray likedBy = c.getJSONArray("likedBy");
        if (likedBy == null) c.put("likedBy", likedBy = new JSONArray());
        if (like == likedBy.contains(likeKey(u))) throw new StubServer.Fail(like ? "已经点过赞了" : "还没有点赞");
        if (like) likedBy.add(likeKey(u));
        else likedBy.remove(likeKey(u));
        c.put("likes", c.getIntValue("likes") + (like ? 1 : -1));
        return "";
    }

    private static JSONObject comment(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        v.remove("parentCommentId");
        return v;
    }
}
