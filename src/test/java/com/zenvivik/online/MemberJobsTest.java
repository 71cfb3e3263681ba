/*
 * Drives member-side screens under Robolectric against the test ShopServer's store. It covers
 * coupons received on a store page and spent at checkout, the points log, followed goods and
 * stores, browsing history, and chat and phone contact. Each test seeds or reads
 * ShopServer.store() directly, then reaches a screen either by starting it with an Intent extra or
 * by logging in and tapping an entry on MainActivity's Mine tab. Small helpers find ViewPager
 * pages, RecyclerView rows and dialog buttons by label, and each interaction is followed by
 * settle() before assertions read on-screen text, toasts, started Intents or the store's records
 * and last requests.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, points log, favourites, browsing history, contact. */
public class MemberJobsTest extends JobBase {

    /** Logged in, MainActivity as the splash opens it, on the Mine tab. */
    private static MainActivity mineTab() {
        // loginMember runs before the activity is built, so MainActivity starts with a member
        // already logged in.
        loginMember();
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false));
        click(main, R.id.radioMine);
        return main;
    }

    /** Taps a Mine entry and builds the screen it starts. */
    private static Activity open(MainActivity main, int id) {
        click(main, id);
        // The result is whatever follow builds from the intent the tap started; callers cast it to
        // the screen they expect, so a wrong id surfaces as a ClassCastException.
        return follow(main);
    }

    /**
     * Starts cls with one string extra, e.g. storeId=s1 for MerchantActivity or specId=p1 for
     * GoodsDetailActivity2.
     */
    private static <A extends Activity> A startWith(Class<A> cls, String key, String value) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /** Taps the button labelled {@code label} on the topmost dialog that has one. */
    private static void answer(String label) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs are walked from the last shown to the first, so when several carry the label the
        // newest wins; dismissed dialogs are skipped by the isShowing check.
        for (int k = shown.size() - 1; k >= 0; k--) {
            Dialog d = shown.get(k);
            View b = d.isShowing() ? find(d.getWindow().getDecorView(), label) : null;
            if (b != null) {
                b.performClick();
                settle();
                return;
            }
        }
        // Reached only when no showing dialog holds a TextView whose whole text equals the label.
        throw new AssertionError("no dialog with " + label);
    }

    /**
     * Depth-first search of the view tree in child order; a TextView matches only when its entire
     * text equals label, so a longer text containing it does not match; null when nothing matches.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    /** Shows page {@code index} of the screen's ViewPager and returns its fragment's view. */
    private static View page(FragmentActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        settle();
        // The visible page is chosen by its user-visible hint rather than by its place in the
        // fragment list, and only fragments whose view has been built count.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        throw new AssertionError("no page " + index);
    }

    /** The texts of row {@code position} of the list {@code id} in {@code v}, scrolled into view. */
    private static String row(View v, int id, int position) {
        RecyclerView rv = v.findViewById(id);
        // Scrolling first makes the list bind that row; scrolling near the end also makes lists
        // that load on scroll ask for their next page, which the history paging test relies on.
        rv.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // A row that still has no holder gives an empty string instead of failing.
        return h == null ? "" : texts(h.itemView);
    }

    /**
     * Unlike row, this does not scroll: the row must already be bound, or
     * findViewHolderForAdapterPosition returns null and the call throws NullPointerException.
     */
    private static void tap(View v, int id, int position) {
        ((RecyclerView) v.findViewById(id)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static int rows(View v, int id) {
        RecyclerView rv = v.findViewById(id);
        // Counts the adapter's data list rather than its item count, so footer rows are left out;
        // the points test sees 40 rows while position 40 still shows the footer.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?>) rv.getAdapter()).getData().size();
    }

    /** Drags the list's pull-to-refresh frame up from the end of the list, as a user asks for more. */
    private static void pullUp(View frame, RecyclerView rv) {
        // The list is scrolled to its last item first, so the drag starts at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        // The touch begins at mid-width, 10 px above the frame's bottom edge.
        float x = frame.getWidth() / 2f, y = frame.getHeight() - 10f;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves go up by 0, 60, 200 and 400 px, then the finger lifts 400 px above the start.
        for (int d : new int[]{0, 60, 200, 400}) frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y - d, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
    }

    private static void assertDials(Activity a, String number) {
        // Consumes the next started intent, so consecutive calls check dials in order; it must be
        // ACTION_CALL with a tel: URI such as tel:010-55501111.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    private static JsonObject record(Object... kv) {
        JsonObject o = new JsonObject();
        // Takes alternating keys and values and stores each value as a string, so record("isUser",
        // 0) stores "0"; an odd argument count throws ArrayIndexOutOfBoundsException and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    // ---- coupons ----

    @Test
    public void couponReceivedOnStorePageShowsUnderUnusedAndOpensItsRules() {
        loginMember();
        MerchantActivity store = startWith(MerchantActivity.class, "storeId", "s1");
        click(store, R.id.rb_coupon);
        // follow builds the store's coupon list started by the coupon tab.
        Activity list = follow(store);
        View rcy = list.getWindow().getDecorView();
        assertTrue(row(rcy, R.id.rcy_store_coupon, 0).contains("满20减2"));
        tap(rcy, R.id.rcy_store_coupon, 0);
        assertEquals("领取成功", toast());
        // A second tap on the same coupon must be refused, because the member already holds it.
        tap(rcy, R.id.rcy_store_coupon, 0);
        assertEquals("您已领取过该优惠券", toast());

        // Opening through the Mine tab logs in again; the coupon screen pages are unused, used and
        // expired, in that order.
        MyCouponActivity coupons = (MyCouponActivity) open(mineTab(), R.id.coupon);
        String unused = texts(page(coupons, 0)), used = texts(page(coupons, 1)), expired = texts(page(coupons, 2));
        // The unused page must show the store name, amount and rule of the coupon just received
        // beside another unused one, while used and expired coupons stay off it.
        assertTrue(unused, unused.contains("鲜菜小铺\n￥2\n满20减2") && unused.contains("满30减5"));
        assertFalse(unused, unused.contains("满10减1") || unused.contains("无门槛3元"));
        assertTrue(used, used.contains("无门槛3元") && !used.contains("满20减2"));
        assertTrue(expired, expired.contains("好邻居便利店\n￥1\n满10减1\n"));

        // Row 1 of the unused list is the coupon received above, as the activityId cp1 check
        // confirms; its rules screen shows the store restriction, the rule text and the store
        // phone.
        tap(page(coupons, 0), R.id.rcy_no_coupon, 1);
        Activity rules = follow(coupons);
        assertEquals("cp1", rules.getIntent().getStringExtra("activityId"));
        String shown = texts(rules.getWindow().getDecorView());
        assertTrue(shown, shown.contains("仅限鲜菜小铺可用") && shown.contains("满20元减2元") && shown.contains("010-55501111"));
    }

    @Test
    public void couponPickedAtCheckoutLowersThePriceAndMovesToUsed() throws Exception {
        loginMember();
        Store s = ShopServer.store();
        // An unused member coupon mc9 for coupon cp1 (isUser 0, no order) is added so checkout has
        // one to offer.
        s.memberCoupons.add(record("id", "mc9", "memberId", "1", "couponId", "cp1", "isUser", 0, "orderId", ""));
        // The cart line goes through the app's own API client and must return result 1; its cartId
        // is then read from the newest cart record.
        assertEquals(1, NetworkService.getInstance().getAPI()
                .addCart("g2", "p3", "10", "0", "").execute().body().result);
        String cartId = s.cart.get(s.cart.size() - 1).get("cartId").getAsString();
        FillInOrderActivity fill = start(FillInOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FillInOrderActivity.class).putExtra("cartId", cartId).putExtra("activityId", ""));
        click(fill, R.id.txt_coupon);
        // The picker intent is peeked before follow consumes it, so the result can later be
        // delivered against that same request.
        Intent asked = shadowOf(fill).peekNextStartedActivity();
        Activity pick = follow(fill);
        RecyclerView rv = pick.findViewById(R.id.store_rv);
        assertTrue(texts(rv), texts(rv).contains("满20减2"));
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_check).performClick();
        click(pick, R.id.other_btn);
        assertTrue(pick.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so the picker's
        // result code and intent are passed to the checkout screen by hand.
        shadowOf(fill).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        settle();
        assertEquals("￥2.0", ((TextView) fill.findViewById(R.id.txt_coupon)).getText().toString());
        // The price request must carry the chosen member coupon's id.
        assertEquals("mc9", s.lastRequest("cartapi/getPrice").get("couponId"));
        // Worked total: goods 20.00 plus freight 5.00 minus coupon 2.00.
        assertTrue(texts(fill.getWindow().getDecorView()).contains("商品金额：\n￥20.00\n运费：\n+ ￥5.00\n优惠券：\n- ￥2.00\n"));
        click(fill, R.id.tv_submit_order);
        // substring(1) drops the leading dot of the short class name.
        assertEquals("PaymentActivity", shadowOf(fill).getNextStartedActivity().getComponent().getShortClassName().substring(1));
        JsonObject order = s.orders.get(s.orders.size() - 1);
        // Submitting stores a 2.00 discount on the new order and marks mc9 used (isUser 1), which
        // is why it then moves from the unused page to the used page.
        assertEquals("2.00", order.get("discount").getAsString());
        assertEquals(1, Store.byId(s.memberCoupons, "id", "mc9").get("isUser").getAsInt());

        MyCouponActivity coupons = (MyCouponActivity) open(mineTab(), R.id.coupon);
        assertFalse(texts(page(coupons, 0)).contains("满20减2"));
        assertTrue(texts(page(coupons, 1)).contains("满20减2"));
    }

    // ---- points ----

    @Test
    public void pointsShowTotalAndPageThroughTheLogToTheEnd() {
        Store s = ShopServer.store();
        // 37 sign-in entries of 1 point each are added for member 1; with the entries the store
        // already holds, the total is 50 and the log has 40 rows.
        for (int i = 1; i <= 37; i++)
            s.pointsLog.add(record("memberId", "1", "stage", "sign" + i, "points", "1", "desc", "签到", "createTimeStr", "2024-02-01 08:00:00"));
        MyPointActivity points = (MyPointActivity) open(mineTab(), R.id.integral_recode);
        assertEquals("50分", ((TextView) points.findViewById(R.id.tv_money)).getText().toString());
        View root = points.getWindow().getDecorView();
        // The first page holds 20 rows, newest first, so sign37 leads.
        assertEquals(20, rows(root, R.id.mypoint));
        assertTrue(row(root, R.id.mypoint, 0), row(root, R.id.mypoint, 0).startsWith("sign37\n"));
        pullUp(points.findViewById(R.id.rv_refresh), points.findViewById(R.id.mypoint));
        assertEquals(40, rows(root, R.id.mypoint));
        // After one pull the list holds all 40 rows, and the last one is the regist entry.
        assertTrue(row(root, R.id.mypoint, 39), row(root, R.id.mypoint, 39).startsWith("regist\n"));
        pullUp(points.findViewById(R.id.rv_refresh), points.findViewById(R.id.mypoint));
        // A further pull finds nothing: a toast, no new data rows, and a footer at position 40,
        // beyond the data count.
        assertEquals("暂无更多数据", toast());
        assertEquals(40, rows(root, R.id.mypoint));
        assertEquals("没有更多数据了\n", row(root, R.id.mypoint, 40));
    }

    // ---- favourites ----

    @Test
    public void followedGoodsAndStoresListOpenTheirDetailAndUnfollowRemovesTheRow() {
        // Collecting goods p1 and following store s2 leaves exactly one row in each favourites
        // list.
        loginMember();
        GoodsDetailActivity2 goods = startWith(GoodsDetailActivity2.class, "specId", "p1");
        click(goods, R.id.collection);
        assertEquals("已收藏", toast());
        click(startWith(MerchantActivity.class, "storeId", "s2"), R.id.tv_guanzhu);

        MainActivity main = mineTab();
        MyConcernActivity concern = (MyConcernActivity) open(main, R.id.attention_product);
        View goodsPage = page(concern, 0);
        assertTrue(row(goodsPage, R.id.lv_goods, 0).startsWith("有机菠菜\n"));
        tap(goodsPage, R.id.lv_goods, 0);
        Intent detail = shadowOf(concern).getNextStartedActivity();
        assertEquals("p1", detail.getStringExtra("specId"));
        // Unfollowing asks for confirmation; once confirmed, the row leaves the list and the store
        // no longer reports the favourite.
        goodsPage.findViewById(R.id.tv_quese).performClick();
        answer("确定");
        assertEquals("取消成功", toast());
        assertEquals(0, rows(goodsPage, R.id.lv_goods));
        assertFalse(ShopServer.store().isFav("1", "1", "g1"));

        MyConcernActivity stores = (MyConcernActivity) open(main, R.id.attention_store);
        // The store entry opens the same screen already on page 1, so each Mine entry picks the
        // pager's starting page.
        assertEquals(1, ((ViewPager) stores.findViewById(R.id.viewPager)).getCurrentItem());
        View storePage = page(stores, 1);
        assertTrue(row(storePage, R.id.lv_shops, 0).startsWith("京郊特产行\n"));
        tap(storePage, R.id.lv_shops, 0);
        assertEquals("s2", shadowOf(stores).getNextStartedActivity().getStringExtra("storeId"));
        storePage.findViewById(R.id.tv_ques_guanzhu).performClick();
        answer("确定");
        assertEquals("取消关注成功", toast());
        assertEquals(0, rows(storePage, R.id.lv_shops));
        assertFalse(ShopServer.store().isFav("1", "2", "s2"));
    }

    // ---- browsing history ----

    @Test
    public void historyListsViewedGoodsAndStoresNewestFirstDeletesOneAndClears() {
        loginMember();
        // p6 is viewed after p1, so it leads the newest-first goods history.
        startWith(GoodsDetailActivity2.class, "specId", "p1");
        startWith(GoodsDetailActivity2.class, "specId", "p6");
        startWith(MerchantActivity.class, "storeId", "s1");

        LookHistoryActivity history = (LookHistoryActivity) open(mineTab(), R.id.look_through_recode);
        View goods = page(history, 0);
        assertEquals(2, rows(goods, R.id.rv));
        assertTrue(row(goods, R.id.rv, 0).startsWith("京郊红枣\n"));
        assertTrue(row(goods, R.id.rv, 1).startsWith("有机菠菜\n"));
        View stores = page(history, 1);
        assertTrue(row(stores, R.id.rv, 0).startsWith("鲜菜小铺"));

        // The goods page is fetched again because page() returns the view of whichever fragment is
        // visible, and the store page was shown last.
        goods = page(history, 0);
        goods.findViewById(R.id.goods_delete).performClick();
        answer("确定");
        assertEquals("删除成功", toast());
        assertEquals(1, rows(goods, R.id.rv));
        assertTrue(row(goods, R.id.rv, 0).startsWith("有机菠菜\n"));

        // Clearing from the goods page empties only goods history; the store entry for s1 stays in
        // the server store.
        click(history, R.id.other_btn);
        answer("确定");
        assertEquals("清空成功", toast());
        assertEquals(0, rows(goods, R.id.rv));
        List<JsonObject> left = ShopServer.store().history;
        assertEquals(1, left.size());
        assertEquals("s1", left.get(0).get("target").getAsString());

        // Reopening shows the empty-data toast and an empty goods page.
        LookHistoryActivity again = (LookHistoryActivity) open(mineTab(), R.id.look_through_recode);
        assertEquals("暂无数据", toast());
        assertEquals(0, rows(page(again, 0), R.id.rv));
    }

    @Test
    public void historyOpenedAgainAfterPagingToTheEndStartsAtTheFirstPage() {
        // 15 goods entries and 15 store entries give each list a full first page of 10 and a
        // second page of 5.
        for (int i = 1; i <= 15; i++) {
            ShopServer.store().history.add(record("browseId", "hg" + i, "memberId", "1", "browseState", "0", "browseGoodsName", "菠菜" + i, "browseSpecId", "p1"));
            ShopServer.store().history.add(record("browseId", "hs" + i, "memberId", "1", "browseState", "1", "storeName", "小铺" + i, "storeId", "s1"));
        }
        LookHistoryActivity history = (LookHistoryActivity) open(mineTab(), R.id.look_through_recode);
        // On each page, scrolling to row 9 loads the second page (15 rows), and scrolling to row
        // 14 asks for a third page, which is answered with the empty-data toast.
        for (int p = 0; p < 2; p++) {
            View list = page(history, p);
            row(list, R.id.rv, 9);
            assertEquals(15, rows(list, R.id.rv));
            row(list, R.id.rv, 14);
            assertEquals("暂无数据", toast());
        }
        // A new screen must start again from page one, showing 10 rows in each list.
        LookHistoryActivity again = (LookHistoryActivity) open(mineTab(), R.id.look_through_recode);
        for (int p = 0; p < 2; p++) assertEquals(10, rows(page(again, p), R.id.rv));
    }

    // ---- contact ----

    @Test
    public void chatOpensFromHomeAndMinePhoneAsksThenDials() {
        // Credentials are stored here instead of calling loginMember; the chat box must then start
        // with the member's mobile.
        SystemEnv.rememberUserNameAndPassword(ShopServer.MEMBER_MOBILE, ShopServer.MEMBER_PASSWORD);
        MainActivity main = mineTab();
        click(main, R.id.radioMain);
        main.homeFragment.getView().findViewById(R.id.home_news).performClick();
        HuanxinActivity chat = (HuanxinActivity) follow(main);
        View box = chat.findViewById(R.id.huanxin_framelayout);
        assertTrue(texts(box).startsWith(ShopServer.MEMBER_MOBILE + "\n"));

        click(main, R.id.radioMine);
        // The Mine tab's phone entry shows the store number in a confirm dialog before dialing.
        main.findViewById(R.id.ll_tel).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否拨打店铺电话?\n010-55501234"));
        answer("确定");
        assertDials(main, "010-55501234");
    }

    @Test
    public void phoneButtonsAskThenDialTheStoreAndRefuseAnEmptyNumber() {
        loginMember();
        GoodsDetailActivity2 goods = startWith(GoodsDetailActivity2.class, "specId", "p1");
        click(goods, R.id.store_contact);
        answer("确定");
        assertDials(goods, "010-55501111");
        // With CALL_PHONE denied, the same tap asks for the permission with request code 1 instead
        // of dialing; a denied result shows a failure toast and a granted one dials.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(goods, R.id.store_contact);
        answer("确定");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(goods).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(goods).getLastRequestedPermission().requestCode);
        String[] call = {Manifest.permission.CALL_PHONE};
        goods.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败！", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        goods.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDials(goods, "010-55501111");

        Store s = ShopServer.store();
        // Uses the first order in the store, so the store must already hold at least one order.
        String orderId = s.orders.get(0).get("orderId").getAsString();
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", orderId).putExtra("position", "0"));
        click(order, R.id.tv_Tel);
        // Cancelling the dialog starts nothing.
        answer("取消");
        assertEquals(null, shadowOf(order).getNextStartedActivity());
        click(order, R.id.tv_Tel);
        answer("确定");
        assertDials(order, "010-55501111");

        ActivitysInfoActivity promo = startWith(ActivitysInfoActivity.class, "activityId", "a1");
        click(promo, R.id.tv_dh);
        answer("确定");
        assertDials(promo, "010-55501111");

        MerchantActivity shop = startWith(MerchantActivity.class, "storeId", "s2");
        click(shop, R.id.tv_call_maijia);
        answer("确定");
        assertDials(shop, "010-55502222");
        // When s3's phone is blank, the dial is refused with a toast and no intent is started.
        s.store("s3").addProperty("storeTel", "");
        MerchantActivity store = startWith(MerchantActivity.class, "storeId", "s3");
        click(store, R.id.tv_call_maijia);
        answer("确定");
        assertEquals("号码不能为空！", toast());
        assertEquals(null, shadowOf(store).getNextStartedActivity());
    }
}
