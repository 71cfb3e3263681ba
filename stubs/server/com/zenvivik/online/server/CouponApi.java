// Stand-in shop server (test code): coupons and store promotions — a store's receivable
// coupons, receiving one (once per member), the member's coupons by state (0 unused, 1 used,
// 2 expired by end date), the coupons usable for chosen cart lines, promotion detail.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CouponApi extends Api {
    private CouponApi() {
    }

    static boolean expired(JsonObject template) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return s(template, "endTimeStr").compareTo(today) < 0;
    }

    static boolean receivable(JsonObject template) {
        return i(template, "receivable") == 1 && !expired(template);
    }

    /** 0 unused, 1 used, 2 expired. */
    static int state(Store s, JsonObject mc) {
        if (i(mc, "isUser") == 1) return 1;
        return expired(Store.byId(s.couponTemplates, "id", s(mc, "couponId"))) ? 2 : 0;
    }

    /** A promotion or coupon template as entity ShopActivity. */
    static JsonObject shopActivity(Store s, JsonObject a) {
        String storeId = s(a, "storeId");
        return o("id", s(a, "id"), "activityName", a.has("activityName") ? s(a, "activityName") : s(a, "description"),
                "description", s(a, "description"), "activityType", a.has("activityType") ? i(a, "activityType") : 20,
                "activityStatus", 1, "goodsType", 0, "storeId", storeId,
                "storeName", storeId.isEmpty() ? "平台" : s(s.store(storeId), "storeName"),
                "createTimeStr", s(a, "startTimeStr"), "endTimeStr", s(a, "endTimeStr"), "endTime", s(a, "endTimeStr"),
                "limitWhere", s(a, "limitWhere"), "restrictionNum", 0, "memberLevelName", "普通会员",
                "shopActivityMembership", o("memberLevel", "0", "memberGrade", o("gradeId", "0", "gradeName", "普通会员")));
    }

    /** A coupon template as entity Coupon. */
    static JsonObject coupon(Store s, JsonObject t) {
        return o("id", s(t, "id"), "activityId", s(t, "id"), "description", s(t, "description"),
                "couponSource", s(t, "couponSource"), "limitWhere", s(t, "limitWhere"), "limitType", 1, "priority", 0,
                "shopActivity", shopActivity(s, t));
    }

    /** A member coupon as entity ShopActivityMemberCoupon. */
    static JsonObject memberCoupon(Store s, JsonObject mc) {
        JsonObject t = Store.byId(s.couponTemplates, "id", s(mc, "couponId"));
        JsonObject rule = coupon(s, t);
        rule.addProperty("isGet", 1);
        return o("id", s(mc, "id"), "isUser", state(s, mc), "orderId", s(mc, "orderId"), "shopActivityPromotionRule", rule);
    }

    /** Whether member coupon mc can be used on a store's lines worth subtotal. */
    static boolean usable(Store s, JsonObject mc, String mid, String storeId, double subtotal) {
        JsonObject t = Store.byId(s.couponTemplates, "id", s(mc, "couponId"));
        return mid.equals(s(mc, "memberId")) && state(s, mc) == 0 && storeId.equals(s(t, "storeId"))
                && subtotal >= d(t, "limitWhere");
    }

    /** storeId → usable member coupons for the lines. */
    static JsonObject usableByStore(Store s, String mid, List<JsonObject> lines) {
        JsonObject m = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : CartApi.byStore(lines).entrySet()) {
            JsonArray l = new JsonArray();
            double sub = CartApi.subtotal(s, e.getValue());
            for (JsonObject mc : s.memberCoupons) if (usable(s, mc, mid, e.getKey(), sub)) l.add(memberCoupon(s, mc));
            if (l.size() > 0) m.add(e.getKey(), l);
        }
        return m;
    }

    static void init() {
        open("storeapi/couponlist", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject t : q.s.couponTemplates)
                if (q.p("storeId").equals(s(t, "storeId")) && receivable(t)) {
                    JsonObject c = coupon(q.s, t);
                    boolean got = false;
                    for (JsonObject mc : q.s.memberCoupons) got |= q.mid().equals(s(mc, "memberId")) && s(t, "id").equals(s(mc, "couponId"));
                    c.addProperty("isReceived", got ? 1 : 0);
                    l.add(c);
                }
            return ok(l);
        });
        member("storeapi/receiveCoupon", q -> {
            JsonObject t = Store.byId(q.s.couponTemplates, "id", q.p("couponId"));
            if (t == null || !receivable(t) || !q.p("storeId", s(t, "storeId")).equals(s(t, "storeId"))) return fail("优惠券不存在或已过期");
            for (JsonObject mc : q.s.memberCoupons)
                if (q.mid().equals(s(mc, "memberId")) && s(t, "id").equals(s(mc, "couponId"))) return fail("您已领取过该优惠券");
            q.s.memberCoupons.add(o("id", q.s.nextId(), "memberId", q.mid(), "couponId", s(t, "id"), "isUser", 0, "orderId", ""));
            return done("领取成功");
        });
        member("couponApi/couponMemberList", q -> {
            JsonArray l = new JsonArray();
            int want = i(q.p("couponIsUser", "0"));
            for (JsonObject mc : q.s.memberCoupons)
                if (q.mid().equals(s(mc, "memberId")) && state(q.s, mc) == want) l.add(memberCoupon(q.s, mc));
            return ok(l);
        });
        member("cartapi/addCouponMember", q -> ok(arr(usableByStore(q.s, q.mid(), CartApi.lines(q.s, q.mid(), q.p("cartIds"))))));
        open("activityApi/activityDetail", q -> {
            JsonObject a = Store.byId(q.s.activities, "id", q.p("activityId"));
            if (a == null) a = Store.byId(q.s.couponTemplates, "id", q.p("activityId"));
            if (a == null) return fail("活动不存在");
            JsonArray goods = new JsonArray();
            List<JsonObject> specs = a.has("goods") ? new java.util.ArrayList<>() : GoodsApi.shownSpecs(q.s);
            if (a.has("goods")) for (com.google.gson.JsonElement e : a.getAsJsonArray("goods")) specs.add(q.s.spec(s(e.getAsJsonObject(), "specId")));
            for (JsonObject sp : specs) {
                JsonObject g = q.s.goods(s(sp, "goodsId"));
                if (a.has("goods") || s(a, "storeId").equals(s(g, "storeId")))
                    goods.add(o("name", s(g, "goodsName"), "sourceName", s(g, "goodsName"), "goodsId", s(g, "goodsId"), "specId", s(sp, "specId")));
            }
            JsonObject act = shopActivity(q.s, a);
            act.addProperty("startTimeStr", s(a, "startTimeStr"));
            act.addProperty("activityDescription", s(a, "description"));
            act.addProperty("ruleDescription", a.has("goods") ? "活动商品按活动价购买" : "满" + s(a, "limitWhere") + "元减" + s(a, "couponSource") + "元");
            act.addProperty("isRestriction", "0");
            act.addProperty("goodsType", a.has("goods") ? 4 : 0);
            return ok(arr(o("shopActivity", act, "storeTel", s(q.s.store(s(a, "storeId")), "storeTel"),
                    "shopActivityObjects", a.has("goods") ? goods : arr(), "classList", arr(), "typeList", arr(), "brandList", arr(),
                    "goodsList", goods)));
        });
    }
}
