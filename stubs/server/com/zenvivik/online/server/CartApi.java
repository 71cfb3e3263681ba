// Stand-in shop server (test code): cart endpoints — add (to cart, or "buy now" as a separate
// line that the cart list hides), list grouped by store, check before checkout, promotions of
// the chosen lines, tick state, quantity, delete, badge count. Stock and the goods purchase
// limit are enforced; a negative count to addCart takes units off the line.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApi extends Api {
    private CartApi() {
    }

    /** The unit price of a cart line: the activity price when added for that activity, else the spec price. */
    static String linePrice(Store s, JsonObject line) {
        JsonObject act = GoodsApi.activityOf(s, s(line, "specId"));
        if (act != null && !s(line, "activityType").isEmpty()
                && s(line, "activityType").equals(s(act.getAsJsonObject("activity"), "activityType"))) return s(act, "price");
        return s(s.spec(s(line, "specId")), "price");
    }

    /** The member's lines (buy-now lines included) with the given ids, in cart order. */
    static List<JsonObject> lines(Store s, String mid, String ids) {
        List<String> want = ids(ids);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.cart) if (mid.equals(s(c, "memberId")) && want.contains(s(c, "cartId"))) l.add(c);
        return l;
    }

    static Map<String, List<JsonObject>> byStore(List<JsonObject> lines) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject c : lines) {
            if (!m.containsKey(s(c, "storeId"))) m.put(s(c, "storeId"), new ArrayList<>());
            m.get(s(c, "storeId")).add(c);
        }
        return m;
    }

    static double subtotal(Store s, List<JsonObject> lines) {
        double t = 0;
        for (JsonObject c : lines) t += d(linePrice(s, c)) * i(c, "count");
        return r2(t);
    }

    /** Cart lines as store groups (entity SC_Shop with SC_Goods); cartIds end with ",". */
    static JsonArray groups(Store s, List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byStore(lines).entrySet()) {
            JsonObject st = s.store(e.getKey());
            StringBuilder ids = new StringBuilder();
            JsonArray goods = new JsonArray();
            int n = 0;
            for (JsonObject c : e.getValue()) {
                JsonObject sp = s.spec(s(c, "specId")), g = s.goods(s(c, "goodsId"));
                ids.append(s(c, "cartId")).append(',');
                n += i(c, "count");
                boolean down = !s.onSale(sp) || i(sp, "storage") < 1;
                goods.add(o("cartId", s(c, "cartId"), "specId", s(c, "specId"), "goodsId", s(c, "goodsId"),
                        "storeId", e.getKey(), "storeName", s(st, "storeName"), "memberId", s(c, "memberId"),
                        "goodsName", s(g, "goodsName"), "goodsImages", s(g, "goodsImage"), "goodsPrice", linePrice(s, c),
                        "goodsNum", String.valueOf(i(c, "count")), "specInfo", s.specInfo(sp), "isCheck", i(c, "isCheck"),
                        "isDown", down ? 1 : 0, "virtualGoods", i(g, "virtualGoods")));
            }
            out.add(o("storeId", e.getKey(), "storeName", s(st, "storeName"), "cartIds", ids.toString(), "list", goods,
                    "goodsNum", String.valueOf(n), "orderMessages", ""));
        }
        return out;
    }

    /** Stock and limit check of a quantity of a spec; null when fine, else the message. */
    static String checkQuantity(Store s, JsonObject sp, int total) {
        JsonObject g = s.goods(s(sp, "goodsId"));
        if (!s.onSale(sp)) return s(g, "goodsName") + "已下架";
        if (total < 1) return "购买数量有误";
        if (total > i(sp, "storage")) return s(g, "goodsName") + "库存不足";
        int limit = i(g, "restrictionNum");
        if (limit > 0 && total > limit) return s(g, "goodsName") + "每人限购" + limit + "件";
        return null;
    }

    /** Store promotions (type 10) the lines reach: [[{activityId, activityType, couponSource}], …]. */
    static JsonArray activities(Store s, List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byStore(lines).entrySet()) {
            double sub = subtotal(s, e.getValue());
            JsonArray l = new JsonArray();
            for (JsonObject a : s.activities)
                if (i(a, "activityType") == 10 && e.getKey().equals(s(a, "storeId")) && sub >= d(a, "limitWhere"))
                    l.add(o("activityId", s(a, "id"), "activityType", 10, "couponSource", s(a, "couponSource"),
                            "activityName", s(a, "activityName"), "storeId", e.getKey()));
            if (l.size() > 0) out.add(l);
        }
        return out;
    }

    static void init() {
        member("cartapi/addCart", q -> {
            Store s = q.s;
            JsonObject sp = s.spec(q.p("specId"));
            if (sp == null) sp = s.defaultSpec(q.p("goodsId"));
            if (sp == null) return fail("商品不存在");
            if (!q.p("goodsId").isEmpty() && !q.p("goodsId").equals(s(sp, "goodsId"))) return fail("商品规格不匹配");
            int n = i(q.p("count", "1"));
            boolean buyNow = "1".equals(q.p("saveType"));
            JsonObject line = null;
            if (!buyNow)
                for (JsonObject c : s.cartOf(q.mid()))
                    if (s(sp, "specId").equals(s(c, "specId")) && q.p("activityType").equals(s(c, "activityType"))) line = c;
            if (n < 0 && !buyNow) {
                // a negative count takes that many off the line (the store category page's −)
                if (line == null) return fail("购物车商品不存在");
                line.addProperty("count", i(line, "count") + n);
                if (i(line, "count") < 1) s.cart.remove(line);
                return ok("修改成功", arr(o("cartIds", s(line, "cartId"), "cartCount", String.valueOf(s.cartCount(q.mid())))));
            }
            String bad = checkQuantity(s, sp, n < 1 ? 0 : n + (line == null ? 0 : i(line, "count")));
            if (bad != null) return fail(bad);
            if (line != null) line.addProperty("count", i(line, "count") + n);
            else {
                line = o("cartId", s.nextId(), "memberId", q.mid(), "goodsId", s(sp, "goodsId"), "specId", s(sp, "specId"),
                        "storeId", s(s.goods(s(sp, "goodsId")), "storeId"), "count", n, "isCheck", 1,
                        "activityType", q.p("activityType"), "buyNow", buyNow ? 1 : 0);
                s.cart.add(line);
            }
            return ok(buyNow ? "成功" : "加入购物车成功",
                    arr(o("cartIds", s(line, "cartId"), "cartCount", String.valueOf(s.cartCount(q.mid())))));
        });
        member("cartapi/cartList", q -> ok(groups(q.s, q.s.cartOf(q.mid()))));
        member("cartapi/checkCart", q -> {
            List<JsonObject> l = lines(q.s, q.mid(), q.p("cartIds"));
            if (l.isEmpty()) return fail("请选择商品");
            for (JsonObject c : l) {
                String bad = checkQuantity(q.s, q.s.spec(s(c, "specId")), i(c, "count"));
                if (bad != null) return fail(bad);
            }
            return done("成功");
        });
        member("cartapi/getActivitys", q -> ok(activities(q.s, lines(q.s, q.mid(), q.p("cartIds")))));
        member("cartapi/updateCartIsCheck", q -> {
            for (JsonObject c : lines(q.s, q.mid(), q.p("cartIds"))) c.addProperty("isCheck", "1".equals(q.p("isCheck")) ? 1 : 0);
            return done("成功");
        });
        member("cartapi/updateCartCount", q -> {
            List<JsonObject> l = lines(q.s, q.mid(), q.p("cartId"));
            if (l.isEmpty()) return fail("购物车商品不存在");
            String bad = checkQuantity(q.s, q.s.spec(s(l.get(0), "specId")), i(q.p("count")));
            if (bad != null) return fail(bad);
            l.get(0).addProperty("count", i(q.p("count")));
            return done("修改成功");
        });
        member("cartapi/deleteCart", q -> {
            List<JsonObject> l = lines(q.s, q.mid(), q.p("cartId"));
            if (l.isEmpty()) return fail("购物车商品不存在");
            q.s.cart.removeAll(l);
            return done("删除成功");
        });
        member("cartapi/cartCount", q -> ok(arr(o("cartCount", String.valueOf(q.s.cartCount(q.mid()))))));
    }
}
