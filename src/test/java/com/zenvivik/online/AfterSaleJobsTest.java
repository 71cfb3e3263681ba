/*
 * Drives the after-sales screens through the UI and checks both the toasts and the records that
 * ShopServer's Store keeps. afterSales opens the customer-service list from the Mine tab. filed
 * creates requests directly through NetworkService so that a test can start from an existing
 * refund, return or exchange, and Store.sellerStep then plays the seller's answer. back passes a
 * finished form's result to the list that started it, which is how the tests see the rows refresh.
 * latest reads the newest after-sales record, so it has to be read right after the submit it
 * checks.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.zenvivik.online.OrderJobsTest.answer;
import static com.zenvivik.online.OrderJobsTest.laidOut;
import static com.zenvivik.online.OrderJobsTest.main;
import static com.zenvivik.online.OrderJobsTest.order;
import static com.zenvivik.online.OrderJobsTest.pickPhoto;
import static com.zenvivik.online.OrderJobsTest.row;
import static com.zenvivik.online.OrderJobsTest.str;
import static com.zenvivik.online.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales requests (refund, return, exchange) and their progress, sending goods back. */
public class AfterSaleJobsTest extends JobBase {

    /**
     * Taps the Mine tab and then the customer-service entry, and returns the screen that the
     * second tap opened.
     */
    static Activity afterSales() {
        MainActivity main = main();
        click(main, R.id.radioMine);
        click(main, R.id.customer_service);
        return follow(main);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void back(Activity from, Activity to) {
        // The intent that started the form identifies the request being answered; settle lets the
        // list run its reload before the caller inspects rows.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
    }

    /**
     * Throws if no request has been filed yet, because the index would be -1.
     */
    static JsonObject latest() {
        Store s = ShopServer.store();
        return s.afterSales.get(s.afterSales.size() - 1);
    }

    /** A request filed earlier through the app's own client (line -1: the whole order); returns its id. */
    static String filed(String method, String orderSn, int line, String amountOrNum) throws IOException {
        JsonObject o = order(orderSn);
        Map<String, String> m = new HashMap<>();
        m.put("orderId", o.get("orderId").getAsString());
        // An empty orderGoodsId marks a request for the whole order rather than for one line.
        m.put("orderGoodsId", line < 0 ? "" : o.getAsJsonArray("orderGoodsList").get(line).getAsJsonObject().get("recId").getAsString());
        m.put("buyerMessage", "有损坏");
        // Refunds carry an amount, while returns and exchanges carry a goods count.
        m.put(method.equals("refundOrder") ? "refundAmount" : "goodsNum", amountOrNum);
        // A result of 1 from the API means the request was accepted; any other value fails the
        // test here, before latest is read.
        assertEquals(1, NetworkService.getInstance().getAPI().customerService(method, m).execute().body().result);
        // Exchanges are stored under barterId, and refunds and returns under refundId.
        return latest().get(method.equals("barterOrder") ? "barterId" : "refundId").getAsString();
    }

    @Test
    public void returnOneLineWithPhoto() throws IOException {
        Activity cs = afterSales();
        RecyclerView rv = cs.findViewById(R.id.rv);
        // The account starts with two orders listed for after-sales.
        assertEquals(2, rv.getAdapter().getItemCount());
        ListView lines = row(rv, 0).findViewById(R.id.list_initem);
        lines.getChildAt(0).findViewById(R.id.btn).performClick();
        settle();
        InputRejectProductActivity form = (InputRejectProductActivity) follow(cs);
        // The refund field opens prefilled with the line's amount.
        assertEquals("15.8", form.refund.getText().toString());

        // After switching to return, the count starts at 1 and cannot go above the bought quantity
        // or below 1, and each limit shows its own toast.
        click(form, R.id.radiobutton2); // return
        assertEquals("1", form.etxtNumber.getText().toString());
        click(form, R.id.iv_add);
        assertEquals("商品数量不应大于购买数量", toast());
        click(form, R.id.iv_sub);
        assertEquals("最少选择一件商品", toast());
        click(form, R.id.btn_submit);
        // Submitting with an empty description is refused before any request is sent.
        assertEquals("请输入问题描述", toast());

        type(form, R.id.etxt_content, "枣子发霉");
        pickPhoto(form, R.id.img_add);
        click(form, R.id.btn_submit);
        assertEquals("提交成功，请等待商家处理", toast());
        assertTrue(form.isFinishing());
        JsonObject a = latest();
        // refundType 2 is how the stored record marks a return, as opposed to a refund.
        assertEquals(2, a.get("refundType").getAsInt());
        assertEquals("枣子发霉", a.get("buyerMessage").getAsString());
        // The picked photo is uploaded first, and its server path is stored with the request.
        assertTrue(a.get("picInfo").getAsString().startsWith("/upload/"));

        back(cs, form);
        lines = row(rv, 0).findViewById(R.id.list_initem);
        // Once the request exists, both the line's button and the whole-order button are hidden.
        assertEquals(View.GONE, lines.getChildAt(0).findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.btn4).getVisibility());
    }

    @Test
    public void cancelOfPaidOrderShowsTheExactSumOfPaymentAndBalance() {
        Store s = ShopServer.store();
        s.newOrder(s.member("1"), "s1", Arrays.asList(OrderJobsTest.line("p3", 1)), "210", s.defaultAddress("1"),
                "1", 1.30, 0, 1.10, "在线支付", "10");                   // 2.20 paid and 1.10 of balance
        s.pay("210");
        Activity cs = afterSales();
        tap(row((RecyclerView) cs.findViewById(R.id.rv), 0), R.id.btn3);
        InputRejectOrderActivity cancel = (InputRejectOrderActivity) follow(cs);
        assertEquals("3.3", cancel.refund.getText().toString());
    }

    @Test
    public void wholeOrderRequestsAndCancelOfPaidOrder() {
        Store s = ShopServer.store();
        JsonObject paid = s.newOrder(s.member("1"), "s1", Arrays.asList(OrderJobsTest.line("p3", 2),
                OrderJobsTest.line("p1", 1)), "209", s.defaultAddress("1"), "1", 0, 0, 0, "在线支付", "10");
        s.pay("209");
        Activity cs = afterSales();
        RecyclerView rv = cs.findViewById(R.id.rv);
        // The new order 209 joins the two existing ones and takes row 0.
        assertEquals(3, rv.getAdapter().getItemCount());
        tap(row(rv, 0), R.id.btn3); // cancel the paid, unshipped order
        InputRejectOrderActivity cancel = (InputRejectOrderActivity) follow(cs);
        assertEquals("7.5", cancel.refund.getText().toString());
        click(cancel, R.id.btn_submit);
        // An empty reason makes the cancel form refuse with the submission-failed text.
        assertEquals(str(R.string.submission_failed), toast());
        type(cancel, R.id.etxt_content, "不想要了");
        click(cancel, R.id.btn_submit);
        assertEquals("提交成功，请等待商家处理", toast());
        String id = latest().get("refundId").getAsString();
        assertEquals("7.50", latest().get("refundAmount").getAsString());
        // Filing the cancel locks the order (lockState 1) until the seller answers.
        assertEquals(1, paid.get("lockState").getAsInt());
        s.sellerStep(id, true);
        // Once the seller agrees, the order's state drops to "0" and the member's available
        // predeposit reads 107.50.
        assertEquals("0", paid.get("orderState").getAsString());
        assertEquals("107.50", s.member("1").get("availablePredeposit").getAsString());

        tap(row(rv, 2), R.id.btn4); // whole shipped order 10000001: refund only
        InputRejectProductActivity form = (InputRejectProductActivity) follow(cs);
        // A shipped order offers only a refund, so the return choice is hidden.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.radiobutton2).getVisibility());
        type(form, R.id.etxt_content, "少发了");
        click(form, R.id.btn_submit);
        assertEquals("", latest().get("orderGoodsId").getAsString());
        assertEquals("7.50", latest().get("refundAmount").getAsString());

        tap(row(rv, 1), R.id.btn4); // whole finished order 10000002: return all of it
        form = (InputRejectProductActivity) follow(cs);
        click(form, R.id.radiobutton2);
        click(form, R.id.iv_add);
        // For a whole-order return the count is fixed, so tapping the add control only shows a
        // toast.
        assertEquals("商品数量不可更改", toast());
        type(form, R.id.etxt_content, "全部退货");
        click(form, R.id.btn_submit);
        assertEquals("提交成功，请等待商家处理", toast());
        assertEquals(2, latest().get("refundType").getAsInt());
        assertEquals("15.80", latest().get("refundAmount").getAsString());
    }

    @Test
    public void returnProgressSendBackAndResubmit() throws IOException {
        loginMember();
        String ret = filed("returnOrder", "10000002", 0, "1");
        String refused = filed("refundOrder", "10000001", 0, "4.00");
        Store s = ShopServer.store();
        // The return is accepted and the refund is refused, so the progress list shows one row of
        // each kind.
        s.sellerStep(ret, true);
        s.sellerStep(refused, false);
        Activity cs = afterSales();
        click(cs, R.id.progress_search);
        Activity ps = follow(cs);
        RecyclerView rv = ps.findViewById(R.id.rv);
        // Row 0 holds the refused refund and row 1 the accepted return.
        assertTrue(texts(row(rv, 0)).contains("状态：商家不同意"));
        String r1 = texts(row(rv, 1));
        assertTrue(r1, r1.contains(str(R.string.status_businesses_agree_to_return)) && r1.contains("京郊红枣"));

        tap(row(rv, 1), R.id.btn_reject_goods); // 退货: send the goods back
        Activity express = follow(ps);
        // The express form checks the company name first, then the tracking number, and shows one
        // toast per missing field.
        click(express, R.id.btn_submit);
        assertEquals(str(R.string.distribution_company_can_not_be_empty), toast());
        type(express, R.id.etxt_name, "顺丰");
        click(express, R.id.btn_submit);
        assertEquals(str(R.string.express_number_can_not_be_empty), toast());
        type(express, R.id.etxt_no, "SF123");
        click(express, R.id.btn_submit);
        assertTrue(express.isFinishing());
        JsonObject a = Store.byId(s.afterSales, "refundId", ret);
        // goodsState 2 records that the buyer has sent the goods back, together with the express
        // name given.
        assertEquals(2, a.get("goodsState").getAsInt());
        assertEquals("顺丰", a.get("expressName").getAsString());
        back(ps, express);
        // Only after the result is passed back does the row show the in-progress status.
        assertTrue(texts(row(rv, 1)).contains(str(R.string.status_in_the)));

        tap(row(rv, 1), R.id.btn_progress);
        String progress = texts(follow(ps).getWindow().getDecorView());
        // The progress log shows the tracking number both as a field and in the buyer-shipped
        // entry.
        assertTrue(progress, progress.contains("物流单号：SF123") && progress.contains("买家已发货：顺丰 SF123"));
        tap(row(rv, 1), R.id.btn_reject_detail);
        String detail = texts(follow(ps).getWindow().getDecorView());
        assertTrue(detail, detail.contains("退货详情") && detail.contains("【￥15.80】"));

        // On a refused request the same button resubmits, and the seller state returns to 1.
        tap(row(rv, 0), R.id.btn_reject_goods); // 重新申请 after the refusal
        assertEquals("重新申请成功", toast());
        assertEquals(1, Store.byId(s.afterSales, "refundId", refused).get("sellerState").getAsInt());
        assertTrue(texts(row(rv, 0)).contains(str(R.string.status_in_the)));
    }

    @Test
    public void exchangeSendBackConfirmAndResubmit() throws IOException {
        loginMember();
        String swap = filed("barterOrder", "10000002", 0, "1");
        String refused = filed("barterOrder", "10000001", 1, "1");
        Store s = ShopServer.store();
        s.sellerStep(swap, true);
        s.sellerStep(refused, false);
        Activity cs = afterSales();
        click(cs, R.id.progress_search);
        Activity ps = follow(cs);
        // Exchanges are listed under a second tab, which uses its own RecyclerView id.
        click(ps, R.id.order_btn2);
        RecyclerView rv = ps.findViewById(R.id.rcy_customer_service);
        assertTrue(texts(row(rv, 0)).contains(str(R.string.status_merchants_no_agreed_to_exchange)));
        assertTrue(texts(row(rv, 1)).contains(str(R.string.status_merchants_agreed_to_exchange)));

        tap(row(rv, 1), R.id.btn_change_goods); // 换货: send the goods back
        Activity express = follow(ps);
        type(express, R.id.etxt_name, "圆通");
        type(express, R.id.etxt_no, "YT9");
        click(express, R.id.btn_submit);
        JsonObject a = Store.byId(s.afterSales, "barterId", swap);
        assertEquals(2, a.get("goodsState").getAsInt());
        assertEquals("YT9", a.get("buyerInvoiceNo").getAsString());
        // A second seller step on the accepted exchange ships the new goods, which enables the
        // buyer's confirm button.
        s.sellerStep(swap, true); // the new goods go out
        back(ps, express);
        tap(row(rv, 1), R.id.btn_confirm);
        // Confirming goes through a dialog; accepting it sets goodsState to 5 and the row to
        // completed.
        answer(str(R.string.make_sure));
        assertEquals(5, a.get("goodsState").getAsInt());
        assertTrue(texts(row(rv, 1)).contains(str(R.string.status_completed)));

        tap(row(rv, 1), R.id.btn_progress);
        Activity log = follow(ps);
        // For exchanges the progress button opens ChangeGoodsExpressActivity rather than the
        // refund progress screen.
        assertEquals(ChangeGoodsExpressActivity.class, log.getClass());
        assertTrue(texts(log.getWindow().getDecorView()).contains("买家确认收到换货商品"));

        tap(row(rv, 0), R.id.btn_change_goods); // 重新申请
        assertEquals("重新申请成功", toast());
        // A resubmitted exchange gets seller state 10, and the refusal text disappears from its
        // row.
        assertEquals(10, Store.byId(s.afterSales, "barterId", refused).get("sellerState").getAsInt());
        assertFalse(texts(row(rv, 0)).contains(str(R.string.status_merchants_no_agreed_to_exchange)));
    }
}
