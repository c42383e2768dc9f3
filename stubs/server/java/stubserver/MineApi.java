package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Stands in for the backend's coupon paths: a farmer's coupons by status, a dealer's used coupons, redeeming. */
final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        s.route("couponFarmer/list", r -> {
            String me = r.user().getString("userId");
            String status = r.need("couponUsedStatus");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("coupons")) {
                JSONObject c = (JSONObject) o;
                if (me.equals(c.getString("farmerId")) && status.equals(c.getString("couponUsedStatus"))) rows.add(coupon(s, c));
            }
            return StubServer.page(rows, r);
        });
        s.route("couponFarmer/dealer", r -> {
            String me = r.user().getString("userId");
            JSONArray rows = new JSONArray();
            for (Object o : s.table("coupons")) {
                JSONObject c = (JSONObject) o;
                if (me.equals(c.getString("dealerId")) && c.getIntValue("couponUsedStatus") == 1) rows.add(coupon(s, c));
            }
            return StubServer.page(rows, r);
        });
        s.route("couponFarmer/use", r -> {
            JSONObject me = r.user();
            JSONObject c = s.find("coupons", "couponCode", r.need("couponCode"));
            if (c == null || !me.getString("userId").equals(c.getString("dealerId"))) throw new StubServer.Fail("优惠券不存在");
            if (c.getIntValue("couponUsedStatus") == 1) throw new StubServer.Fail("优惠券已使用");
            if (c.getIntValue("couponUsedStatus") == 2 || c.getLongValue("expiryDate") < System.currentTimeMillis()) {
                throw new StubServer.Fail("优惠券已过期");
            }
            c.put("couponUsedStatus", 1);
            c.put("usedDate", System.currentTimeMillis());
            s.log("优惠券核销 " + c.getString("couponCode"));
            return null;
        });
    }

    private static JSONObject coupon(StubServer s, JSONObject c) {
        JSONObject o = new JSONObject();
        o.putAll(c);
        JSONObject d = s.find("accounts", "userId", c.getString("dealerId"));
        JSONObject f = s.find("accounts", "userId", c.getString("farmerId"));
        o.put("dealerName", d == null ? "" : d.getString("dealerName"));
        o.put("dealerStatus", d == null ? "0" : String.valueOf(d.getIntValue("dealerStatus")));
        o.put("farmerName", f == null ? "" : f.getString("farmerName"));
        return o;
    }
}
