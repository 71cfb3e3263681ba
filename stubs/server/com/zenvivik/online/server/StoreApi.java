// Stand-in shop server (test code): store endpoints — nearby/search lists (by type, keyword,
// sales or distance), store page (store, goods, flash-sale and group-buy rows, promotions),
// store goods, a store's flash-sale or group-buy list, store classes, follow toggle (goods and
// stores) and store browsing history.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class StoreApi extends Api {
    private StoreApi() {
    }

    /** A store record (entity Store / VegetableIntoBean / ShopSearchIntoBean) as member mid sees it. */
    static JsonObject storeJson(Store s, JsonObject st, String mid) {
        JsonObject x = st.deepCopy();
        String id = s(st, "storeId");
        int goods = 0, fresh = 0, fans = 0, coupons = 0;
        for (JsonObject g : s.goods)
            if (id.equals(s(g, "storeId"))) {
                goods++;
                fresh += i(g, "isNew");
            }
        for (JsonObject f : s.favourites) if ("2".equals(s(f, "favType")) && id.equals(s(f, "targetId"))) fans++;
        for (JsonObject c : s.couponTemplates) if (id.equals(s(c, "storeId")) && CouponApi.receivable(c)) coupons++;
        JsonObject m = Store.byId(s.markets, "marketId", s(st, "marketId"));
        x.addProperty("isFav", s.isFav(mid, "2", id) ? 1 : 0);
        x.addProperty("storeCollect", String.valueOf(fans));
        x.addProperty("storeGoodsCount", String.valueOf(goods));
        x.addProperty("newGoodsNum", String.valueOf(fresh));
        x.addProperty("couponNum", String.valueOf(coupons));
        x.addProperty("dynamicNum", "0");
        x.addProperty("storeCredit", GoodsApi.evaluateStore(s, id).get("averageCredit").getAsString());
        x.addProperty("marketName", s(m, "marketName"));
        x.addProperty("marketImgUrl", s(m, "marketImgUrl"));
        x.addProperty("marketOfficeHourStart", s(m, "marketOfficeHourStart"));
        x.addProperty("marketOfficeHourEnd", s(m, "marketOfficeHourEnd"));
        x.addProperty("areaAddress", s(m, "areaAddress"));
        return x;
    }

    /** The store's promotions (entity PromotionGoodsList). */
    static JsonArray promotions(Store s, String storeId) {
        JsonArray l = new JsonArray();
        for (JsonObject a : s.activities)
            if (storeId.equals(s(a, "storeId")))
                l.add(o("id", s(a, "id"), "activityName", s(a, "activityName"), "activityDescription", s(a, "description")));
        return l;
    }

    /** Flash-sale (60) or group-buy (50) goods of a store (entity GoodsDetailsTg). */
    private static JsonArray saleGoods(Store s, String storeId, int type) {
        JsonArray l = new JsonArray();
        for (JsonObject a : s.activities)
            if (i(a, "activityType") == type && a.has("goods"))
                for (JsonObject it : HomeApi.activityGoods(s, a))
                    if (storeId.equals(s(it, "storeId"))) {
                        JsonObject sp = s.spec(s(it, "specId"));
                        it.addProperty("goodsStorePrice", s(sp, "price"));
                        it.addProperty("specGoodsStorage", i(sp, "storage"));
                        it.addProperty("specSalenum", i(s.goods(s(sp, "goodsId")), "salenum"));
                        it.addProperty("specSupplement", s(s.goods(s(sp, "goodsId")), "specSupplement"));
                        l.add(it);
                    }
        return l;
    }

    private static JsonObject classJson(Store s, JsonObject c, String mid) {
        JsonArray sub = new JsonArray();
        for (JsonObject x : s.storeClasses)
            if (s(c, "stcId").equals(s(x, "stcParentId"))) sub.add(pick(x, "stcId", "stcName", "storeId", "stcParentId"));
        JsonObject o = pick(c, "stcId", "stcName", "storeId", "stcParentId");
        o.addProperty("hasChild", sub.size() > 0 ? 1 : 0);
        o.add("classList", sub);
        int n = 0;
        for (JsonObject line : s.cartOf(mid)) if (GoodsApi.inStoreClass(s, s.goods(s(line, "goodsId")), s(c, "stcId"))) n += i(line, "count");
        o.addProperty("cartCount", String.valueOf(n));
        return o;
    }

    static void init() {
        open("storeapi/storeSearchNear", q -> {
            Store s = q.s;
            List<JsonObject> l = new ArrayList<>();
            String kw = q.p("keyword");
            for (JsonObject st : s.stores) {
                if (!q.p("storeType").isEmpty() && !q.p("storeType").equals(s(st, "storeType"))) continue;
                boolean sells = false;
                for (JsonObject g : s.goods) sells |= s(st, "storeId").equals(s(g, "storeId")) && s(g, "goodsName").contains(kw);
                if (!kw.isEmpty() && !s(st, "storeName").contains(kw) && !s(st, "storeDescription").contains(kw) && !sells) continue;
                JsonObject x = storeJson(s, st, q.mid());
                x.addProperty("distance", HomeApi.distance(q.p("storeLongitude"), q.p("storeAtitude"),
                        s(st, "storeLongitude"), s(st, "storeAtitude")));
                l.add(x);
            }
            String field = q.p("sortField", "storeSales");
            boolean asc = "asc".equalsIgnoreCase(q.p("sortOrder", field.equals("distance") ? "asc" : "desc"));
            l.sort((a, b) -> (asc ? 1 : -1) * Double.compare(d(a, field), d(b, field)));
            return page(q, l);
        });
        open("storeapi/storedetail", q -> {
            JsonObject st = q.s.store(q.p("storeId"));
            if (st == null) return fail("店铺不存在");
            JsonArray goods = new JsonArray();
            for (JsonObject g : q.s.goods) {
                JsonObject sp = q.s.defaultSpec(s(g, "goodsId"));
                if (s(st, "storeId").equals(s(g, "storeId")) && i(g, "goodsShow") == 1 && sp != null)
                    goods.add(GoodsApi.details(q.s, sp, q.mid(), false));
            }
            JsonObject r = ok("成功", o("nowTime", System.currentTimeMillis(), "shopActivityList", promotions(q.s, q.p("storeId")),
                    "goodsList", goods, "xgoodsList", saleGoods(q.s, q.p("storeId"), 60),
                    "tgoodsList", saleGoods(q.s, q.p("storeId"), 50), "store", arr(storeJson(q.s, st, q.mid()))));
            r.addProperty("storeTypeName", "1".equals(s(st, "storeType")) ? "菜摊" : "2".equals(s(st, "storeType")) ? "特产店" : "便利店");
            return r;
        });
        open("activityApi/goodsList", q -> {
            String code = q.p("dictionaryCode");
            int type = code.equals("tuangou") || code.equals("50") ? 50 : 60;
            List<JsonObject> l = new ArrayList<>();
            for (com.google.gson.JsonElement e : saleGoods(q.s, q.p("storeId"), type)) l.add(e.getAsJsonObject());
            return page(q, l);
        });
        open("storeapi/storegoods", q -> {
            Store s = q.s;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : s.goods) {
                JsonObject sp = s.defaultSpec(s(g, "goodsId"));
                if (sp == null || i(g, "goodsShow") != 1 || !q.p("storeId").equals(s(g, "storeId"))) continue;
                if (!s(g, "goodsName").contains(q.p("goodsName")) || "1".equals(q.p("goodsType")) && i(g, "isNew") != 1) continue;
                l.add(sp);
            }
            GoodsApi.sort(s, l, q.p("orderField", "1".equals(q.p("goodsType")) ? "new" : ""), q.p("order", "desc"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : pageOf(q, l)) out.add(GoodsApi.details(s, sp, q.mid(), false));
            JsonObject r = ok(list(out));
            r.addProperty("total", l.size());
            r.addProperty("storeTel", s(s.store(q.p("storeId")), "storeTel"));
            return r;
        });
        open("storeapi/storeclass", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : q.s.storeClasses)
                if (q.p("storeId").equals(s(c, "storeId")) && q.p("parentId", "0").equals(s(c, "stcParentId")))
                    l.add(classJson(q.s, c, q.mid()));
            return ok(l);
        });
        open("goods/api/findstoreclass", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : q.s.storeClasses)
                if (q.p("storeId").equals(s(c, "storeId"))) l.add(classJson(q.s, c, q.mid()));
            return ok(l);
        });
        member("storeapi/storecollection", q -> {
            String type = q.p("favType", "1"), target = "2".equals(type) ? q.p("storeId") : q.p("goodsId");
            if ("2".equals(type) ? q.s.store(target) == null : q.s.goods(target) == null) return fail("关注对象不存在");
            JsonObject f = q.s.fav(q.mid(), type, target);
            JsonObject r;
            if (f != null) {
                q.s.favourites.remove(f);
                r = ok("已取消关注", arr());
                r.addProperty("isfav", 0);
            } else {
                q.s.favourites.add(o("favId", q.s.nextId(), "memberId", q.mid(), "favType", type, "targetId", target,
                        "favTime", now()));
                r = ok("关注成功", arr());
                r.addProperty("isfav", 1);
            }
            return r;
        });
        member("storeapi/storeBrowseSaveOrUpdate", q -> {
            JsonObject st = q.s.store(q.p("storeId"));
            if (st == null) return fail("店铺不存在");
            MemberApi.browse(q, "1", q.p("storeId"), o("storeId", s(st, "storeId"), "storeName", s(st, "storeName"),
                    "storeLogo", s(st, "storeLogo")));
            return done("成功");
        });
    }
}
