// Stand-in shop server (test code): goods endpoints — list/search with filters and sorting,
// detail (specs, reviews, favourite state), spec resolution, platform and store classes, spec
// filters, reviews list, purchase questions (consult) — plus the goods JSON builders the other
// endpoint classes reuse.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GoodsApi extends Api {
    private GoodsApi() {
    }

    /** A goods list item (entity Goods / RecommendBean / GoodsList / RecommendForYou) for a spec. */
    static JsonObject item(Store s, JsonObject sp) {
        JsonObject g = s.goods(s(sp, "goodsId")), st = s.store(s(g, "storeId"));
        String price = s(sp, "price");
        return o("goodsId", s(g, "goodsId"), "specId", s(sp, "specId"), "goodsSpecId", s(sp, "specId"),
                "goodsName", s(g, "goodsName"), "goodsSubtitle", s(g, "goodsSubtitle"), "goodsImage", s(g, "goodsImage"),
                "goodsPrice", price, "price", price, "goodsStorePrice", price, "specGoodsPrice", price,
                "goodsMarketPrice", s(g, "goodsMarketPrice"), "storeId", s(st, "storeId"), "storeName", s(st, "storeName"),
                "gcId", s(g, "gcId"), "gcName", s(Store.byId(s.goodsClasses, "gcId", s(g, "gcId")), "gcName"),
                "salenum", s(g, "salenum"), "commentnum", String.valueOf(reviewsOf(s, s(g, "goodsId")).size()),
                "endTime", 0, "currentTime", System.currentTimeMillis());
    }

    /** The default spec of every goods on show, in seed order. */
    static List<JsonObject> shownSpecs(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : s.goods) {
            JsonObject sp = s.defaultSpec(s(g, "goodsId"));
            if (sp != null && i(g, "goodsShow") == 1) l.add(sp);
        }
        return l;
    }

    static List<JsonObject> reviewsOf(Store s, String goodsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : s.reviews) if (goodsId.equals(s(r, "goodsId"))) l.add(r);
        Collections.reverse(l);
        return l;
    }

    /** The activity (flash sale / group buy) a spec is in, with its price, or null. */
    static JsonObject activityOf(Store s, String specId) {
        for (JsonObject a : s.activities)
            if (a.has("goods")) for (JsonElement e : a.getAsJsonArray("goods"))
                if (specId.equals(s(e.getAsJsonObject(), "specId"))) return o("activity", a, "price", s(e.getAsJsonObject(), "price"));
        return null;
    }

    /** The goods detail record (entity GoodsDetails) of a spec, as seen by member mid ("" = guest). */
    static JsonObject details(Store s, JsonObject sp, String mid, boolean full) {
        String goodsId = s(sp, "goodsId");
        JsonObject g = s.goods(goodsId), st = s.store(s(g, "storeId"));
        Map<String, JsonArray> valueAll = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        int storage = 0;
        for (JsonObject x : s.specsOf(goodsId)) {
            storage += i(x, "storage");
            for (JsonElement v : x.getAsJsonArray("values")) {
                JsonObject sv = Store.byId(s.specValues, "spValueId", v.getAsString());
                String spId = s(sv, "spId");
                if (!valueAll.containsKey(spId)) valueAll.put(spId, new JsonArray());
                names.put(spId, s.specNames.containsKey(spId) ? s.specNames.get(spId) : spId);
                if (seen.add(v.getAsString())) valueAll.get(spId).add(pick(sv, "spId", "spValueId", "spValueName"));
            }
        }
        JsonObject chosen = new JsonObject();
        JsonArray valueIds = new JsonArray();
        for (JsonElement v : sp.getAsJsonArray("values")) {
            chosen.addProperty(v.getAsString(), s(Store.byId(s.specValues, "spValueId", v.getAsString()), "spValueName"));
            valueIds.add(v.getAsString());
        }
        List<JsonObject> reviews = reviewsOf(s, goodsId);
        int imgs = 0;
        JsonArray evalList = new JsonArray();
        for (JsonObject r : reviews) {
            if (!s(r, "gevalImage").isEmpty()) imgs++;
            if (evalList.size() < 3) evalList.add(reviewBean(r));
        }
        int specCart = 0;
        for (JsonObject c : s.cartOf(mid)) if (s(sp, "specId").equals(s(c, "specId"))) specCart += i(c, "count");
        int storeGoods = 0, newGoods = 0;
        for (JsonObject x : s.goods)
            if (s(x, "storeId").equals(s(g, "storeId"))) {
                storeGoods++;
                newGoods += i(x, "isNew");
            }
        boolean sale = s.onSale(sp);
        JsonArray gallery = arr(s(g, "goodsImage"));
        JsonObject act = activityOf(s, s(sp, "specId"));
        String actType = act == null ? "" : s(act.getAsJsonObject("activity"), "activityType");
        JsonObject d = o("goodsId", goodsId, "specId", s(sp, "specId"), "goodsName", s(g, "goodsName"),
                "goodsSubtitle", s(g, "goodsSubtitle"), "goodsImage", s(g, "goodsImage"), "goodsCallyList", gallery,
                "goodsMarketPrice", s(g, "goodsMarketPrice"), "goodsStorePrice", s(sp, "price"), "price", s(sp, "price"),
                "storeId", s(st, "storeId"), "storeName", s(st, "storeName"), "storeTel", s(st, "storeTel"),
                "storeLabel", s(st, "storeLogo"), "gcId", s(g, "gcId"),
                "gcName", s(Store.byId(s.goodsClasses, "gcId", s(g, "gcId")), "gcName"),
                "goodsShow", sale ? 1 : 0, "goodsState", sale ? 1 : 0, "virtualGoods", i(g, "virtualGoods"),
                "restrictionNum", i(g, "restrictionNum"), "goodsTotalStorage", storage, "salenum", s(g, "salenum"),
                "commentnum", reviews.size(), "evaluateNum", reviews.size(), "imgCount", imgs,
                "consultationNum", String.valueOf(consultsOf(s, goodsId).size()), "specSupplement", s(g, "specSupplement"),
                "activiType", actType, "goodsDescription", s(g, "goodsBody"), "goodsTransfeeCharge", 0,
                "isFav", s.isFav(mid, "1", goodsId) ? 1 : 0, "cartCount", s.cartCount(mid), "specCartNum", specCart,
                "goodsSpecValueAll", valueAll, "specName", names, "spValueIdList", valueIds,
                "goodsSpec", o("goodsId", goodsId, "goodsSpecId", s(sp, "specId"), "specGoodsPrice", s(sp, "price"),
                        "specGoodsStorage", String.valueOf(sale ? i(sp, "storage") : 0), "specName", names,
                        "specGoodsSpec", chosen, "specMarketPrice", s(g, "goodsMarketPrice"),
                        "specIsOpen", s(sp, "isOpen"), "specSalenum", s(g, "salenum")),
                "evaluate", storeScore(s, s(st, "storeId"), "sevalDesccredit"),
                "evaluateGoodsList", evalList, "evaluateStore", evaluateStore(s, s(st, "storeId")),
                "shopActivityList", StoreApi.promotions(s, s(st, "storeId")), "cityName", "北京市",
                "promotionTypeName", act == null ? "" : s(act.getAsJsonObject("activity"), "activityName"),
                "goodsCommend", s(g, "goodsCommend"), "newGoodsNum", String.valueOf(newGoods),
                "storeGoodsNum", String.valueOf(storeGoods), "storeGoodsCount", String.valueOf(storeGoods),
                "afterSale", "支持7天无理由退换");
        if (act != null) {
            d.addProperty(actType.equals("50") ? "tuanPrice" : "qiangPrice", s(act, "price"));
            d.addProperty("price", s(act, "price"));
        }
        if (full) {
            JsonArray rec = new JsonArray(), top = new JsonArray();
            List<JsonObject> shown = shownSpecs(s);
            for (JsonObject x : shown)
                if (!s(x, "goodsId").equals(goodsId) && s(s.goods(s(x, "goodsId")), "storeId").equals(s(st, "storeId")))
                    rec.add(item(s, x));
            shown.sort(bySales(s));
            for (JsonObject x : shown) if (top.size() < 6) top.add(item(s, x));
            d.add("recommendList", rec);
            d.add("orderList", top);
        } else {
            d.add("recommendList", new JsonArray());
            d.add("orderList", new JsonArray());
        }
        return d;
    }

    static Comparator<JsonObject> bySales(Store s) {
        return (a, b) -> i(s.goods(s(b, "goodsId")), "salenum") - i(s.goods(s(a, "goodsId")), "salenum");
    }

    static double storeScore(Store s, String storeId, String key) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : s.reviews)
            if (storeId.equals(s(r, "storeId")) && r.has(key)) {
                sum += d(r, key);
                n++;
            }
        return n == 0 ? 5.0 : r2(sum / n);
    }

    static JsonObject evaluateStore(Store s, String storeId) {
        double a = storeScore(s, storeId, "sevalDesccredit"), b = storeScore(s, storeId, "sevalServicecredit"),
                c = storeScore(s, storeId, "sevalDeliverycredit");
        return o("sevalStoreId", storeId, "sevalDesccredit", a, "sevalServicecredit", b, "sevalDeliverycredit", c,
                "averageCredit", String.format(java.util.Locale.US, "%.1f", (a + b + c) / 3), "averageCredits", r2((a + b + c) / 3));
    }

    /** A review as the goods comment list and detail read it. */
    static JsonObject reviewBean(JsonObject r) {
        JsonObject b = pick(r, "gevalId", "gevalContent", "gevalImage", "specInfo", "gevalFrommemberAvatar");
        b.addProperty("gevalScore", i(r, "gevalScore"));
        b.addProperty("gevalIsAnonymous", i(r, "gevalIsAnonymous"));
        b.addProperty("gevalFrommembername", i(r, "gevalIsAnonymous") == 1 ? "匿名用户" : s(r, "gevalFrommembername"));
        b.addProperty("gevalAddTime", (long) d(r, "gevalAddTime"));
        b.addProperty("orderAddTime", (long) d(r, "gevalAddTime"));
        b.addProperty("createTimeStr", s(r, "createTimeStr"));
        return b;
    }

    static List<JsonObject> consultsOf(Store s, String goodsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.consults) if (goodsId.equals(s(c, "goodsId"))) l.add(c);
        Collections.reverse(l);
        return l;
    }

    /** Whether goods g belongs to class gcId or one of its sub-classes. */
    static boolean inClass(Store s, JsonObject g, String gcId) {
        for (String c = s(g, "gcId"); !c.isEmpty() && !c.equals("0"); c = s(Store.byId(s.goodsClasses, "gcId", c), "parentId"))
            if (c.equals(gcId)) return true;
        return false;
    }

    /** Goods of store class stcId or its sub-classes. */
    static boolean inStoreClass(Store s, JsonObject g, String stcId) {
        for (String c = s(g, "stcId"); !c.isEmpty() && !c.equals("0"); c = s(Store.byId(s.storeClasses, "stcId", c), "stcParentId"))
            if (c.equals(stcId)) return true;
        return false;
    }

    /** Sorts specs by a field (salenum / goodsStorePrice|price / new), asc or desc. */
    static void sort(Store s, List<JsonObject> l, String fields, String order) {
        String field = fields.split(",")[0].trim();
        Comparator<JsonObject> c = null;
        if (field.contains("salenum")) c = (a, b) -> i(s.goods(s(a, "goodsId")), "salenum") - i(s.goods(s(b, "goodsId")), "salenum");
        else if (field.toLowerCase().contains("price")) c = Comparator.comparingDouble(a -> d(a, "price"));
        else if (field.equals("new")) c = Comparator.comparingInt(a -> i(s.goods(s(a, "goodsId")), "isNew"));
        if (c == null) return;
        l.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
    }

    static void init() {
        open("goods/api/goodslist", q -> {
            Store s = q.s;
            String kw = q.p("keyword"), type = q.p("searchType"), brand = q.p("brandId");
            double min = d(q.p("minimumPrice")), max = d(q.p("maximumPrice"));
            List<String> filter = ids(q.p("specFilter"));
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject g : s.goods) {
                if (i(g, "goodsShow") != 1) continue;
                if (type.equals("gcIdSearch") ? !inClass(s, g, kw) : !s(g, "goodsName").contains(kw) && !s(g, "goodsSubtitle").contains(kw)) continue;
                if (!brand.isEmpty() && !brand.equals(s(g, "brandId"))) continue;
                JsonObject best = null;
                for (JsonObject sp : s.specsOf(s(g, "goodsId"))) {
                    if (!s.onSale(sp) || min > 0 && d(sp, "price") < min || max > 0 && d(sp, "price") > max) continue;
                    boolean ok = filter.isEmpty();
                    for (JsonElement v : sp.getAsJsonArray("values")) ok |= filter.contains(v.getAsString());
                    if (ok && best == null) best = sp;
                }
                if (best != null) hit.add(best);
            }
            sort(s, hit, q.p("sortField"), q.p("sortOrder", "desc"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : pageOf(q, hit)) out.add(details(s, sp, q.mid(), false));
            JsonObject r = ok(list(out));
            r.addProperty("total", hit.size());
            return r;
        });
        open("goods/api/goodsdetail", q -> {
            JsonObject sp = q.s.spec(q.p("specId"));
            if (sp == null && q.s.goods(q.p("specId")) != null) sp = q.s.defaultSpec(q.p("specId"));
            if (sp == null) return fail("商品不存在");
            JsonObject st = q.s.store(s(q.s.goods(s(sp, "goodsId")), "storeId"));
            JsonObject r = ok(arr(details(q.s, sp, q.mid(), true)));
            r.addProperty("shippingExplain", "满" + s(st, "freeFreight") + "元免配送费，不满收取" + s(st, "freight") + "元配送费");
            r.addProperty("storeTel", s(st, "storeTel"));
            return r;
        });
        open("goods/api/getSpecByGoodsIdAndSpecIds", q -> {
            List<String> want = ids(q.p("specIds"));
            JsonObject found = null;
            for (JsonObject sp : q.s.specsOf(q.p("goodsId"))) {
                List<String> have = new ArrayList<>();
                for (JsonElement v : sp.getAsJsonArray("values")) have.add(v.getAsString());
                if (have.containsAll(want) && (found == null || want.containsAll(have))) found = sp;
            }
            if (found == null) return fail("该规格不存在");
            int inCart = 0;
            for (JsonObject c : q.s.cartOf(q.mid())) if (s(found, "specId").equals(s(c, "specId"))) inCart += i(c, "count");
            JsonObject act = q.p("activityType").isEmpty() ? null : activityOf(q.s, s(found, "specId"));
            JsonArray vids = new JsonArray();
            for (JsonElement v : found.getAsJsonArray("values")) vids.add(v);
            JsonObject first = Store.byId(q.s.specValues, "spValueId", vids.size() > 0 ? vids.get(0).getAsString() : "");
            return ok(arr(o("specId", s(found, "specId"), "price", act == null ? s(found, "price") : s(act, "price"),
                    "num", String.valueOf(q.s.onSale(found) ? i(found, "storage") : 0), "cartNum", String.valueOf(inCart),
                    "spValueIdList", vids, "spId", s(first, "spId"), "spName", q.s.specNames.get(s(first, "spId")),
                    "specInfo", q.s.specInfo(found), "goodsSpec", first == null ? null : pick(first, "spId", "spValueId", "spValueName"))));
        });
        open("goods/api/findstoreclassgoods", q -> {
            Store s = q.s;
            List<JsonObject> hit = new ArrayList<>();
            for (JsonObject g : s.goods)
                if (i(g, "goodsShow") == 1 && inStoreClass(s, g, q.p("storeClassId")) && s.defaultSpec(s(g, "goodsId")) != null)
                    hit.add(s.defaultSpec(s(g, "goodsId")));
            sort(s, hit, q.p("sortFiled"), q.p("sortWay", "desc"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : pageOf(q, hit)) {
                JsonObject d = details(s, sp, q.mid(), false);
                int n = 0;
                String cartId = "";
                for (JsonObject c : s.cartOf(q.mid()))
                    if (s(sp, "goodsId").equals(s(c, "goodsId"))) {
                        n += i(c, "count");
                        cartId = s(c, "cartId");
                    }
                d.addProperty("cartCount", n);
                d.addProperty("cartNum", n);
                d.addProperty("specCartNum", String.valueOf(n));
                d.addProperty("cartId", cartId);
                d.addProperty("isMoreSpec", s.specsOf(s(sp, "goodsId")).size() > 1 ? "1" : "0");
                d.addProperty("specInfo", s.specInfo(sp));
                d.addProperty("storeClassId", q.p("storeClassId"));
                d.addProperty("goodsSpecId", s(sp, "specId"));
                d.addProperty("specGoodsPrice", s(sp, "price"));
                out.add(d);
            }
            return ok(list(out));
        });
        open("goods/api/goodsSpecAll", q -> {
            JsonObject sp = q.s.defaultSpec(q.p("goodsId"));
            if (sp == null) return fail("商品不存在");
            JsonObject r = ok(arr(o("goods", arr(details(q.s, sp, q.mid(), false)))));
            r.addProperty("storeTel", s(q.s.store(s(q.s.goods(q.p("goodsId")), "storeId")), "storeTel"));
            return r;
        });
        open("goods/api/classlist", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.s.goodsClasses)
                if (q.p("parentId", "0").equals(s(c, "parentId"))) out.add(classItem(q.s, c));
            return ok(list(out));
        });
        open("goods/api/getGoodsClass", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : q.s.goodsClasses)
                if (q.p("pId").equals(s(c, "parentId"))) {
                    JsonObject x = classItem(q.s, c);
                    JsonArray sub = new JsonArray();
                    for (JsonObject c2 : q.s.goodsClasses) if (s(c, "gcId").equals(s(c2, "parentId"))) sub.add(classItem(q.s, c2));
                    x.add("classCustomList", sub);
                    l.add(x);
                }
            String adv = q.p("advid", s(Store.byId(q.s.goodsClasses, "gcId", q.p("pId")), "gcAdvid"));
            return ok(arr(o("classCustomList", l, "advPosition", HomeApi.position(q.s, adv))));
        });
        open("goods/api/goodsfilter", q -> {
            JsonArray l = new JsonArray();
            // The brand row comes first: spId/specId "0000…" (GoodsFilterActivity opens the brand list for it).
            for (JsonObject g : q.s.goods)
                if (l.size() == 0 && !s(g, "brandId").isEmpty() && (q.p("searchType").equals("gcIdSearch")
                        ? inClass(q.s, g, q.p("keyword")) : s(g, "goodsName").contains(q.p("keyword"))))
                    l.add(o("spId", "0000", "spName", "品牌", "spValueIdList", arr(), "specId", "0000", "price", "", "num", "", "cartNum", ""));
            for (Map.Entry<String, JsonArray> e : specValuesOf(q).entrySet()) {
                JsonArray vids = new JsonArray();
                for (JsonElement v : e.getValue()) vids.add(s(v.getAsJsonObject(), "spValueId"));
                l.add(o("spId", e.getKey(), "spName", q.s.specNames.get(e.getKey()), "spValueIdList", vids,
                        "specId", e.getKey(), "price", "", "num", "", "cartNum", ""));
            }
            return ok(arr(o("specList", l)));
        });
        open("goods/api/goodsfiltermore", q -> {
            JsonArray l = new JsonArray();
            for (Map.Entry<String, JsonArray> e : specValuesOf(q).entrySet())
                l.add(o("spId", e.getKey(), "spName", q.s.specNames.get(e.getKey()), "specValueList", e.getValue()));
            return ok(arr(o("specList", l)));
        });
        open("goods/api/specvalue", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject v : q.s.specValues)
                if (q.p("spid").equals(s(v, "spId")))
                    l.add(o("spId", s(v, "spId"), "spValueId", s(v, "spValueId"), "spValueName", s(v, "spValueName"),
                            "brandId", s(v, "spValueId"), "brandName", s(v, "spValueName")));
            if (l.size() == 0)
                for (JsonObject b : q.s.brands)
                    l.add(o("brandId", s(b, "brandId"), "brandName", s(b, "brandName"), "spValueId", s(b, "brandId"), "spValueName", s(b, "brandName")));
            return ok(l);
        });
        open("goods/api/goodsEvaluteList", q -> {
            List<JsonObject> all = reviewsOf(q.s, q.p("goodsId"));
            int good = 0, general = 0, bad = 0, img = 0;
            JsonArray beans = new JsonArray();
            String score = q.p("gevalScore");
            for (JsonObject r : all) {
                int sc = i(r, "gevalScore");
                boolean hasImg = !s(r, "gevalImage").isEmpty();
                if (sc >= 4) good++;
                else if (sc == 3) general++;
                else bad++;
                if (hasImg) img++;
                boolean match = score.isEmpty() || score.equals("5") && sc >= 4 || score.equals("3") && sc == 3
                        || score.equals("1") && sc <= 2;
                if (match && (!q.p("gevalImg").equals("0") || hasImg)) beans.add(reviewBean(r));
            }
            return ok(arr(o("total", beans.size(), "countAll", o("all", String.valueOf(all.size()), "good", String.valueOf(good),
                    "general", String.valueOf(general), "bad", String.valueOf(bad), "ImgCount", String.valueOf(img)), "beanList", beans)));
        });
        open("goods/api/goodsConsultList", q -> {
            List<JsonObject> l = consultsOf(q.s, q.p("goodsId"));
            return page(q, l);
        });
        member("goods/api/saveConsult", q -> {
            if (q.s.goods(q.p("goodsId")) == null) return fail("商品不存在");
            if (q.p("consultContent").isEmpty()) return fail("请输入咨询内容");
            q.s.consults.add(o("consultId", q.s.nextId(), "goodsId", q.p("goodsId"), "memberId", q.mid(),
                    "cmemberName", s(q.m, "memberTruename"), "memberImg", s(q.m, "memberAvatar"), "cgoodsName", q.p("cgoodsName"),
                    "consultContent", q.p("consultContent"), "consultReply", "", "createTimeStr", now(),
                    "createTime", System.currentTimeMillis()));
            return done("提交成功");
        });
        open("goods/api/GoodsRecommed", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : shownSpecs(q.s)) if (i(q.s.goods(s(sp, "goodsId")), "goodsCommend") == 1) out.add(item(q.s, sp));
            return ok(list(out));
        });
    }

    private static JsonObject classItem(Store s, JsonObject c) {
        boolean child = false;
        for (JsonObject x : s.goodsClasses) child |= s(c, "gcId").equals(s(x, "parentId"));
        return o("gcId", s(c, "gcId"), "gcRelId", s(c, "gcId"), "gcName", s(c, "gcName"), "gcParentId", s(c, "parentId"),
                "gcAdvid", s(c, "gcAdvid"), "gcPic", s(c, "gcPic"), "hasChild", child ? 1 : 0, "gcshow", 1);
    }

    /** spId → the spec values used by the goods a filter request matches. */
    private static Map<String, JsonArray> specValuesOf(Req q) {
        Map<String, JsonArray> m = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject g : q.s.goods) {
            boolean hit = q.p("searchType").equals("gcIdSearch") ? inClass(q.s, g, q.p("keyword")) : s(g, "goodsName").contains(q.p("keyword"));
            if (!hit) continue;
            for (JsonObject sp : q.s.specsOf(s(g, "goodsId")))
                for (JsonElement v : sp.getAsJsonArray("values")) {
                    JsonObject sv = Store.byId(q.s.specValues, "spValueId", v.getAsString());
                    if (!seen.add(v.getAsString())) continue;
                    if (!m.containsKey(s(sv, "spId"))) m.put(s(sv, "spId"), new JsonArray());
                    m.get(s(sv, "spId")).add(pick(sv, "spId", "spValueId", "spValueName"));
                }
        }
        return m;
    }
}
