package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's paths of one area of the app: product categories, the catalogue, dealers'
 * shelves ("dealerShelf" rows of dealerId and productId), products near the farmer and purchase
 * intentions.
 */
final class ProductApi {
    private ProductApi() {
    }

    static void register(StubServer s) {
        s.route("category/list", r -> {
            String dealerId = r.param("dealerId");
            if (dealerId == null && "true".equals(r.param("includeAll"))) return content(s.table("productCategories"));
            List<Object> out = new ArrayList<>();
            for (Object o : s.table("productCategories")) {
                long id = ((JSONObject) o).getLongValue("categoryId");
                for (JSONObject p : shelf(s, dealerId)) {
                    if (p.getLongValue("categoryId") == id) {
                        out.add(o);
                        break;
                    }
                }
            }
            return content(out);
        });
        s.route("product/prolist", r -> {
            double[] at = position(r);
            List<JSONObject> rows = filter(shelf(s, r.param("dealerId")), r);
            for (JSONObject p : rows) {
                JSONObject d = p.getJSONObject("dealer");
                d.put("distance", at == null ? 0 : distance(at, d.getDoubleValue("latitude"), d.getDoubleValue("longitude")));
            }
            rows.sort(Comparator.comparingDouble(p -> p.getJSONObject("dealer").getDoubleValue("distance")));
            return StubServer.page(rows, r);
        });
        s.route("product/info", r -> {
            JSONObject p = onShelf(s, r.need("dealerId"), r.need("productId"));
            JSONObject out = new JSONObject();
            out.put("productResp", p);
            return out;
        });
        s.route("product/intended", r -> {
            JSONObject farmer = r.user();
            JSONObject p = onShelf(s, r.need("dealerId"), r.need("productId"));
            long amount = Long.parseLong(r.need("intendedAmount"));
            if (amount < 1) throw new StubServer.Fail("采购数量不能小于1");
            JSONObject row = new JSONObject();
            row.put("productIntendedId", s.nextId());
            row.put("productId", p.getLongValue("productId"));
            row.put("dealerId", r.need("dealerId"));
            row.put("farmerId", farmer.getString("userId"));
            row.put("intendedAmount", amount);
            row.put("readed", false);
            row.put("createdDate", System.currentTimeMillis());
            s.table("productIntendeds").add(row);
            return null;
        });
        s.route("dealerProduct/list", r -> {
            String dealerId = r.param("dealerId");
            return StubServer.page(filter(shelf(s, dealerId != null ? dealerId : r.user().getString("userId")), r), r);
        });
        s.route("product/list", r -> {
            String me = r.user().getString("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("products")) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                p.put("isUp", shelfRow(s, me, p.getString("productId")) == null ? 0 : 1);
                rows.add(p);
            }
            return StubServer.page(filter(rows, r), r);
        });
        s.route("product/onShelf", r -> {
            String me = r.user().getString("userId");
            String productId = r.need("productId");
            if (s.find("products", "productId", productId) == null) throw new StubServer.Fail("商品不存在");
            if (shelfRow(s, me, productId) == null) {
                JSONObject row = new JSONObject();
                row.put("dealerId", me);
                row.put("productId", Long.parseLong(productId));
                s.table("dealerShelf").add(row);
            }
            return null;
        });
        s.route("product/delete", r -> {
            JSONObject row = shelfRow(s, r.user().getString("userId"), r.need("productId"));
            if (row == null) throw new StubServer.Fail("商品未上架");
            s.table("dealerShelf").remove(row);
            return null;
        });
        s.route("productIntended/farmerlist", r -> {
            JSONObject me = r.user();
            boolean farmer = "farmer".equals(me.getString("userType"));
            String farmerId = farmer ? me.getString("userId") : r.need("farmerId");
            return StubServer.page(intendeds(s, farmerId, farmer ? null : me.getString("userId")), r);
        });
        s.route("productIntended/dealerlist", r -> StubServer.page(intendeds(s, null, r.user().getString("userId")), r));
        s.route("productIntended/info", r -> {
            JSONObject me = r.user();
            JSONObject row = s.find("productIntendeds", "productIntendedId", r.need("productIntendedId"));
            String myId = me.getString("userId");
            if (row == null || !myId.equals(row.getString("farmerId")) && !myId.equals(row.getString("dealerId"))) {
                throw new StubServer.Fail("意向不存在");
            }
            if (myId.equals(row.getString("dealerId"))) row.put("readed", true);
            return intended(s, row);
        });
    }

    private static JSONObject content(List<Object> rows) {
        JSONObject out = new JSONObject();
        out.put("content", rows);
        return out;
    }

    private static JSONObject account(StubServer s, String userId) {
        JSONObject a = s.find("accounts", "userId", userId);
        return a == null ? new JSONObject() : a;
    }

    private static String name(JSONObject a, String field) {
        return a.getString(field) != null ? a.getString(field) : a.getString("username");
    }

    private static JSONObject shelfRow(StubServer s, String dealerId, String productId) {
        for (Object o : s.table("dealerShelf")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("dealerId").equals(dealerId) && row.getString("productId").equals(productId)) return row;
        }
        return null;
    }

    /** The products on shelves (one dealer's, or every one when dealerId is null), each with its dealer. */
    private static List<JSONObject> shelf(StubServer s, String dealerId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("dealerShelf")) {
            JSONObject row = (JSONObject) o;
            if (dealerId != null && !dealerId.equals(row.getString("dealerId"))) continue;
            JSONObject p = s.find("products", "productId", row.getString("productId"));
            if (p == null) continue;
            p = (JSONObject) p.clone();
            JSONObject a = account(s, row.getString("dealerId"));
            JSONObject d = new JSONObject();
            d.put("dealerId", row.getString("dealerId"));
            d.put("dealerName", name(a, "dealerName"));
            d.put("avatarUrl", a.getString("avatarUrl"));
            d.put("latitude", a.getDoubleValue("latitude"));
            d.put("longitude", a.getDoubleValue("longitude"));
            p.put("dealer", d);
            p.put("isUp", 1);
            out.add(p);
        }
        return out;
    }

    private static JSONObject onShelf(StubServer s, String dealerId, String productId) {
        for (JSONObject p : shelf(s, dealerId)) {
            if (p.getString("productId").equals(productId)) return p;
        }
        throw new StubServer.Fail("商品不存在或已下架");
    }

    private static List<JSONObject> filter(List<JSONObject> rows, StubServer.Request r) {
        long categoryId = r.longParam("categoryId", 0);
        String keyword = r.param("keyword");
        rows.removeIf(p -> categoryId > 0 && p.getLongValue("categoryId") != categoryId
                || keyword != null && !p.getString("productName").contains(keyword));
        return rows;
    }

    /** The position sent with the request, else the one stored with the account; null for none. */
    private static double[] position(StubServer.Request r) {
        String lat = r.param("latitude"), lng = r.param("longitude");
        JSONObject a = r.account();
        if ((lat == null || lng == null) && a != null) {
            lat = a.getString("latitude");
            lng = a.getString("longitude");
        }
        if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) return null;
        return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
    }

    /** Metres between two points on the earth. */
    private static double distance(double[] a, double lat, double lng) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - a[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    private static List<JSONObject> intendeds(StubServer s, String farmerId, String dealerId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("productIntendeds")) {
            JSONObject row = (JSONObject) o;
            if (farmerId != null && !farmerId.equals(row.getString("farmerId"))) continue;
            if (dealerId != null && !dealerId.equals(row.getString("dealerId"))) continue;
            out.add(0, intended(s, row));
        }
        return out;
    }

    private static JSONObject intended(StubServer s, JSONObject row) {
        JSONObject out = (JSONObject) row.clone();
        JSONObject p = s.find("products", "productId", row.getString("productId"));
        if (p != null) {
            for (String f : new String[]{"productName", "categoryId", "categoryName", "brandName", "unitText"}) out.put(f, p.get(f));
            out.put("productPicUrl", p.getString("picUrl"));
        }
        JSONObject d = account(s, row.getString("dealerId")), f = account(s, row.getString("farmerId"));
        out.put("dealerName", name(d, "dealerName"));
        out.put("dealerMobile", d.getString("mobile"));
        out.put("dealerAddress", d.getString("address"));
        out.put("dealerAvatarUrl", d.getString("avatarUrl"));
        out.put("farmerName", name(f, "farmerName"));
        out.put("farmerMobile", f.getString("mobile"));
        out.put("farmerAddress", f.getString("address"));
        out.put("farmerAvatarUrl", f.getString("avatarUrl"));
        return out;
    }
}
