// Stand-in shop server (test code): checkout and orders — checkout preview, freight per store,
// price quote (goods + freight − promotions − coupons − balance), order creation from chosen cart
// lines (one order per store, shared paySn; removes the lines, uses coupons and balance, takes
// stock), virtual-goods orders, order list by state, detail, cancel, confirm receipt, delete,
// pay-success info, the three payment sign endpoints (they never mark anything paid; see
// Store.pay), and reviews (save, my reviews, delete).
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderApi extends Api {
    static final String COD = "货到付款", ONLINE = "在线支付", BALANCE = "余额支付";

    private OrderApi() {
    }

    /** A price quote of cart lines, per store. */
    static final class Quote {
        final Map<String, List<JsonObject>> byStore;
        final Map<String, double[]> money = new LinkedHashMap<>(); // storeId → {goods, freight, promotion, coupon}
        final Map<String, List<JsonObject>> coupons = new LinkedHashMap<>();
        double predeposit, total;

        Quote(Store s, JsonObject m, List<JsonObject> lines, String freightMode, String couponIds, String activityIds, boolean usePd) {
            byStore = CartApi.byStore(lines);
            String mid = s(m, "memberId");
            List<String> cids = ids(couponIds), aids = ids(activityIds);
            double base = 0;
            for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
                JsonObject st = s.store(e.getKey());
                double sub = CartApi.subtotal(s, e.getValue());
                double fee = "1".equals(freightMode) && sub < d(st, "freeFreight") ? d(st, "freight") : 0, act = 0, cp = 0;
                for (JsonObject a : s.activities)
                    if (aids.contains(s(a, "id")) && i(a, "activityType") == 10 && e.getKey().equals(s(a, "storeId"))
                            && sub >= d(a, "limitWhere")) act += d(a, "couponSource");
                List<JsonObject> used = new ArrayList<>();
                for (JsonObject mc : s.memberCoupons)
                    if (cids.contains(s(mc, "id")) && CouponApi.usable(s, mc, mid, e.getKey(), sub)) {
                        cp += d(Store.byId(s.couponTemplates, "id", s(mc, "couponId")), "couponSource");
                        used.add(mc);
                    }
                coupons.put(e.getKey(), used);
                money.put(e.getKey(), new double[]{sub, fee, act, cp});
                base += Math.max(0, sub + fee - act - cp);
            }
            predeposit = usePd ? Math.min(Math.max(0, d(m, "availablePredeposit")), base) : 0;
            total = r2(base - predeposit);
        }

        double sum(int k) {
            double t = 0;
            for (double[] v : money.values()) t += v[k];
            return r2(t);
        }
    }

    /** Orders of the member with paySn or orderSn equal to code. */
    static List<JsonObject> byCode(Store s, String mid, String code) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.orders)
            if (mid.equals(s(o, "memberId")) && (code.equals(s(o, "paySn")) || code.equals(s(o, "orderSn")))) l.add(o);
        return l;
    }

    private static JsonObject myOrder(Req q, String idOrSn) {
        JsonObject o = q.s.order(idOrSn);
        return o != null && q.mid().equals(s(o, "memberId")) && i(o, "isDel") == 0 ? o : null;
    }

    /** Creates the orders; shippingName "1" delivery, "0" pickup, "2" virtual. */
    private static JsonObject save(Req q, String shippingName, JsonObject address) {
        Store s = q.s;
        List<JsonObject> lines = CartApi.lines(s, q.mid(), q.p("cartIds"));
        if (lines.isEmpty()) return fail("请选择要购买的商品");
        for (JsonObject c : lines) {
            String bad = CartApi.checkQuantity(s, s.spec(s(c, "specId")), i(c, "count"));
            if (bad != null) return fail(bad);
        }
        boolean cod = "2".equals(q.p("paytype"));
        Quote qt = new Quote(s, q.m, lines, shippingName.equals("1") ? "1" : "0", q.p("couponId"), q.p("activityIds"),
                !cod && "1".equals(q.p("isPd")));
        JsonObject inv = Store.byId(s.invoices, "invId", q.p("invoiceId"));
        String paySn = "20" + s.next(), notes = Req.dec(Req.dec(q.p("orderMessages")));
        double pdLeft = qt.predeposit;
        for (Map.Entry<String, List<JsonObject>> e : qt.byStore.entrySet()) {
            double[] v = qt.money.get(e.getKey());
            double due = Math.max(0, v[0] + v[1] - v[2] - v[3]), use = Math.min(pdLeft, due);
            pdLeft -= use;
            boolean paid = !cod && due - use <= 0.001;
            List<JsonObject> ol = new ArrayList<>();
            for (JsonObject c : e.getValue()) ol.add(o("specId", s(c, "specId"), "count", i(c, "count"), "price", CartApi.linePrice(s, c)));
            JsonObject o = s.newOrder(q.m, e.getKey(), ol, paySn, address, shippingName, v[1], v[2] + v[3], use,
                    cod ? COD : paid ? BALANCE : ONLINE, paid ? "20" : "10");
            Matcher mt = Pattern.compile(Pattern.quote(e.getKey()) + "_(.*?)_" + Pattern.quote(e.getKey())).matcher(notes);
            o.addProperty("orderMessage", mt.find() ? mt.group(1) : "");
            o.addProperty("planRecvTime", q.p("planRecvTime"));
            o.addProperty("isTodaySend", q.p("isTodaySend"));
            o.addProperty("invoiceId", s(inv, "invId"));
            if (inv != null) o.addProperty("invoice", "2".equals(s(inv, "invState")) ? "增值税发票 " + s(inv, "invCompany")
                    : "普通发票 " + s(inv, "invTitle") + " " + s(inv, "invContent"));
            if (paid) o.addProperty("paymentTime", now());
            for (JsonObject mc : qt.coupons.get(e.getKey())) {
                mc.addProperty("isUser", 1);
                mc.addProperty("orderId", s(o, "orderId"));
                o.getAsJsonArray("couponIds").add(s(mc, "id"));
            }
            for (JsonObject c : e.getValue()) {
                JsonObject sp = s.spec(s(c, "specId")), g = s.goods(s(c, "goodsId"));
                sp.addProperty("storage", i(sp, "storage") - i(c, "count"));
                g.addProperty("salenum", i(g, "salenum") + i(c, "count"));
            }
        }
        s.addBalance(q.m, -qt.predeposit);
        s.cart.removeAll(lines);
        return ok("订单提交成功", arr(o("paySn", paySn)));
    }

    /** Puts back stock, balance and coupons of an order that will not go on. */
    private static void restore(Store s, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
            JsonObject sp = s.spec(s(e.getAsJsonObject(), "specId"));
            if (sp != null) sp.addProperty("storage", i(sp, "storage") + i(e.getAsJsonObject(), "goodsNum"));
        }
        s.addBalance(s.member(s(o, "memberId")), d(o, "predepositAmount"));
        for (JsonElement id : o.getAsJsonArray("couponIds")) {
            JsonObject mc = Store.byId(s.memberCoupons, "id", id.getAsString());
            if (mc != null) {
                mc.addProperty("isUser", 0);
                mc.addProperty("orderId", "");
            }
        }
    }

    /** What an orderCode (paySn, orderSn or recharge pdrSn) still has to pay, or a failure. */
    private static Object[] payTarget(Req q) {
        String code = q.p("orderCode");
        double due = 0;
        boolean known = false;
        for (JsonObject o : byCode(q.s, q.mid(), code)) {
            known = true;
            if ("10".equals(s(o, "orderState"))) due += d(o, "orderAmount");
        }
        JsonObject r = Store.byId(q.s.recharges, "pdrSn", code);
        if (r != null && q.mid().equals(s(r, "pdrMemberId"))) {
            known = true;
            if (i(r, "paid") == 0) due += d(r, "pdrAmount");
        }
        if (!known) return new Object[]{fail("订单不存在")};
        if (due <= 0) return new Object[]{fail("订单已支付或无需支付")};
        return new Object[]{null, code, money(due)};
    }

    static void init() {
        member("cartapi/subToOrder", q -> {
            Store s = q.s;
            List<JsonObject> lines = CartApi.lines(s, q.mid(), q.p("cartId"));
            if (lines.isEmpty()) return fail("请选择要购买的商品");
            JsonArray addr = new JsonArray();
            JsonObject def = s.defaultAddress(q.mid());
            if (def != null) addr.add(def);
            for (JsonObject a : s.addresses) if (q.mid().equals(s(a, "memberId")) && a != def) addr.add(a);
            JsonObject coupons = CouponApi.usableByStore(s, q.mid(), lines);
            int n = 0;
            for (Map.Entry<String, JsonElement> e : coupons.entrySet()) n += e.getValue().getAsJsonArray().size();
            double bal = d(q.m, "availablePredeposit");
            Calendar c = Calendar.getInstance();
            JsonObject r = ok(arr(o("cartVoList", CartApi.groups(s, lines), "addressList", addr, "couponCount", n,
                    "memberAvailable", bal <= 0 ? "0" : money(bal), "couponMemberMap", coupons)));
            r.addProperty("hours", String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
            r.addProperty("minutes", String.valueOf(c.get(Calendar.MINUTE)));
            return r;
        });
        member("cartapi/addShippingWeight", q -> {
            JsonObject m = new JsonObject();
            Quote qt = new Quote(q.s, q.m, CartApi.lines(q.s, q.mid(), q.p("cartIds")), "1", "", q.p("activityIds"), false);
            for (Map.Entry<String, double[]> e : qt.money.entrySet())
                m.add(e.getKey(), o("kd", e.getValue()[1], "py", 0, "es", 0, "type", 1));
            return ok(arr(m));
        });
        member("cartapi/getPrice", q -> {
            List<JsonObject> lines = CartApi.lines(q.s, q.mid(), q.p("cartIds"));
            if (lines.isEmpty()) return fail("请选择要购买的商品");
            Quote qt = new Quote(q.s, q.m, lines, q.p("freight", "1"), q.p("couponId"), q.p("activityIds"), "1".equals(q.p("isPd")));
            return ok(arr(o("totalGoodsPrice", qt.sum(0), "totalFreight", qt.sum(1), "conditionPrice", qt.sum(2),
                    "couponPrice", qt.sum(3), "predepositAmount", r2(qt.predeposit), "totalPrice", qt.total, "msg", "")));
        });
        member("orderapi/saveorderH5", q -> {
            String aid = q.p("addressId");
            if (aid.isEmpty() || aid.equals("0"))
                return save(q, "0", o("trueName", q.p("quhuoName"), "mobPhone", q.p("quhuoMoblie"), "address", "到店自提"));
            JsonObject a = Store.byId(q.s.addresses, "addressId", aid);
            if (a == null || !q.mid().equals(s(a, "memberId"))) return fail("请填写收货地址");
            return save(q, "1", a);
        });
        member("orderapi/saveVirOrder", q -> {
            if (!q.p("phoneNum").matches("1\\d{10}")) return fail("请输入正确的手机号");
            return save(q, "2", o("trueName", s(q.m, "memberTruename"), "mobPhone", q.p("phoneNum"), "address", ""));
        });
        member("orderapi/orderlist", q -> {
            List<String> states = ids(q.p("status"));
            List<JsonObject> l = mine(q, q.s.orders);
            l.removeIf(o -> i(o, "isDel") == 1 || !states.isEmpty() && !states.contains(s(o, "orderState")));
            JsonObject r = page(q, l);
            r.add("orderInvoice", arr());
            return r;
        });
        member("orderapi/orderdetail", q -> {
            JsonObject o = myOrder(q, q.p("orderid"));
            if (o == null) return fail("订单不存在");
            JsonObject inv = Store.byId(q.s.invoices, "invId", s(o, "invoiceId"));
            JsonObject r = ok(arr(o));
            r.add("orderInvoice", inv != null && "2".equals(s(inv, "invState")) ? arr(inv) : arr());
            return r;
        });
        member("orderapi/cancleorder", q -> {
            JsonObject o = myOrder(q, q.p("ordersn"));
            if (o == null) return fail("订单不存在");
            if (!java.util.Arrays.asList("10", "50", "60").contains(s(o, "orderState"))) return fail("当前订单状态不能取消");
            restore(q.s, o);
            o.addProperty("orderState", "0");
            o.addProperty("cancelCause", "买家取消订单");
            return done("订单已取消");
        });
        member("orderapi/finishorder", q -> {
            JsonObject o = myOrder(q, q.p("ordersn"));
            if (o == null) return fail("订单不存在");
            if (!"30".equals(s(o, "orderState"))) return fail("订单尚未发货，不能确认收货");
            o.addProperty("orderState", "40");
            o.addProperty("finnshedTime", now());
            q.s.addPoints(q.m, (int) d(o, "orderTotalPrice"), "order", "订单" + s(o, "orderSn") + "完成");
            return done("确认收货成功");
        });
        member("orderapi/updateIsDele", q -> {
            JsonObject o = myOrder(q, q.p("orderId"));
            if (o == null) return fail("订单不存在");
            if (!"0".equals(s(o, "orderState")) && !"40".equals(s(o, "orderState"))) return fail("当前订单状态不能删除");
            o.addProperty("isDel", 1);
            return done("删除成功");
        });
        member("orderapi/getOrderPay", q -> {
            List<JsonObject> l = byCode(q.s, q.mid(), q.p("paySn"));
            if (l.isEmpty()) return fail("订单不存在");
            double total = 0, due = 0;
            StringBuilder sns = new StringBuilder();
            for (JsonObject o : l) {
                total += d(o, "orderTotalPrice");
                due += d(o, "orderAmount");
                sns.append(sns.length() > 0 ? "," : "").append(s(o, "orderSn"));
            }
            // ActPaySuccess shows data[0].orderSn, and msg as the line of all order numbers (hidden when empty).
            return ok(l.size() > 1 ? sns.toString() : "", arr(o("paySn", s(l.get(0), "paySn"), "orderSn", s(l.get(0), "orderSn"),
                    "orderId", s(l.get(0), "orderId"), "orderTotalPrice", money(total), "payAmount", money(due), "orderList", list(l))));
        });
        // The order string has a fixed app_id and sign, unlike an Alipay app-pay order string,
        // which must carry a signature made with the merchant's private key before the Alipay
        // client accepts it.
        member("alipay/api/alipaySignOrderInfo", q -> {
            Object[] t = payTarget(q);
            if (t[0] != null) return (JsonObject) t[0];
            return ok("成功", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + t[1] + "&total_amount=" + t[2]
                    + "&subject=zenvivik&sign=stand-in");
        });
        // The tn is built from the order code here, whereas a UnionPay transaction number is
        // issued by UnionPay for each payment.
        member("unionpay/api/tounionpay", q -> {
            Object[] t = payTarget(q);
            if (t[0] != null) return (JsonObject) t[0];
            JsonObject r = ok("成功", null);
            r.addProperty("tn", "stand-in-tn-" + t[1]);
            return r;
        });
        // The appid, partnerid and sign are fixed and the prepayid is made from the order code,
        // whereas WeChat Pay issues the prepay id and these fields must be signed with the
        // merchant key.
        member("wxpay/api/towxpayInfo", q -> {
            Object[] t = payTarget(q);
            if (t[0] != null) return (JsonObject) t[0];
            return ok("成功", o("appid", "wxstandin", "partnerid", "1900000000", "prepayid", "wx" + t[1],
                    "packageValue", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        });
        member("reviews/api/saveReviews", q -> {
            Store s = q.s;
            JsonObject o = myOrder(q, q.p("orderSn"));
            if (o == null) return fail("订单不存在");
            if (!"40".equals(s(o, "orderState"))) return fail("订单完成后才能评价");
            if (q.p("gevalContent").isEmpty()) return fail("请填写评价内容");
            JsonObject og = null;
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
                JsonObject x = e.getAsJsonObject();
                if (q.p("recId").equals(s(x, "recId"))) og = x;
            }
            if (og == null) return fail("订单商品不存在");
            if (i(og, "evaluationStatus") == 1) return fail("该商品已评价");
            og.addProperty("evaluationStatus", 1);
            for (JsonElement e : o.getAsJsonArray("orderGoodsList")) all &= i(e.getAsJsonObject(), "evaluationStatus") == 1;
            if (all) o.addProperty("evaluationStatus", 1);
            long now = System.currentTimeMillis();
            s.reviews.add(o("gevalId", s.nextId(), "memberId", q.mid(), "goodsId", s(og, "goodsId"), "specId", s(og, "specId"),
                    "storeId", s(o, "storeId"), "recId", s(og, "recId"), "orderSn", s(o, "orderSn"),
                    "gevalScore", Math.max(1, Math.min(5, (int) Math.round(d(q.p("gevalScore", "5"))))),
                    "gevalContent", q.p("gevalContent"), "gevalImage", q.p("imgUrl"), "gevalIsAnonymous", i(q.p("gevalIsAnonymous")),
                    "gevalFrommembername", s(q.m, "memberTruename"), "gevalFrommemberAvatar", s(q.m, "memberAvatar"),
                    "sevalDesccredit", d(q.p("sevalDesccredit", "5")), "sevalServicecredit", d(q.p("sevalServicecredit", "5")),
                    "sevalDeliverycredit", d(q.p("sevalDeliverycredit", "5")), "specInfo", s(og, "specInfo"),
                    "gevalGoodsName", s(og, "goodsName"), "gevalGoodsPrice", s(og, "goodsPrice"), "goodsImage", s(og, "goodsImage"),
                    "createTimeStr", time(now), "gevalAddTime", now));
            s.addPoints(q.m, 10, "comments", "评价商品");
            return done("评价成功");
        });
        member("memberapi/reviewsBuyerList", q -> {
            return page(q, mine(q, q.s.reviews));
        });
        member("memberapi/deleteGevalById", q -> {
            JsonObject r = own(q, q.s.reviews, "gevalId");
            if (r == null) return fail("评价不存在");
            q.s.reviews.remove(r);
            return done("删除成功");
        });
    }
}
