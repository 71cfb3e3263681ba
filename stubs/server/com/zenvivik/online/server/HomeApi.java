// Stand-in shop server (test code): home and market endpoints — floors, ad positions (apKey
// appHome / advh5 / groupbanner / class banners; apKey "handyService" holds the handy-service
// classes: resUrl, advTitle, urlTypeId = storeType), notices, flash sale and group buy,
// recommendations, markets by type with distance, vegetable prices and market goods detail.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class HomeApi extends Api {
    static final double LNG = 116.661144, LAT = 40.136389;

    private HomeApi() {
    }

    /** The ad position of apKey (AdvPosition: apKey, apName, advList), empty advList if unknown. */
    static JsonObject position(Store s, String apKey) {
        JsonObject p = Store.byId(s.adPositions, "apKey", apKey);
        return p != null ? p.deepCopy() : o("apId", "", "apKey", apKey, "apName", "", "advList", arr());
    }

    static JsonObject ad(Store s, String advId) {
        for (JsonObject p : s.adPositions)
            for (JsonElement a : p.getAsJsonArray("advList"))
                if (advId.equals(s(a.getAsJsonObject(), "advId"))) return a.getAsJsonObject();
        return null;
    }

    /** Distance in km (two decimals) between two points given as text; the home point when empty. */
    static double distance(String lng, String lat, String lng2, String lat2) {
        double x1 = lng.isEmpty() ? LNG : d(lng), y1 = lat.isEmpty() ? LAT : d(lat), x2 = d(lng2), y2 = d(lat2);
        double dy = Math.toRadians(y2 - y1), dx = Math.toRadians(x2 - x1);
        double h = Math.sin(dy / 2) * Math.sin(dy / 2)
                + Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2)) * Math.sin(dx / 2) * Math.sin(dx / 2);
        return r2(6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The goods of an activity (flash sale / group buy) as list items at the activity price. */
    static List<JsonObject> activityGoods(Store s, JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("goods")) {
            JsonObject sp = s.spec(s(e.getAsJsonObject(), "specId"));
            if (sp == null) continue;
            JsonObject it = GoodsApi.item(s, sp);
            String price = s(e.getAsJsonObject(), "price");
            for (String k : new String[]{"price", "goodsPrice"}) it.addProperty(k, price); // specGoodsPrice stays the spec price: the struck-through former price
            it.addProperty("endTime", millis(s(a, "endTimeStr")));
            it.addProperty("startTime", millis(s(a, "startTimeStr")));
            it.addProperty("endTimeStr", s(a, "endTimeStr"));
            it.addProperty("startTimeStr", s(a, "startTimeStr"));
            it.addProperty("acvtivityId", s(a, "id"));
            it.addProperty("activityName", s(a, "activityName"));
            it.addProperty("objectId", s(sp, "specId"));
            l.add(it);
        }
        return l;
    }

    private static JsonObject saleList(Req q, String type, String apKey) {
        Store s = q.s;
        JsonArray classes = new JsonArray();
        for (JsonObject c : s.saleClasses) if (type.isEmpty() || type.equals(s(c, "dictionaryCode"))) classes.add(c);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject a : s.activities)
            if (a.has("goods") && (type.isEmpty() || type.equals(s(a, "activityType")))
                    && (q.p("activityClass").isEmpty() || q.p("activityClass").equals(s(a, "activityClass"))))
                goods.addAll(activityGoods(s, a));
        JsonObject d = o("goodsList", list(pageOf(q, goods)), "qiangClass", classes);
        if (apKey != null) d.add("scrollAdv", position(s, apKey));
        return ok(arr(d));
    }

    private static List<JsonObject> recommend(Store s, String mid) {
        List<JsonObject> l = GoodsApi.shownSpecs(s);
        l.sort(GoodsApi.bySales(s));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sp : l) {
            boolean inCart = false;
            for (JsonObject c : s.cartOf(mid)) inCart |= s(sp, "goodsId").equals(s(c, "goodsId"));
            if (!inCart && out.size() < 6) out.add(GoodsApi.item(s, sp));
        }
        return out;
    }

    static void init() {
        open("floor/api/indexListAll", q -> {
            Store s = q.s;
            JsonArray floors = new JsonArray(), acts = new JsonArray(), rec = new JsonArray();
            for (JsonObject f : s.floors) {
                JsonArray goods = new JsonArray();
                for (JsonElement e : f.getAsJsonArray("specs")) {
                    JsonObject sp = s.spec(e.getAsString());
                    if (sp != null) goods.add(GoodsApi.item(s, sp));
                }
                JsonObject ad = ad(s, s(f, "advId"));
                floors.add(o("floorType", s(f, "floorType"), "floorName", s(f, "floorName"), "gcId", s(f, "gcId"),
                        "bannerUrl", s(ad, "resUrl"), "advPosition", o("apKey", q.p("apKey"), "advList", ad == null ? arr() : arr(ad)),
                        "goodsList", goods));
            }
            for (JsonObject a : s.activities)
                if (a.has("goods"))
                    acts.add(o("activityName", s(a, "activityName"), "activityTypeName", i(a, "activityType") == 50 ? "拼购" : "限时抢购",
                            "activityTypeValue", s(a, "activityClass"), "objectUnionVOList", list(activityGoods(s, a))));
            for (JsonObject sp : GoodsApi.shownSpecs(s))
                if (i(s.goods(s(sp, "goodsId")), "goodsCommend") == 1) rec.add(GoodsApi.item(s, sp));
            return ok(arr(o("advPosition", position(s, q.p("apKey")), "floorList", floors, "activityBeenList", acts,
                    "recommendGoodslist", rec, "relGoodsRecommedlist", list(recommend(s, q.mid())))));
        });
        open("advApi/adv", q -> {
            JsonObject p = position(q.s, q.p("apKey"));
            return ok(arr(o("apKey", q.p("apKey"), "apName", s(p, "apName"), "advList", p.getAsJsonArray("advList"))));
        });
        open("contentExhibitionApi/all", q -> page(q, q.s.notices));
        open("flashSaleApi/list", q -> saleList(q, q.p("activityType", "60"), null));
        open("groupPurchaseApi/list", q -> saleList(q, q.p("activityType", "50"), q.p("apKey", "groupbanner")));
        open("floor/api/relGoodsRecommedlist", q -> ok(list(recommend(q.s, ""))));
        open("memberapi/centRecommendList", q -> ok(list(recommend(q.s, q.mid()))));
        open("marketApi/list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : q.s.markets) {
                if (!q.p("marketType").isEmpty() && !q.p("marketType").equals(s(m, "marketType"))) continue;
                if (!s(m, "marketName").contains(q.p("marketName"))) continue;
                JsonObject x = m.deepCopy();
                x.addProperty("distance", distance(q.p("marketLongtidute"), q.p("recordLatidute"), s(m, "marketLongtidute"), s(m, "recordLatidute")));
                x.addProperty("storeId", s(m, "marketId"));
                x.addProperty("storeName", s(m, "marketName"));
                x.addProperty("storeLogo", s(m, "marketImgUrl"));
                x.addProperty("storeAddress", s(m, "areaAddress"));
                l.add(x);
            }
            l.sort((a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
            return page(q, l);
        });
        open("goods/api/goodsAveragePriceAll", q -> {
            List<JsonObject> l = new ArrayList<>();
            List<String> gc = ids(q.p("gcIds"));
            for (JsonObject v : q.s.vegPrices) {
                String sid = q.p("storeId");
                if (!sid.isEmpty() && !sid.equals(s(v, "marketId")) && !sid.equals(s(v, "storeId"))) continue;
                if (!s(v, "goodsName").contains(q.p("keyword")) || !gc.isEmpty() && !gc.contains(s(v, "gcId"))) continue;
                l.add(vegItem(q.s, v));
            }
            JsonObject r = page(q, l);
            r.add("marketPriceList", arr());
            return r;
        });
        open("goods/api/goodsDetails", q -> {
            List<JsonObject> all = new ArrayList<>(), here = new ArrayList<>();
            for (JsonObject v : q.s.vegPrices)
                if (q.p("libraryGoodsId").equals(s(v, "libraryGoodsId"))) {
                    all.add(vegItem(q.s, v));
                    if (q.p("marketId").isEmpty() && here.isEmpty() || q.p("marketId").equals(s(v, "marketId"))) here.add(vegItem(q.s, v));
                }
            if (all.isEmpty()) return fail("商品不存在");
            if (here.isEmpty()) here.add(all.get(0));
            JsonObject r = ok(list(here));
            r.add("marketPriceList", list(all));
            r.addProperty("storeTel", s(q.s.store(s(here.get(0), "storeId")), "storeTel"));
            return r;
        });
    }

    private static JsonObject vegItem(Store s, JsonObject v) {
        JsonObject x = v.deepCopy();
        x.addProperty("marketName", s(Store.byId(s.markets, "marketId", s(v, "marketId")), "marketName"));
        x.addProperty("goodsImage", "/upload/" + s(v, "libraryGoodsId") + ".png");
        x.addProperty("goodsPrice", money(d(v, "currentGoodsPrice")));
        x.addProperty("goodsBody", s(v, "goodsName") + "今日均价" + money(d(v, "currentGoodsPrice")) + "元/斤");
        x.add("mobileBody", arr(o("type", "image", "value", "/upload/" + s(v, "libraryGoodsId") + "_body.png")));
        x.addProperty("goodsCommend", "0");
        x.addProperty("promotionTypeName", "");
        return x;
    }
}
