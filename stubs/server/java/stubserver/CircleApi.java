/*
 * Registers the circle, trend and trend-comment routes on a StubServer, reading and changing
 * JSONObject rows of its "circles", "trends" and "trendComments" tables in place. Membership and
 * likes are lists of userId text that list creates on first use and turns into strings, so a
 * numeric id in seeded data still matches; joined, farmers, likes and liked are worked out from
 * them when a row is sent rather than stored. circleOut and trendOut return a clone with these
 * fields and without the raw lists, counting only undeleted trends with trendStatus 1 or undeleted
 * comments. Public trend lists show only trendStatus 1; with isMe they show the caller's own
 * trends plus passed trends of circles they joined. Deleting sets deleted rather than removing a
 * row, and comments nest one level, as a reply's parent must itself be top level.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the backend's planting-circle paths: circles with their members, posts ("trends")
 * with likes and views, and comments with replies. Rows of "trends" may be plain (no members,
 * likers or counters): what is missing counts as empty.
 */
final class CircleApi {
    private CircleApi() {
    }

    static void register(StubServer s) {
        s.route("plantingCircle/random", r -> {
            List<Object> rows = new ArrayList<>(s.table("circles"));
            Collections.shuffle(rows);
            JSONObject out = new JSONObject();
            out.put("content", circlesOut(s, rows.subList(0, Math.min(rows.size(), (int) r.longParam("size", 4))), uid(r)));
            return out;
        });
        s.route("plantingCircle/list", r -> {
            String me = uid(r);
            List<Object> rows = new ArrayList<>();
            for (Object o : s.table("circles")) {
                if (!"true".equals(r.param("onlyJoined")) || members((JSONObject) o).contains(me)) rows.add(o);
            }
            if (r.param("size") == null) {
                JSONObject out = new JSONObject();
                out.put("content", circlesOut(s, rows, me));
                return out;
            }
            JSONObject out = StubServer.page(rows, r);
            out.put("content", circlesOut(s, out.getJSONArray("content"), me));
            return out;
        });
        s.route("plantingCircle/info", r -> circleOut(s, circle(s, r.need("circleId")), uid(r)));
        s.route("plantingCircle/join", r -> {
            JSONArray m = members(circle(s, r.need("circleId")));
            if (m.contains(me(r))) throw new StubServer.Fail("已加入该圈子");
            m.add(me(r));
            return null;
        });
        s.route("plantingCircle/quit", r -> {
            JSONArray m = members(circle(s, r.need("circleId")));
            if (!m.remove(me(r))) throw new StubServer.Fail("未加入该圈子");
            return null;
        });

        s.route("trend/list", r -> {
            String me = uid(r);
            String circleId = r.param("circleId");
            boolean mine = "true".equals(r.param("isMe"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("trends")) {
                JSONObject t = (JSONObject) o;
                if (t.getBooleanValue("deleted")) continue;
                if (circleId != null && !circleId.equals(t.getString("circleId"))) continue;
                boolean own = me != null && me.equals(t.getString("farmerId"));
                if (mine ? !own && !(status(t) == 1 && members(s.find("circles", "circleId", t.get("circleId"))).contains(me))
                        : status(t) != 1) continue;
                rows.add(t);
            }
            rows.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("createdDate")).reversed());
            JSONObject out = StubServer.page(rows, r);
            JSONArray content = new JSONArray();
            for (Object o : out.getJSONArray("content")) content.add(trendOut(s, (JSONObject) o, me));
            out.put("content", content);
            return out;
        });
        s.route("trend/info", r -> {
            JSONObject t = trend(s, r.need("trendId"));
            t.put("views", t.getIntValue("views") + 1);
            return trendOut(s, t, uid(r));
        });
        s.route("trend/like", r -> {
            JSONArray likers = list(trend(s, r.need("trendId")), "likers");
            if (likers.contains(me(r))) throw new StubServer.Fail("已点赞");
            likers.add(me(r));
            return null;
        });
        s.route("trend/unlike", r -> {
            if (!list(trend(s, r.need("trendId")), "likers").remove(me(r))) throw new StubServer.Fail("未点赞");
            return null;
        });
        s.route("trend/save", r -> {
            JSONObject a = r.user();
            JSONObject c = circle(s, r.need("circleId"));
            if (r.param("trendText") == null && r.param("trendPicUrls") == null && r.param("mediaUrl") == null) {
                throw new StubServer.Fail("请输入动态内容");
            }
            JSONObject t = new JSONObject();
            t.putAll(r.params);
            t.put("trendId", s.nextId());
            t.put("circleId", c.getLongValue("circleId"));
            t.put("farmerId", me(r));
            t.put("farmerName", name(a));
            t.put("farmerAvatarUrl", a.getString("avatarUrl"));
            t.put("mediaUrlAlurl", r.param("mediaUrl"));
            t.put("trendStatus", 0);
            t.put("createdDate", System.currentTimeMillis());
            s.table("trends").add(t);
            return t.getString("trendId");
        });
        s.route("trend/delete", r -> {
            JSONObject t = trend(s, r.need("trendId"));
            if (!me(r).equals(t.getString("farmerId"))) throw new StubServer.Fail("只能删除自己的动态");
            t.put("deleted", true);
            return null;
        });

        s.route("trendComment/list", r -> {
            String trendId = trend(s, r.need("trendId")).getString("trendId");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("trendComments")) {
                JSONObject c = (JSONObject) o;
                if (trendId.equals(c.getString("trendId")) && c.getLongValue("parentCommentId") == 0) rows.add(c);
            }
            Collections.reverse(rows);
            JSONObject out = StubServer.page(rows, r);
            JSONArray content = new JSONArray();
            for (Object o : out.getJSONArray("content")) {
                JSONObject c = commentOut(s, (JSONObject) o);
                List<JSONObject> replies = replies(s, c.getString("trendCommentId"));
                c.put("numberOfComments", replies.size());
                if (!replies.isEmpty()) c.put("subComment", commentOut(s, replies.get(replies.size() - 1)));
                content.add(c);
            }
            out.put("content", content);
            return out;
        });
        s.route("trendComment/subList", r -> {
            List<JSONObject> rows = replies(s, r.need("trendCommentId"));
            Collections.reverse(rows);
            JSONObject out = StubServer.page(rows, r);
            JSONArray content = new JSONArray();
            for (Object o : out.getJSONArray("content")) content.add(commentOut(s, (JSONObject) o));
            out.put("content", content);
            return out;
        });
        s.route("trendComment/save", r -> {
            JSONObject a = r.user();
            JSONObject t = trend(s, r.need("trendId"));
            if (status(t) != 1) throw new StubServer.Fail("动态未通过审核，不能评论");
            long parent = r.longParam("parentCommentId", 0);
            if (parent != 0 && comment(s, "" + parent).getLongValue("parentCommentId") != 0) throw new StubServer.Fail("评论不存在");
            JSONObject c = new JSONObject();
            c.put("trendCommentId", s.nextId());
            c.put("trendId", t.getLongValue("trendId"));
            c.put("parentCommentId", parent);
            c.put("atCommentId", r.longParam("atCommentId", 0));
            c.put("commentText", r.need("commentText"));
            c.put("farmerId", me(r));
            c.put("farmerName", name(a));
            c.put("farmerAvatarUrl", a.getString("avatarUrl"));
            c.put("createdDate", System.currentTimeMillis());
            s.table("trendComments").add(c);
            return commentOut(s, c);
        });
        s.route("trendComment/delete", r -> {
            JSONObject c = comment(s, r.need("trendCommentId"));
            if (!me(r).equals(c.getString("farmerId"))) throw new StubServer.Fail("只能删除自己的评论");
            c.put("deleted", true);
            return null;
        });
        s.route("farmer/comments", r -> {
            String me = me(r);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("trendComments")) {
                JSONObject c = (JSONObject) o;
                if (!me.equals(c.getString("farmerId")) || c.getBooleanValue("deleted")) continue;
                JSONObject row = new JSONObject();
                row.put("commentType", 0);
                row.put("commentText", c.getString("commentText"));
                row.put("createdDate", c.getLongValue("createdDate"));
                row.put("username", c.getString("farmerName"));
                row.put("userAvatarUrl", c.getString("farmerAvatarUrl"));
                JSONObject t = s.find("trends", "trendId", c.get("trendId"));
                if (t != null) row.put("trend", trendOut(s, t, me));
                rows.add(row);
            }
            for (Object o : s.table("caseComments")) {
                JSONObject c = (JSONObject) o;
                if (!me.equals(c.getString("userId")) || c.getIntValue("userType") != 0 || c.getBooleanValue("deleted")) continue;
                JSONObject row = (JSONObject) c.clone();
                row.put("commentType", 1);
                JSONObject k = s.find("cases", "caseId", c.get("caseId"));
                if (k != null) {
                    k = (JSONObject) k.clone();
                    k.remove("likedBy");
                    k.put("passed", k.getIntValue("caseStatus") == 1);
                    row.put("increaseCase", k);
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createdDate")).reversed());
            return StubServer.page(rows, r);
        });
    }

    private static String uid(StubServer.Request r) {
        JSONObject a = r.account();
        return a == null ? null : a.getString("userId");
    }

    private static String me(StubServer.Request r) {
        return r.user().getString("userId");
    }

    private static String name(JSONObject a) {
        String n = a.getString("farmerName");
        return n != null ? n : a.getString("username");
    }

    private static int status(JSONObject t) {
        return t.getIntValue("trendStatus");
    }

    /** The row's list under the key, made when missing; ids are kept as text. */
    private static JSONArray list(JSONObject row, String key) {
        JSONArray l = row.getJSONArray(key);
        if (l == null) row.put(key, l = new JSONArray());
        for (int i = 0; i < l.size(); i++) l.set(i, String.valueOf(l.get(i)));
        return l;
    }

    private static JSONArray members(JSONObject circle) {
        return circle == null ? new JSONArray() : list(circle, "members");
    }

    private static JSONObject circle(StubServer s, String id) {
        JSONObject c = s.find("circles", "circleId", id);
        if (c == null) throw new StubServer.Fail("圈子不存在");
        return c;
    }

    private static JSONObject trend(StubServer s, String id) {
        JSONObject t = s.find("trends", "trendId", id);
        if (t == null || t.getBooleanValue("deleted")) throw new StubServer.Fail("动态不存在或已删除");
        return t;
    }

    private static JSONObject comment(StubServer s, String id) {
        JSONObject c = s.find("trendComments", "trendCommentId", id);
        if (c == null) throw new StubServer.Fail("评论不存在");
        return c;
    }

    private static List<JSONObject> replies(StubServer s, String commentId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("trendComments")) {
            JSONObject c = (JSONObject) o;
            if (commentId.equals(c.getString("parentCommentId"))) out.add(c);
        }
        return out;
    }

    private static JSONArray circlesOut(StubServer s, List<?> rows, String me) {
        JSONArray out = new JSONArray();
        for (Object o : rows) out.add(circleOut(s, (JSONObject) o, me));
        return out;
    }

    private static JSONObject circleOut(StubServer s, JSONObject c, String me) {
        JSONObject out = (JSONObject) c.clone();
        JSONArray m = members(c);
        out.remove("members");
        out.put("joined", m.contains(me));
        out.put("farmers", m.size());
        int trends = 0;
        for (Object o : s.table("trends")) {
            JSONObject t = (JSONObject) o;
            if (c.getString("circleId").equals(t.getString("circleId")) && !t.getBooleanValue("deleted") && status(t) == 1) trends++;
        }
        out.put("trends", trends);
        return out;
    }

    private static JSONObject trendOut(StubServer s, JSONObject t, String me) {
        JSONObject out = (JSONObject) t.clone();
        JSONArray likers = list(t, "likers");
        out.remove("likers");
        JSONObject c = s.find("circles", "circleId", t.get("circleId"));
        if (c != null) out.put("circleName", c.getString("circleName"));
        out.put("likes", likers.size());
        out.put("liked", likers.contains(me));
        out.put("owner", me != null && me.equals(t.getString("farmerId")));
        out.put("passed", status(t) == 1);
        String pics = t.getString("trendPicUrls");
        if (pics != null && !pics.isEmpty()) out.put("trendPicUrlList", pics.split(","));
        int comments = 0;
        for (Object o : s.table("trendComments")) {
            JSONObject cm = (JSONObject) o;
            if (t.getString("trendId").equals(cm.getString("trendId")) && !cm.getBooleanValue("deleted")) comments++;
        }
        out.put("comments", comments);
        return out;
    }

    private static JSONObject commentOut(StubServer s, JSONObject c) {
        JSONObject out = (JSONObject) c.clone();
        JSONObject at = s.find("trendComments", "trendCommentId", c.getLongValue("atCommentId"));
        if (at != null) {
            out.put("atCommentText", at.getBooleanValue("deleted") ? null : at.getString("commentText"));
            out.put("atFarmerId", at.getString("farmerId"));
            out.put("atFarmerName", at.getString("farmerName"));
        }
        return out;
    }
}
