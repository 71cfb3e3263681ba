// Stand-in shop server (test code): the in-memory store. Every table is a public list of Gson
// JsonObject records whose keys are the JSON names the app reads (e.g. store().orders.get(0)
// .get("orderState")). reset() reloads seed.json from the class path. The seeded member is
// 13800000000 / password 123456, balance 100.00, 50 points; its pay password is NOT set.
// Besides lookups it holds the model rules several endpoints share (orders, tokens, points) and
// the test-only hooks pay(), ship() and sellerStep(): payment stand-ins never mark anything paid.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    // catalogue (seeded, read-mostly)
    public final List<JsonObject> markets = t("markets"), stores = t("stores"), storeClasses = t("storeClasses"),
            goodsClasses = t("goodsClasses"), brands = t("brands"), goods = t("goods"), specs = t("specs"),
            specValues = t("specValues"), vegPrices = t("vegPrices"), adPositions = t("adPositions"),
            floors = t("floors"), notices = t("notices"), saleClasses = t("saleClasses"),
            activities = t("activities"), couponTemplates = t("couponTemplates"), apkVersions = t("apkVersions");
    // member data
    public final List<JsonObject> members = t("members"), memberCoupons = t("memberCoupons"),
            addresses = t("addresses"), cart = t("cart"), orders = t("orders"), favourites = t("favourites"),
            history = t("history"), reviews = t("reviews"), consults = t("consults"), invoices = t("invoices"),
            afterSales = t("afterSales"), recharges = t("recharges"), pointsLog = t("pointsLog");
    // news and circle (community)
    public final List<JsonObject> newsClasses = t("newsClasses"), news = t("news"), newsComments = t("newsComments"),
            circleTypes = t("circleTypes"), circles = t("circles"), circleFollows = t("circleFollows"),
            posts = t("posts"), postComments = t("postComments"), postLikes = t("postLikes");
    /** spId → spec name ("重量"). */
    public final Map<String, String> specNames = new LinkedHashMap<>();
    /** mobile → the last SMS code issued for it (verifyCode / findCode). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** token → memberId. */
    public final Map<String, String> tokens = new HashMap<>();
    /** uploaded path ("/upload/…") → bytes. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    /** The latest requests (oldest first, at most 300): {path, memberId, params{…}}. */
    public final List<JsonObject> requests = new ArrayList<>();

    private final Random random = new Random();
    private int seq;

    private List<JsonObject> t(String name) {
        List<JsonObject> l = new ArrayList<>();
        tables.put(name, l);
        return l;
    }

    /** Clears everything and loads seed.json from the class path. */
    public synchronized void reset() {
        for (List<JsonObject> l : tables.values()) l.clear();
        specNames.clear();
        smsCodes.clear();
        tokens.clear();
        uploads.clear();
        requests.clear();
        seq = 1000;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, Charset.forName("UTF-8"))).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> l = tables.get(e.getKey());
            if (l == null || e.getKey().equals("orders")) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) l.add(r.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("specNames").entrySet())
            specNames.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject();
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement l : so.getAsJsonArray("lines"))
                lines.add(Api.o("specId", l.getAsJsonArray().get(0), "count", l.getAsJsonArray().get(1)));
            JsonObject m = member(Api.s(so, "memberId"));
            JsonObject o = newOrder(m, Api.s(so, "storeId"), lines, "20" + next(), defaultAddress(Api.s(m, "memberId")),
                    "1", 0, 0, 0, "在线支付", Api.s(so, "state"));
            o.addProperty("orderSn", Api.s(so, "orderSn"));
            o.addProperty("shippingCode", Api.s(so, "shippingCode"));
        }
    }

    /** A new unique number for ids (ids are numeric text). */
    public int next() {
        return ++seq;
    }

    public String nextId() {
        return String.valueOf(next());
    }

    void log(String path, Map<String, String> params, String memberId) {
        if (requests.size() >= 300) requests.remove(0);
        requests.add(Api.o("path", path, "memberId", memberId, "params", params));
    }

    /** Form/query fields of the latest request to path (e.g. "storeapi/storeSearchNear"), or null. */
    public synchronized Map<String, String> lastRequest(String path) {
        for (int k = requests.size() - 1; k >= 0; k--)
            if (path.equals(Api.s(requests.get(k), "path"))) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : requests.get(k).getAsJsonObject("params").entrySet())
                    m.put(e.getKey(), e.getValue().getAsString());
                return m;
            }
        return null;
    }

    // ---- lookups ----

    public static JsonObject byId(List<JsonObject> l, String key, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonObject r : l) if (id.equals(Api.s(r, key))) return r;
        return null;
    }

    public JsonObject goods(String id) {
        return byId(goods, "goodsId", id);
    }

    public JsonObject spec(String id) {
        return byId(specs, "specId", id);
    }

    public JsonObject store(String id) {
        return byId(stores, "storeId", id);
    }

    public JsonObject member(String id) {
        return byId(members, "memberId", id);
    }

    public JsonObject memberByMobile(String mobile) {
        for (JsonObject m : members)
            if (mobile.equals(Api.s(m, "mobile")) || mobile.equals(Api.s(m, "memberName"))) return m;
        return null;
    }

    public JsonObject memberByToken(String token) {
        return token == null || token.isEmpty() ? null : member(tokens.get(token));
    }

    public JsonObject order(String idOrSn) {
        JsonObject o = byId(orders, "orderId", idOrSn);
        return o != null ? o : byId(orders, "orderSn", idOrSn);
    }

    public List<JsonObject> specsOf(String goodsId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sp : specs) if (goodsId.equals(Api.s(sp, "goodsId"))) l.add(sp);
        return l;
    }

    /** The first on-shelf spec of a goods (else its first spec). */
    public JsonObject defaultSpec(String goodsId) {
        List<JsonObject> l = specsOf(goodsId);
        for (JsonObject sp : l) if (Api.i(sp, "isOpen") == 1) return sp;
        return l.isEmpty() ? null : l.get(0);
    }

    /** Names of a spec's values, e.g. "500g 散装". */
    public String specInfo(JsonObject spec) {
        StringBuilder b = new StringBuilder();
        for (JsonElement v : spec.getAsJsonArray("values")) {
            JsonObject sv = byId(specValues, "spValueId", v.getAsString());
            if (sv != null) b.append(b.length() > 0 ? " " : "").append(Api.s(sv, "spValueName"));
        }
        return b.toString();
    }

    /** Whether the spec can be sold: goods shown, spec open. */
    public boolean onSale(JsonObject spec) {
        JsonObject g = goods(Api.s(spec, "goodsId"));
        return g != null && Api.i(g, "goodsShow") == 1 && Api.i(spec, "isOpen") == 1;
    }

    public JsonObject defaultAddress(String memberId) {
        JsonObject first = null;
        for (JsonObject a : addresses)
            if (memberId.equals(Api.s(a, "memberId"))) {
                if ("1".equals(Api.s(a, "isDefault"))) return a;
                if (first == null) first = a;
            }
        return first;
    }

    /** The member's visible cart lines (buy-now lines are kept apart). */
    public List<JsonObject> cartOf(String memberId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cart)
            if (memberId.equals(Api.s(c, "memberId")) && Api.i(c, "buyNow") == 0) l.add(c);
        return l;
    }

    /** Total quantity in the member's cart (the badge number). */
    public int cartCount(String memberId) {
        int n = 0;
        for (JsonObject c : cartOf(memberId)) n += Api.i(c, "count");
        return n;
    }

    public boolean isFav(String memberId, String favType, String targetId) {
        return fav(memberId, favType, targetId) != null;
    }

    public JsonObject fav(String memberId, String favType, String targetId) {
        for (JsonObject f : favourites)
            if (memberId.equals(Api.s(f, "memberId")) && favType.equals(Api.s(f, "favType"))
                    && targetId.equals(Api.s(f, "targetId"))) return f;
        return null;
    }

    // ---- members ----

    /** A new login token for the member (older tokens stay valid). */
    public String issueToken(JsonObject member) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + next();
        tokens.put(token, Api.s(member, "memberId"));
        member.addProperty("token", token);
        return token;
    }

    /** Issues (and remembers) a 6-digit SMS code for the mobile. */
    public String issueCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    public void addPoints(JsonObject member, int points, String stage, String desc) {
        member.addProperty("points", Api.i(member, "points") + points);
        pointsLog.add(Api.o("memberId", Api.s(member, "memberId"), "stage", stage, "points", String.valueOf(points),
                "desc", desc, "createTimeStr", Api.now()));
    }

    public void addBalance(JsonObject member, double amount) {
        member.addProperty("availablePredeposit", Api.money(Api.d(member, "availablePredeposit") + amount));
    }

    // ---- orders ----

    /**
     * Makes one order of a store from lines {specId, count} for the member, appends it to
     * orders and returns it. Money: orderTotalPrice = goods + freight − discount,
     * orderAmount (still to pay) = orderTotalPrice − predeposit (balance used).
     */
    public JsonObject newOrder(JsonObject member, String storeId, List<JsonObject> lines, String paySn, JsonObject address,
                               String shippingName, double freight, double discount, double predeposit,
                               String paymentName, String state) {
        JsonObject st = store(storeId);
        String orderId = nextId();
        JsonArray og = new JsonArray();
        double amount = 0;
        int virtual = 0;
        for (JsonObject l : lines) {
            JsonObject sp = spec(Api.s(l, "specId")), g = goods(Api.s(sp, "goodsId"));
            int n = Api.i(l, "count");
            String price = l.has("price") ? Api.s(l, "price") : Api.s(sp, "price");
            amount += Api.d(price) * n;
            virtual |= Api.i(g, "virtualGoods");
            og.add(Api.o("recId", nextId(), "orderId", orderId, "goodsId", Api.s(g, "goodsId"), "specId", Api.s(sp, "specId"),
                    "storeId", storeId, "goodsName", Api.s(g, "goodsName"), "goodsImage", Api.s(g, "goodsImage"),
                    "goodsNum", n, "goodsOriginNum", n, "goodsPrice", price, "goodsPayPrice", price,
                    "specInfo", specInfo(sp), "evaluationStatus", 0, "isCustomer", 0, "isDel", 0, "timeout", ""));
        }
        double total = Math.max(0, Api.r2(amount + freight - discount));
        long now = System.currentTimeMillis();
        JsonObject o = Api.o("orderId", orderId, "orderSn", "10" + next(), "paySn", paySn,
                "memberId", Api.s(member, "memberId"), "buyerId", Api.s(member, "memberId"),
                "buyerName", Api.s(member, "memberName"), "storeId", storeId, "storeName", Api.s(st, "storeName"),
                "storeTel", Api.s(st, "storeTel"), "orderState", state, "lockState", 0, "evaluationStatus", 0,
                "paymentName", paymentName, "shippingName", shippingName, "shippingFee", Api.money(freight),
                "shippingCode", "", "goodsAmount", Api.money(amount), "discount", Api.money(discount),
                "orderTotalPrice", Api.money(total), "predepositAmount", Api.money(predeposit),
                "orderAmount", Api.money(Math.max(0, total - predeposit)), "refundAmount", "0.00",
                "refundAmountChange", "0.00", "invoice", "不开发票", "orderMessage", "", "planRecvTime", "",
                "createTimeStr", Api.time(now), "addTime", String.valueOf(now), "cancelCause", "", "isDel", 0,
                "isRevise", "", "virtualGoods", virtual, "senderName", Api.s(st, "storeName"),
                "senderMobile", Api.s(st, "storeTel"), "timeout", "", "couponIds", new JsonArray(),
                "address", address == null ? Api.o() : address.deepCopy(), "orderGoodsList", og,
                "orderGoodsListChange", new JsonArray());
        orders.add(o);
        return o;
    }

    // ---- test-only hooks (what the payment providers, the seller and the courier would do) ----

    /** Marks orders (by paySn or orderSn) paid → "20", or credits a recharge (pdrSn). */
    public synchronized boolean pay(String code) {
        boolean done = false;
        for (JsonObject o : orders)
            if ((code.equals(Api.s(o, "paySn")) || code.equals(Api.s(o, "orderSn"))) && "10".equals(Api.s(o, "orderState"))) {
                o.addProperty("orderState", "20");
                o.addProperty("paymentTime", Api.now());
                done = true;
            }
        JsonObject r = byId(recharges, "pdrSn", code);
        if (r != null && Api.i(r, "paid") == 0) {
            r.addProperty("paid", 1);
            addBalance(member(Api.s(r, "pdrMemberId")), Api.d(r, "pdrAmount"));
            done = true;
        }
        return done;
    }

    /** The store ships an order (by orderSn or orderId): "20" → "30". */
    public synchronized boolean ship(String orderSn) {
        JsonObject o = order(orderSn);
        if (o == null || !"20".equals(Api.s(o, "orderState"))) return false;
        o.addProperty("orderState", "30");
        o.addProperty("shippingCode", "SF" + next());
        o.addProperty("shippingTime", Api.now());
        return true;
    }

    /**
     * The seller's next step on an after-sale record (refundId or barterId): answers a pending
     * request (agree or refuse), or, once the buyer has sent goods back, receives them (refund
     * and return: completed and the amount credited to the balance; exchange: the new goods are
     * sent, awaiting the buyer's finishBarter).
     */
    public synchronized boolean sellerStep(String id, boolean agree) {
        JsonObject a = byId(afterSales, "refundId", id);
        if (a == null) a = byId(afterSales, "barterId", id);
        if (a == null) return false;
        return AfterSaleApi.sellerStep(this, a, agree);
    }
}
