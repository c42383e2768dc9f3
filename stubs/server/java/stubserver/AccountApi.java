/*
 * Registers the account routes on the given StubServer, each a lambda that reads request
 * parameters and returns a body or throws StubServer.Fail to refuse. Accounts are JSONObject rows
 * in the server's "accounts" table, matched by mobile plus userType, and the routes change those
 * rows in place, so later calls see the edits. A mobile_token login takes the text after "mobile:"
 * as the number, makes a new farmer when none exists and reports that through newFarmer. SMS codes
 * are six digits kept in "verifyCodes" under purpose:mobile; a new send replaces the code, and a
 * check with use set removes the row, so such a code works once. Changing a mobile needs the
 * preModify check first, which sets mobileVerified until modifyMobile clears it.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Stands in for the backend's account paths: tokens, SMS codes (written to the server log),
 * farmer and dealer profiles, config, app version and divisions. Passwords are kept as md5 text.
 */
final class AccountApi {
    private static final Random RANDOM = new Random();
    private static final String[] PROFILE = {"avatarFileId", "avatarUrl", "registrationId", "longitude", "latitude",
            "province", "city", "district", "town", "street", "streetNumber", "adcode", "address"};

    private AccountApi() {
    }

    static void register(StubServer s) {
        s.route("oauth/token", r -> {
            String grant = r.need("grant_type");
            JSONObject a;
            boolean isNew = false;
            if ("password".equals(grant)) {
                a = account(s, r.need("username"), r.need("scope"));
                if (a == null || !a.getString("password").equalsIgnoreCase(r.need("password"))) {
                    throw new StubServer.Fail("账号或密码错误");
                }
            } else if ("refresh_token".equals(grant)) {
                a = s.find("accounts", "refresh_token", r.need("refresh_token"));
                if (a == null) throw new StubServer.Fail(401, "登录已失效，请重新登录");
            } else if ("mobile_token".equals(grant)) {
                String t = r.need("mobile_token");
                if (!t.startsWith("mobile:")) throw new StubServer.Fail("一键登录失败，请使用其他方式登录");
                a = account(s, t.substring(7), "farmer");
                isNew = a == null;
                if (isNew) a = newFarmer(s, t.substring(7), null);
            } else {
                throw new StubServer.Fail("不支持的登录方式");
            }
            return token(s, a, isNew);
        });
        s.route("verifyCode/signupCode", r -> {
            if (account(s, r.need("mobile"), "farmer") != null) throw new StubServer.Fail("手机号已注册");
            return sendCode(s, r.need("mobile"), "signup");
        });
        s.route("verifyCode/signup", r -> {
            String mobile = r.need("mobile");
            String password = r.need("password");
            checkCode(s, mobile, "signup", r.need("verifyCode"), true);
            if (account(s, mobile, "farmer") != null) throw new StubServer.Fail("手机号已注册");
            return token(s, newFarmer(s, mobile, password), true);
        });
        s.route("verifyCode/retrievePasswordCode", r -> {
            if (account(s, r.need("mobile"), type(r)) == null) throw new StubServer.Fail("该手机号未注册");
            return sendCode(s, r.need("mobile"), "password");
        });
        s.route("verifyCode/verifyPasswordCode", r -> {
            checkCode(s, r.need("mobile"), "password", r.need("verifyCode"), false);
            return null;
        });
        s.route("verifyCode/setPassword", r -> {
            JSONObject a = account(s, r.need("mobile"), type(r));
            if (a == null) throw new StubServer.Fail("该手机号未注册");
            String password = r.need("password");
            checkCode(s, r.need("mobile"), "password", r.need("verifyCode"), true);
            a.put("password", password);
            return null;
        });
        s.route("verifyCode/preModifyMobileCode", r -> sendCode(s, r.user().getString("mobile"), "preModify"));
        s.route("verifyCode/verifyPreModifyMobileCode", r -> {
            JSONObject a = r.user();
            checkCode(s, a.getString("mobile"), "preModify", r.need("verifyCode"), true);
            a.put("mobileVerified", true);
            return null;
        });
        s.route("verifyCode/modifyMobileCode", r -> {
            JSONObject a = r.user();
            if (!a.getBooleanValue("mobileVerified")) throw new StubServer.Fail("请先验证原手机号");
            if (account(s, r.need("mobile"), a.getString("userType")) != null) throw new StubServer.Fail("手机号已注册");
            return sendCode(s, r.need("mobile"), "modify");
        });
        s.route("verifyCode/modifyMobile", r -> {
            JSONObject a = r.user();
            checkCode(s, r.need("mobile"), "modify", r.need("verifyCode"), true);
            a.put("mobile", r.need("mobile"));
            a.remove("mobileVerified");
            return null;
        });
        s.route("config/info", r -> s.config());
        s.route("appVersion/info", r -> {
            JSONObject v = new JSONObject();
            for (String k : new String[]{"appVersionNo", "updateContent", "forceUpdate"}) v.put(k, s.config().get(k));
            return v;
        });
        s.route("divisions/select", r -> {
            JSONArray out = new JSONArray();
            String parent = r.param("code") == null ? "" : r.param("code");
            for (Object o : s.config().getJSONArray("divisions")) {
                if (parent.equals(((JSONObject) o).getString("parentCode"))) out.add(o);
            }
            return out;
        });
        s.route("dealerApply/save", r -> {
            JSONObject row = new JSONObject();
            row.put("dealerName", r.need("dealerName"));
            row.put("mobile", r.need("mobile"));
            row.putAll(r.params);
            s.table("dealerApplies").add(row);
            s.log("服务商申请 " + row.getString("dealerName") + " " + row.getString("mobile"));
            return null;
        });
        s.route("farmer/info", r -> farmerInfo(s, find(s, r.param("farmerId") != null ? r.param("farmerId") : r.user().getString("userId"), "farmer")));
        s.route("farmer/save", r -> {
            JSONObject a = r.user();
            String code = r.param("invitationCode");
            if (code != null) {
                JSONObject d = s.find("accounts", "invitationCode", code);
                if (d == null) throw new StubServer.Fail("邀请码无效");
                a.put("dealerId", d.getString("userId"));
            }
            save(a, r, "farmerName");
            return farmerInfo(s, a);
        });
        s.route("farmer/unbind", r -> {
            r.user().put("dealerId", "");
            return null;
        });
        s.route("dealer/info", r -> dealerInfo(s, find(s, r.param("dealerId") != null ? r.param("dealerId") : r.user().getString("userId"), "dealer")));
        s.route("dealer/save", r -> {
            JSONObject a = r.user();
            save(a, r, "dealerName");
            return dealerInfo(s, a);
        });
    }

    private static String type(StubServer.Request r) {
        return "1".equals(r.need("userType")) ? "dealer" : "farmer";
    }

    private static JSONObject account(StubServer s, String mobile, String type) {
        for (Object o : s.table("accounts")) {
            JSONObject a = (JSONObject) o;
            if (mobile.equals(a.getString("mobile")) && type.equals(a.getString("userType"))) return a;
        }
        return null;
    }

    private static JSONObject find(StubServer s, String userId, String type) {
        JSONObject a = s.find("accounts", "userId", userId);
        if (a == null || !type.equals(a.getString("userType"))) throw new StubServer.Fail("用户不存在");
        return a;
    }

    private static JSONObject newFarmer(StubServer s, String mobile, String password) {
        JSONObject a = new JSONObject();
        a.put("userId", String.valueOf(s.nextId()));
        a.put("userType", "farmer");
        a.put("mobile", mobile);
        a.put("password", password);
        a.put("username", mobile);
        a.put("dealerId", "");
        s.table("accounts").add(a);
        return a;
    }

    private static JSONObject token(StubServer s, JSONObject a, boolean isNew) {
        String refresh = String.valueOf(s.nextId()) + RANDOM.nextInt(1000000);
        a.put("refresh_token", refresh);
        JSONObject t = new JSONObject();
        t.put("access_token", s.issueToken(a));
        t.put("token_type", "bearer");
        t.put("refresh_token", refresh);
        t.put("expires_in", 31536000);
        t.put("scope", a.getString("userType"));
        t.put("userId", a.getString("userId"));
        t.put("userType", a.getString("userType"));
        t.put("username", a.getString("username"));
        t.put("mobile", a.getString("mobile"));
        t.put("newFarmer", String.valueOf(isNew));
        t.put("latitude", a.getString("latitude"));
        t.put("longitude", a.getString("longitude"));
        return t;
    }

    private static Object sendCode(StubServer s, String mobile, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject row = s.find("verifyCodes", "key", purpose + ":" + mobile);
        if (row == null) s.table("verifyCodes").add(row = new JSONObject());
        row.put("key", purpose + ":" + mobile);
        row.put("code", code);
        s.log("短信 " + mobile + " 验证码 " + code);
        return null;
    }

    private static void checkCode(StubServer s, String mobile, String purpose, String code, boolean use) {
        JSONObject row = s.find("verifyCodes", "key", purpose + ":" + mobile);
        if (row == null || !code.equals(row.getString("code"))) throw new StubServer.Fail("验证码错误");
        if (use) s.table("verifyCodes").remove(row);
    }

    private static void save(JSONObject a, StubServer.Request r, String nameKey) {
        for (String k : PROFILE) {
            if (r.params.containsKey(k)) a.put(k, "null".equals(r.params.get(k)) ? "" : r.params.get(k));
        }
        if (r.param(nameKey) != null) {
            a.put(nameKey, r.param(nameKey));
            a.put("username", r.param(nameKey));
        }
    }

    private static JSONObject profile(JSONObject a, String idKey, String nameKey) {
        JSONObject o = new JSONObject();
        o.put(idKey, a.getString("userId"));
        o.put(nameKey, a.getString(nameKey) != null ? a.getString(nameKey) : a.getString("username"));
        o.put("mobile", a.getString("mobile"));
        for (String k : PROFILE) o.put(k, a.get(k));
        return o;
    }

    private static JSONObject farmerInfo(StubServer s, JSONObject a) {
        JSONObject o = profile(a, "farmerId", "farmerName");
        String dealerId = a.getString("dealerId");
        JSONObject d = dealerId == null || dealerId.isEmpty() ? null : s.find("accounts", "userId", dealerId);
        o.put("dealerId", d == null ? "" : dealerId);
        if (d != null) {
            o.put("dealerName", d.getString("dealerName"));
            o.put("dealerStatus", d.getIntValue("dealerStatus"));
        }
        o.put("unusedCoupons", count(s, "coupons", "farmerId", a, "couponUsedStatus", "0"));
        o.put("comments", count(s, "trendComments", "farmerId", a, null, null)
                + count(s, "caseComments", "userId", a, "userType", "0"));
        o.put("fields", count(s, "farmFields", "farmerId", a, null, null));
        return o;
    }

    private static JSONObject dealerInfo(StubServer s, JSONObject a) {
        JSONObject o = profile(a, "dealerId", "dealerName");
        o.put("latitude", a.getDoubleValue("latitude"));
        o.put("longitude", a.getDoubleValue("longitude"));
        o.put("dealerStatus", a.getIntValue("dealerStatus"));
        o.put("invitationCode", a.getString("invitationCode"));
        o.put("serviceLine", s.config().getString("serviceLine"));
        o.put("products", count(s, "dealerShelf", "dealerId", a, null, null));
        o.put("cases", count(s, "cases", "dealerId", a, "caseStatus", "1"));
        o.put("unReadedIntended", count(s, "productIntendeds", "dealerId", a, "readed", "false"));
        return o;
    }

    /** Rows of the account in the table whose field (false when missing) has the value, if given. */
    private static int count(StubServer s, String table, String owner, JSONObject a, String field, String value) {
        int n = 0;
        for (Object o : s.table(table)) {
            JSONObject row = (JSONObject) o;
            if (a.getString("userId").equals(row.getString(owner))
                    && (field == null || value.equals(String.valueOf(row.getOrDefault(field, false))))) n++;
        }
        return n;
    }
}
