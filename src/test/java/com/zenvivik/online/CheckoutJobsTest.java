/*
 * Drives checkout, payment, invoice and balance recharge end to end under Robolectric. Each test
 * logs a member in, seeds cart lines, and walks the screens with inherited helpers that click
 * views, let queued work run and follow the next started activity. It then checks both what the
 * screens show and the orders, coupons and balances held in `ShopServer.store()`. `checkout`,
 * `toPayment` and `unpaidTab` are shared steps the later tests build on. `PayTask`'s paid flag is
 * global state that some tests turn on, and `unpaidAgain` turns it off after each test.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvivik.online.change.activity.OrderDeliveryTimeActivity;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;
import com.zenvivik.online.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, pay, invoice and balance recharge, against the stand-in server and payment stand-ins. */
public class CheckoutJobsTest extends MoneyJobBase {

    /**
     * Runs after every test so that a test which made `PayTask` answer "paid" cannot leak that
     * answer into the next test, which expects an unpaid answer by default.
     */
    @After
    public void unpaidAgain() {
        PayTask.setPaidForTest(false);
    }

    /** Cart tab → 去结算 with every line ticked → the order page. */
    static FillInOrderActivity checkout() {
        // `main()` supplies the host screen whose cart tab holds the settle button; `follow(main)`
        // then returns whatever that click started.
        MainActivity main = main();
        cartTab(main).findViewById(R.id.shopping_car_state).performClick();
        // Lets the click's queued work finish before the started activity is read; without it
        // `follow` may see nothing started yet.
        settle();
        // The cast throws `ClassCastException` if the click opened any screen other than the order
        // page.
        return (FillInOrderActivity) follow(main);
    }

    /** Hands the finished child's result to its caller, as the host does. */
    static void result(Activity caller, Activity child) {
        // The child must already be finishing, or its result code and data might not be final when
        // they are handed back.
        assertTrue(child.isFinishing());
        // Feeds the child's own intent, result code and result data into the caller's
        // `onActivityResult`, then settles so the caller's reaction is applied before the test
        // reads it.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * Collects every order whose `paySn` matches, in store order, because one submission splits
     * into one order per store under a shared pay number. It returns an empty list when nothing
     * matches, and each order must carry a `paySn` field.
     */
    static List<JsonObject> ordersOf(String paySn) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : ShopServer.store().orders) if (paySn.equals(o.get("paySn").getAsString())) l.add(o);
        return l;
    }

    /**
     * Reads one field as a string; a missing key makes `get` return null and the call throws.
     */
    static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /** Checkout: two stores' lines → order page with address and totals → submit → two orders, one pay number → payment. */
    @Test
    public void checkoutMakesOrdersAndOpensPayment() {
        // `threeLines` seeds lines from two stores, so one submission should produce two orders.
        loginMember();
        threeLines();
        FillInOrderActivity fill = checkout();
        String shown = texts(fill.getWindow().getDecorView());
        assertTrue(shown, shown.matches("(?s).*张三.*府前街8号院3-201.*鲜菜小铺.*京郊特产行.*在线支付.*"));
        assertEquals("￥24.80", text(fill, R.id.txt_price_total));
        // Goods 24.80 and freight 13.00 add up to the 37.80 payable shown on the next line.
        assertEquals("+ ￥13.00", text(fill, R.id.txt_price_shipping));     // 5 + 8: both under free freight
        assertEquals("￥37.80", text(fill, R.id.txt_price_total_payfor));

        click(fill, R.id.tv_submit_order);
        Activity pay = follow(fill);
        assertEquals(PaymentActivity.class, pay.getClass());
        Bundle extras = pay.getIntent().getExtras();
        assertEquals("FillInOrderActivity", extras.getString("source"));
        // The extra carries the amount as "37.8" without the trailing zero, while the order page
        // shows "￥37.80".
        assertEquals("37.8", extras.getString("money"));
        assertEquals("当前订单金额：￥37.8", text(pay, R.id.money));
        List<JsonObject> orders = ordersOf(extras.getString("orderCode"));
        assertEquals(2, orders.size());
        assertEquals("10", s(orders.get(0), "orderState"));
        assertEquals("14.00", s(orders.get(0), "orderAmount"));             // 9.00 + 5 freight
        assertEquals("张三", s(orders.get(0).getAsJsonObject("address"), "trueName"));
        // The second store's goods are 24.80 − 9.00 = 15.80; adding its 8 freight gives 23.80, and
        // 14.00 + 23.80 matches the 37.80 total.
        assertEquals("23.80", s(orders.get(1), "orderAmount"));
        assertTrue(ShopServer.store().cart.isEmpty());                      // the lines left the cart
    }

    /** Checkout: no address → refused; pick one from the address list; a delivery time tomorrow. */
    @Test
    public void addressPickAndDeliveryTime() {
        loginMember();
        line("c1", "p3", "g2", "s1", 1);
        // Removes the member's first address so the order page opens with none; it is kept in
        // `addr` and put back later for the address book to offer.
        JsonObject addr = ShopServer.store().addresses.remove(0);
        FillInOrderActivity fill = checkout();
        assertEquals("请选择收货地址", text(fill, R.id.iv_selectadd));
        click(fill, R.id.tv_submit_order);
        assertEquals("请填写收货地址", toast());
        // The store's order count is unchanged, so the refused submission created no order.
        assertTrue(ShopServer.store().orders.size() == 2);
        click(fill, R.id.txt_shippingName);                                 // pickup, then delivery again
        dialogButton(fill.getString(R.string.ziti));
        click(fill, R.id.txt_shippingName);
        dialogButton(fill.getString(R.string.paisong));
        // Clears the earlier toast so the next assertion can only pass on a fresh refusal after
        // switching back to delivery.
        ShadowToast.reset();
        click(fill, R.id.tv_submit_order);
        assertEquals("请填写收货地址", toast());

        ShopServer.store().addresses.add(addr);
        click(fill, R.id.rl_top_address);
        Activity book = follow(fill);
        assertEquals(AddressManagerActivity.class, book.getClass());
        RecyclerView rv = book.findViewById(R.id.recycleView);
        // Tapping the first row picks that address, and `result` then returns it to the order
        // page.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        result(fill, book);
        assertEquals("张三", text(fill, R.id.tv_buyers_name));

        click(fill, R.id.txt_psrq);
        Activity when = follow(fill);
        assertEquals(OrderDeliveryTimeActivity.class, when.getClass());
        click(when, R.id.tv_zzs);                                           // tomorrow
        ((Spinner) when.findViewById(R.id.spinner_hour)).setSelection(2);   // 10
        // Settles between the two spinners so each selection's listener runs before the next one
        // is set.
        settle();
        ((Spinner) when.findViewById(R.id.spinner_minute)).setSelection(1); // 30
        settle();
        click(when, R.id.btn_ok);
        result(fill, when);
        assertEquals("次日 10:30", text(fill, R.id.txt_psrq));

        click(fill, R.id.tv_submit_order);
        // Only the started class is checked here; `getNextStartedActivity` consumes that intent.
        assertEquals(PaymentActivity.class.getName(), shadowOf(fill).getNextStartedActivity().getComponent().getClassName());
        // Index 2 is the order just submitted, after the two orders the store already held.
        JsonObject order = ShopServer.store().orders.get(2);
        assertEquals("a101", s(order.getAsJsonObject("address"), "addressId"));
        assertEquals("10:30", s(order, "planRecvTime"));
        // The next-day choice is sent as `isTodaySend` "1", with the chosen time as
        // `planRecvTime`.
        assertEquals("1", s(order, "isTodaySend"));

        // Opens the delivery-time screen directly with day "1", hour "21", minute "10" and time
        // "08:00" extras, to check what it returns for a late choice of today.
        Activity late = start(OrderDeliveryTimeActivity.class, new Intent(fill, OrderDeliveryTimeActivity.class)
                .putExtra("day", "1").putExtra("hours", "21").putExtra("minutes", "10").putExtra("time", "08:00"));
        click(late, R.id.tv_inv);                                           // today, at 21:10
        click(late, R.id.btn_ok);
        // Even with "today" picked at 21:10, the returned `day` is "1".
        assertEquals("1", shadowOf(late).getResultIntent().getStringExtra("day"));
    }

    /** Checkout checks: a store coupon and the balance come off the total, and the order keeps them. */
    @Test
    public void couponAndBalanceInTheTotal() {
        loginMember();
        line("c1", "p7", "g4", "s2", 4);                                    // 4 × 29.00, free freight from 99
        FillInOrderActivity fill = checkout();
        assertEquals("1张可用", text(fill, R.id.txt_coupon));
        // 4 × 29.00 = 116.00, with no freight because the goods reach the free-freight level of
        // 99.
        assertEquals("￥116.00", text(fill, R.id.txt_price_total_payfor));

        click(fill, R.id.txt_coupon);
        Activity coupons = follow(fill);
        assertEquals(StoreCouponActivity.class, coupons.getClass());
        RecyclerView rv = coupons.findViewById(R.id.store_rv);
        assertTrue(texts(rv), texts(rv).contains("满30减5"));
        // Ticks the coupon in adapter position 1, which is the "满30减5" coupon offered for this
        // store.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_check).performClick();
        click(coupons, R.id.other_btn);
        result(fill, coupons);
        assertEquals("￥5.0", text(fill, R.id.txt_coupon));
        assertEquals("- ￥5.00", text(fill, R.id.txt_price_couponmember));
        // 116.00 − 5.00 coupon = 111.00.
        assertEquals("￥111.00", text(fill, R.id.txt_price_total_payfor));

        click(fill, R.id.cb_isPd);                                            // balance 100.00
        settle();
        assertEquals("- ￥100.00", text(fill, R.id.txt_price_ye));
        // 111.00 − 100.00 balance = 11.00 left to pay online.
        assertEquals("￥11.00", text(fill, R.id.txt_price_total_payfor));

        click(fill, R.id.tv_submit_order);
        Activity pay = follow(fill);
        assertEquals("11.0", pay.getIntent().getExtras().getString("money"));
        JsonObject order = ordersOf(pay.getIntent().getExtras().getString("orderCode")).get(0);
        assertEquals("100.00", s(order, "predepositAmount"));
        assertEquals("11.00", s(order, "orderAmount"));
        // Submitting the order spends the whole balance on the server.
        assertEquals("0.00", s(ShopServer.store().member("1"), "availablePredeposit"));
        // The coupon row `mc1` is marked used (`isUser` 1) once the order keeps it.
        assertEquals(1, Store.byId(ShopServer.store().memberCoupons, "id", "mc1").get("isUser").getAsInt());
    }

    /** Checkout: cash on delivery, and a total the balance covers, skip payment for the success page. */
    @Test
    public void cashOnDeliveryAndZeroTotalGoToSuccess() {
        loginMember();
        line("c1", "p3", "g2", "s1", 1);
        FillInOrderActivity fill = checkout();
        click(fill, R.id.txt_paytype);
        // Choosing cash on delivery changes the submit path: it goes to the success page with no
        // payment screen.
        dialogButton("货到付款");
        assertEquals("货到付款", text(fill, R.id.txt_paytype));
        click(fill, R.id.tv_submit_order);
        assertEquals("订单提交成功", toast());
        Activity done = follow(fill);
        assertEquals(ActPaySuccess.class, done.getClass());
        JsonObject cod = ordersOf(done.getIntent().getExtras().getString("orderCode")).get(0);
        assertEquals("货到付款", s(cod, "paymentName"));
        // The cash-on-delivery order stays in state "10", the state paid orders leave.
        assertEquals("10", s(cod, "orderState"));
        assertEquals("￥7.00", text(done, R.id.txt_payAmount));

        line("c2", "p1", "g1", "s1", 1);                                    // 3.50 + 5 freight
        fill = checkout();
        click(fill, R.id.cb_isPd);
        settle();
        // The 8.50 due is fully covered by the 100.00 balance, so nothing remains to pay online.
        assertEquals("￥0.00", text(fill, R.id.txt_price_total_payfor));
        click(fill, R.id.tv_submit_order);
        done = follow(fill);
        assertEquals(ActPaySuccess.class, done.getClass());
        JsonObject paid = ordersOf(done.getIntent().getExtras().getString("orderCode")).get(0);
        // With a zero total, the order is placed already in the paid state "20" and marked as paid
        // from the balance.
        assertEquals("20", s(paid, "orderState"));
        assertEquals("余额支付", s(paid, "paymentName"));
        // 100.00 − 8.50 = 91.50.
        assertEquals("91.50", s(ShopServer.store().member("1"), "availablePredeposit"));
    }

    /** Invoice: a normal invoice shows on the order page and goes with the order; VAT details are checked and come back. */
    @Test
    public void invoiceNormalAndVat() {
        loginMember();
        line("c1", "p3", "g2", "s1", 1);
        FillInOrderActivity fill = checkout();
        // With no invoice chosen, the order page shows the "no invoice" label.
        assertEquals("不开发票", text(fill, R.id.textView7));
        click(fill, R.id.rl_invoice);
        Activity inv = follow(fill);
        ((EditText) inv.findViewById(R.id.etxt)).setText("ACME");
        ((RadioButton) inv.findViewById(R.id.rb)).setChecked(true);
        // The normal invoice takes the title typed into `etxt` with the `rb` option checked; its
        // title then shows on the order page.
        click(inv, R.id.btn_ok);
        result(fill, inv);
        assertEquals("ACME", text(fill, R.id.textView7));

        click(fill, R.id.rl_invoice);                                       // the VAT invoice instead
        inv = follow(fill);
        // Reopening the invoice screen brings back the normal invoice's saved title.
        assertEquals("ACME", ((EditText) inv.findViewById(R.id.etxt)).getText().toString());
        // `tv_zzs` switches the form to the VAT invoice fields.
        click(inv, R.id.tv_zzs);
        ((EditText) inv.findViewById(R.id.et_corp)).setText("示例商贸有限公司");
        click(inv, R.id.btn_ok);
        // With only the company filled in, the taxpayer number is checked first, and the screen
        // stays open.
        assertEquals("请填写纳税人识别号", toast());
        assertFalse(inv.isFinishing());
        int[] ids = {R.id.et_code, R.id.et_address, R.id.et_tel, R.id.et_bank, R.id.et_account};
        String[] vals = {"91110000X", "顺义区府前街1号", "010-55500000", "农业银行", "6228480000"};
        // Fills the five remaining VAT fields from the parallel `ids` and `vals` arrays.
        for (int k = 0; k < ids.length; k++) ((EditText) inv.findViewById(ids[k])).setText(vals[k]);
        click(inv, R.id.btn_ok);
        result(fill, inv);
        assertEquals("增值税发票", text(fill, R.id.textView7));
        click(fill, R.id.rl_invoice);
        inv = follow(fill);                                                 // saved VAT details come back
        assertEquals("91110000X", ((EditText) inv.findViewById(R.id.et_code)).getText().toString());
        assertEquals("示例商贸有限公司", ((EditText) inv.findViewById(R.id.et_corp)).getText().toString());
        // Leaving with the back button keeps the saved VAT choice on the order page.
        click(inv, R.id.back_btn);

        click(fill, R.id.tv_submit_order);
        Activity pay = follow(fill);
        JsonObject order = ordersOf(pay.getIntent().getExtras().getString("orderCode")).get(0);
        // The order's `invoice` field joins the invoice type and the company name with a space.
        assertEquals("增值税发票 示例商贸有限公司", s(order, "invoice"));
    }

    /** Checkout of three lines up to the payment screen; returns it. */
    static PaymentActivity toPayment() {
        loginMember();
        threeLines();
        FillInOrderActivity fill = checkout();
        click(fill, R.id.tv_submit_order);
        // The cast fails if submitting opened anything other than the payment screen.
        return (PaymentActivity) follow(fill);
    }

    /** The order list that a payment screen opened: on the unpaid tab. */
    static void unpaidTab(Activity pay) {
        // An unpaid answer from a payment channel opens the order list and finishes the payment
        // screen.
        Activity list = follow(pay);
        assertEquals(OrderTotalActivity.class, list.getClass());
        // The `location` extra 1 makes the order list select its unpaid tab, which the tab title
        // confirms.
        assertEquals(1, list.getIntent().getExtras().getInt("location"));
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(pay.isFinishing());
    }

    /** Pay: Alipay and UnionPay answer unpaid → the unpaid orders; a paid Alipay → success page with the amounts. */
    @Test
    public void payAlipayAndUnionPay() {
        PaymentActivity pay = toPayment();
        String paySn = pay.getIntent().getExtras().getString("orderCode");
        // `PayTask` answers unpaid by default, so Alipay leads to the unpaid orders.
        click(pay, R.id.ali_payment);
        unpaidTab(pay);

        // The previous payment screen has finished, so a new one is started with the same intent
        // and the same pay number.
        pay = start(PaymentActivity.class, pay.getIntent());
        click(pay, R.id.union_payment);
        unpaidTab(pay);
        // A failed payment leaves the orders in the unpaid state "10".
        assertEquals("10", s(ordersOf(paySn).get(0), "orderState"));

        pay = start(PaymentActivity.class, pay.getIntent());
        PayTask.setPaidForTest(true);                                       // the test pays ...
        click(pay, R.id.ali_payment);
        ShopServer.store().pay(paySn);                                      // ... and Alipay tells the shop
        assertEquals("支付成功", toast());
        Activity done = follow(pay);
        assertEquals(ActPaySuccess.class, done.getClass());
        List<JsonObject> orders = ordersOf(paySn);
        assertEquals(s(orders.get(0), "orderSn"), text(done, R.id.txt_paySn));
        // `txt_paySn` shows the first order number, and `txt_paySns` lists both order numbers
        // joined by a comma.
        assertEquals(s(orders.get(0), "orderSn") + "," + s(orders.get(1), "orderSn"), text(done, R.id.txt_paySns));
        assertEquals("￥37.80", text(done, R.id.txt_payAmount));
        // After the server records the payment, every order under the pay number moves to state
        // "20".
        assertEquals("20", s(orders.get(1), "orderState"));
    }

    /** Pay: WeChat needs its app (absent here); its result screen hands WeChat's answer to the payment screen. */
    @Test
    public void payWeChatResultScreen() {
        PaymentActivity pay = toPayment();
        click(pay, R.id.wechat_payment);
        // Without the WeChat app installed, tapping WeChat only shows a toast and the payment
        // screen stays open.
        assertEquals("未安装微信或微信版本过低", toast());
        assertFalse(pay.isFinishing());

        // Builds a cancelled `PayResp` whose `prepayId` carries the pay number, then serialises it
        // into a bundle for the SDK's message.
        PayResp resp = new PayResp();                                       // what WeChat would send back
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx" + pay.getIntent().getExtras().getString("orderCode");
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Addresses the message to this app's `WXPayEntryActivity`, so `MMessageActV2.send` starts
        // that screen with the response.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wxstandin";
        args.bundle = b;
        assertTrue(MMessageActV2.send(pay, args));
        Activity wx = follow(pay);
        assertEquals(WXPayEntryActivity.class, wx.getClass());
        // The entry screen finishes right after passing the answer on, and the payment screen then
        // treats the cancel as unpaid.
        assertTrue(wx.isFinishing());
        unpaidTab(pay);
    }

    /** Balance recharge: balance from the server, an empty amount refused, 50 → recharge → payment (unpaid, then paid). */
    @Test
    public void balanceRecharge() {
        loginMember();
        Activity account = start(AccountManagerActivity.class);
        click(account, R.id.balance_charge_layout);
        Activity charge = follow(account);
        assertEquals(BalanceChargeActivity.class, charge.getClass());
        // The balance shown comes from the server's member record.
        assertEquals("¥100.00", text(charge, R.id.txt_balance));
        click(charge, R.id.charge_next);
        assertEquals("请输入金额", toast());
        // An empty amount is refused before any recharge record is created.
        assertTrue(ShopServer.store().recharges.isEmpty());

        ((EditText) charge.findViewById(R.id.etxt_recharge)).setText("50");
        click(charge, R.id.charge_next);
        PaymentActivity pay = (PaymentActivity) follow(charge);
        // The `source` extra "charge" tells the payment screen it is paying a recharge, not an
        // order.
        assertEquals("charge", pay.getIntent().getExtras().getString("source"));
        assertEquals("在线支付金额：￥50", text(pay, R.id.money));
        JsonObject r = ShopServer.store().recharges.get(0);
        assertEquals("50.00", s(r, "pdrAmount"));
        click(pay, R.id.ali_payment);
        // An unpaid answer on a recharge only shows a toast and keeps the payment screen open,
        // unlike the order path.
        assertEquals("充值已取消", toast());
        assertFalse(pay.isFinishing());

        PayTask.setPaidForTest(true);
        click(pay, R.id.ali_payment);
        // The recharge is paid under its own `pdrSn`, not an order pay number.
        ShopServer.store().pay(s(r, "pdrSn"));
        assertEquals("充值成功", toast());
        // The payment screen's result is handed back to the recharge screen, which then finishes
        // as well.
        result(charge, pay);
        assertTrue(charge.isFinishing());
        // 100.00 + 50.00 recharged = 150.00.
        assertEquals("150.00", s(ShopServer.store().member("1"), "availablePredeposit"));
    }
}
