// Stand-in shop server (test code): after-sales — refund (money only), return and exchange
// requests on paid orders (orderapi/{refundOrder|returnOrder|barterOrder}), the buyer sending
// goods back ({returnDelivery|barterDelivery}), lists, details with their logs, re-applying
// after a refusal and confirming an exchange. States as the app reads them: refund/return
// sellerState 1 pending, 2 agreed, 3 refused; goodsState 1 to send back, 2 sent, 3 received;
// refundState 3 completed. Exchange sellerState 10 pending, 30 agreed, 40 refused; goodsState
// 1 to send back, 2 sent, 4 new goods sent, 5 completed. The seller acts through Store.sellerStep.
package com.zenvivik.online.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class AfterSaleApi extends Api {
    private AfterSaleApi() {
    }

    private static void log(JsonObject a, String operator, String info) {
        String key = a.has("barterId") ? "shopBarterLogList" : "returnLogList";
        if (!a.has(key)) a.add(key, arr());
        a.getAsJsonArray(key).add(o("operator", operator, "stateInfo", info, "createTimeStr", now()));
    }

    private static void unlock(Store s, JsonObject a) {
        JsonObject o = s.order(s(a, "orderId"));
        if (o != null) o.addProperty("lockState", 0);
    }

    /** The seller's next step on record a (see Store.sellerStep). */
    static boolean sellerStep(Store s, JsonObject a, boolean agree) {
        boolean barter = a.has("barterId");
        int seller = i(a, "sellerState"), goods = i(a, "goodsState");
        if (seller == (barter ? 10 : 1)) {
            a.addProperty("sellerState", agree ? (barter ? 30 : 2) : (barter ? 40 : 3));
            log(a, "商家", agree ? "商家同意申请" : "商家拒绝申请");
            if (!agree) unlock(s, a);
            else if (!barter && i(a, "refundType") == 1) complete(s, a);
            return true;
        }
        if (goods == 2) {
            if (barter) {
                a.addProperty("goodsState", 4);
                log(a, "商家", "商家已收到退回商品并发出新商品");
            } else {
                a.addProperty("goodsState", 3);
                complete(s, a);
            }
            return true;
        }
        return false;
    }

    /** A refund or return is done: money back to the balance, order updated. */
    private static void complete(Store s, JsonObject a) {
        a.addProperty("refundState", 3);
        log(a, "系统", "退款完成，" + s(a, "refundAmount") + "元已退回余额");
        s.addBalance(s.member(s(a, "memberId")), d(a, "refundAmount"));
        JsonObject o = s.order(s(a, "orderId"));
        o.addProperty("refundAmount", money(d(o, "refundAmount") + d(a, "refundAmount")));
        o.addProperty("refundAmountChange", s(o, "refundAmount"));
        o.addProperty("lockState", 0);
        if (s(a, "orderGoodsId").isEmpty() || d(o, "refundAmount") >= d(o, "orderTotalPrice") - 0.001) {
            o.addProperty("orderState", "0");
            o.addProperty("cancelCause", "退款完成");
        }
    }

    private static JsonObject apply(Req q, String method) {
        Store s = q.s;
        JsonObject o = s.order(q.p("orderId"));
        if (o == null || !q.mid().equals(s(o, "memberId"))) return fail("订单不存在");
        if (!Arrays.asList("20", "30", "40").contains(s(o, "orderState"))) return fail("该订单不能申请售后");
        if (q.p("buyerMessage").isEmpty()) return fail("请输入问题描述");
        JsonObject og = null;
        for (JsonElement e : o.getAsJsonArray("orderGoodsList"))
            if (q.p("orderGoodsId").equals(s(e.getAsJsonObject(), "recId"))) og = e.getAsJsonObject();
        if (!q.p("orderGoodsId").isEmpty() && og == null) return fail("订单商品不存在");
        for (JsonObject a : s.afterSales)
            if (s(o, "orderId").equals(s(a, "orderId")) && (q.p("orderGoodsId").isEmpty() || q.p("orderGoodsId").equals(s(a, "orderGoodsId")))
                    && i(a, "refundState") != 3 && i(a, "goodsState") != 5 && i(a, "sellerState") != 3 && i(a, "sellerState") != 40)
                return fail("该商品已申请售后，请勿重复提交");
        boolean refund = method.equals("refundOrder"), barter = method.equals("barterOrder");
        int num = 0; // a whole-order request covers every line
        for (JsonElement e : o.getAsJsonArray("orderGoodsList"))
            if (og == null || og == e) num += i(e.getAsJsonObject(), "goodsNum");
        int n = refund ? num : i(q.p("goodsNum", "1"));
        if (!refund && (n < 1 || n > num)) return fail("退换数量有误");
        // a refund may reach what is left of the order (the cancel screen names its first line)
        double max = d(o, "orderTotalPrice") - d(o, "refundAmount");
        double amount = refund ? d(q.p("refundAmount")) : og == null ? max * n / num : Math.min(max, d(og, "goodsPayPrice") * n);
        if (refund && (amount <= 0 || amount > max + 0.001)) return fail("退款金额不能超过" + money(max) + "元");
        JsonObject st = s.store(s(o, "storeId")), addr = o.getAsJsonObject("address");
        String id = s.nextId();
        JsonObject a = o(barter ? "barterId" : "refundId", id, barter ? "barterSn" : "refundSn", "40" + id,
                "memberId", q.mid(), "orderId", s(o, "orderId"), "orderSn", s(o, "orderSn"), "orderGoodsId", q.p("orderGoodsId"),
                "goodsId", og == null ? "0" : s(og, "goodsId"), "goodsName", og == null ? "全部商品" : s(og, "goodsName"),
                "goodsImage", og == null ? "" : s(og, "goodsImage"), "goodsNum", n, "refundAmount", money(amount),
                "refundType", refund ? 1 : 2, "buyerMessage", q.p("buyerMessage"), "picInfo", q.p("imgUrl"),
                "refundState", 1, "sellerState", barter ? 10 : 1, "goodsState", 1, "sellerMessage", "",
                "storeId", s(st, "storeId"), "storeName", s(st, "storeName"), "trueName", s(st, "storeName"),
                "mobPhone", s(st, "storeTel"), "address", s(st, "storeAddress"), "senderName", s(addr, "trueName"),
                "senderMobile", s(addr, "mobPhone"), "planRecvTime", s(o, "planRecvTime"), "invoiceNo", "",
                "expressName", "", "buyerInvoiceNo", "", "buyerExpressName", "", "isRecyclingGoods", "0",
                "createTime", System.currentTimeMillis(), "createTimeStr", now());
        log(a, "买家", refund ? "买家申请退款" : barter ? "买家申请换货" : "买家申请退货");
        s.afterSales.add(a);
        if (og != null) og.addProperty("isCustomer", 1);
        o.addProperty("lockState", 1);
        return done("提交成功，请等待商家处理");
    }

    private static JsonObject delivery(Req q, boolean barter) {
        JsonObject a = own(q, q.s.afterSales, barter ? "barterId" : "refundId");
        if (a == null) return fail("售后记录不存在");
        if (q.p("expressName").isEmpty() || q.p("invoiceNo").isEmpty()) return fail("请填写物流公司和单号");
        if (i(a, "sellerState") != (barter ? 30 : 2) || i(a, "goodsState") != 1) return fail("当前状态不能填写物流");
        a.addProperty("goodsState", 2);
        for (String k : new String[]{"invoiceNo", "buyerInvoiceNo"}) a.addProperty(k, q.p("invoiceNo"));
        for (String k : new String[]{"expressName", "buyerExpressName"}) a.addProperty(k, q.p("expressName"));
        log(a, "买家", "买家已发货：" + q.p("expressName") + " " + q.p("invoiceNo"));
        return done("提交成功");
    }

    private static List<JsonObject> mine(Req q, boolean barter) {
        List<JsonObject> l = mine(q, q.s.afterSales);
        l.removeIf(a -> a.has("barterId") != barter);
        return l;
    }

    private static JsonObject reapply(Req q, String key) {
        JsonObject a = own(q, q.s.afterSales, key);
        if (a == null) return fail("售后记录不存在");
        boolean barter = key.equals("barterId");
        if (i(a, "sellerState") != (barter ? 40 : 3)) return fail("当前状态不能重新申请");
        a.addProperty("sellerState", barter ? 10 : 1);
        JsonObject o = q.s.order(s(a, "orderId"));
        if (o != null) o.addProperty("lockState", 1);
        log(a, "买家", "买家重新提交申请");
        return done("重新申请成功");
    }

    static void init() {
        for (String m : new String[]{"refundOrder", "returnOrder", "barterOrder"}) member("orderapi/" + m, q -> apply(q, m));
        member("orderapi/returnDelivery", q -> delivery(q, false));
        member("orderapi/barterDelivery", q -> delivery(q, true));
        member("orderapi/returnList", q -> page(q, mine(q, false)));
        member("orderapi/barterList", q -> page(q, mine(q, true)));
        for (String k : new String[]{"refundId", "barterId"})
            member(k.equals("refundId") ? "orderapi/returnDetail" : "orderapi/barterDetail", q -> {
                JsonObject a = own(q, q.s.afterSales, k);
                return a == null ? fail("售后记录不存在") : ok(arr(a));
            });
        member("orderapi/anewReturn", q -> reapply(q, "refundId"));
        member("orderapi/anewRefundReturn", q -> reapply(q, "refundId"));
        member("orderapi/anewShopBarter", q -> reapply(q, "barterId"));
        member("orderapi/finishBarter", q -> {
            JsonObject a = own(q, q.s.afterSales, "barterId");
            if (a == null) return fail("售后记录不存在");
            if (i(a, "goodsState") != 4) return fail("商家尚未发出新商品");
            a.addProperty("goodsState", 5);
            log(a, "买家", "买家确认收到换货商品");
            unlock(q.s, a);
            return done("确认成功");
        });
    }
}
