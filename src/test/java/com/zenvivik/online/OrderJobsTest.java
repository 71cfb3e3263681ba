/*
 * Drives the order and review screens against the shared ShopServer store and checks both what the
 * screens show and what the store records. Tests seed extra orders or reviews into
 * ShopServer.store() before calling main(), so the first list load already includes them. Each
 * test then acts through clicks, dialog answers, activity results and synthetic drags. It finishes
 * by asserting on view texts, toasts, the store's records and the parameters of the last request
 * the app sent. The static helpers are package-visible so other test classes can reuse them.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zenvivik.online.change.activity.PingLunGLActivity;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;
import com.zenvivik.online.utils.SpUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders (lists, detail, cancel, confirm receipt, delete) and reviews (write, manage, read). */
public class OrderJobsTest extends JobBase {

    // ---- helpers shared with AfterSaleJobsTest ----

    static MainActivity main() {
        // Both setup calls run before start, so the main activity is created with first run
        // already cleared and the seeded member already logged in.
        SystemEnv.setFirstRun(false);
        loginMember();
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isFirst", false));
    }

    static RecyclerView laidOut(RecyclerView rv) {
        // Exact specs of 1080 by 8000 make the list tall enough to hold every row these tests use.
        // Laying it out binds the last row, and the paging tests rely on that: when the last row
        // is the loading row, binding it asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    static View row(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // position past the laid-out rows fails here with a NullPointerException.
        return laidOut(rv).findViewHolderForAdapterPosition(pos).itemView;
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    /** Taps the button with this text in the latest dialog. */
    static void answer(String button) {
        // If no dialog has been shown yet, d is null and the next line throws.
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the button text, ignoring case.
        // The loop therefore clicks only the first view whose text is exactly equal. If none
        // matches, nothing is clicked, but the looper is still settled.
        d.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (((android.widget.TextView) v).getText().toString().equals(button)) {
                v.performClick();
                break;
            }
        settle();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Picks an image from the "album" for a screen that asked with ImageUtil.fromLocal. */
    static void pickPhoto(Activity a, int addButton) throws IOException {
        // The add button must show a chooser dialog whose album option starts an ACTION_PICK
        // activity; the assertion below fails otherwise.
        click(a, addButton);
        answer(str(R.string.select_from_album));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric runs on the desktop JVM, so ImageIO can write a real 4x4 RGB JPEG into the
        // activity's cache dir. The screen is then handed a file URI to a decodable image.
        File f = File.createTempFile("photo", ".jpg", a.getCacheDir());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        // Delivering the result through the shadow invokes the activity's onActivityResult with
        // the same intent it started, as if the album had returned the file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        settle();
    }

    static JsonObject order(String sn) {
        return ShopServer.store().order(sn);
    }

    /** An unpaid order of the seeded member (what checkout leaves when payment is not made). */
    static JsonObject unpaidOrder() {
        Store s = ShopServer.store();
        // The order number is "20" followed by the store's next counter value, so repeated calls
        // give distinct numbers. The order has one line with one unit of spec p4, for member "1"
        // at that member's default address.
        return s.newOrder(s.member("1"), "s1", Collections.singletonList(line("p4", 1)), "20" + s.next(),
                s.defaultAddress("1"), "1", 0, 0, 0, "在线支付", "10");
    }

    static JsonObject line(String spec, int n) {
        JsonObject l = new JsonObject();
        l.addProperty("specId", spec);
        l.addProperty("count", n);
        return l;
    }

    static String state(String sn) {
        return order(sn).get("orderState").getAsString();
    }

    // ---- orders ----

    @Test
    public void orderTabPaysCancelsConfirmsAndDeletes() {
        // Seeding before main() makes this unpaid order the third row. Row 0 is this order, row 1
        // is the finished 10000002 and row 2 is the shipped 10000001, as the taps below use them.
        String unpaid = unpaidOrder().get("orderSn").getAsString();
        MainActivity main = main();
        click(main, R.id.radioClassify);
        RecyclerView rv = main.otf.getView().findViewById(R.id.order_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        String first = texts(row(rv, 0));
        assertTrue(first, first.contains(str(R.string.to_be_paid)) && first.contains("沙瓤西红柿")
                && !first.contains(str(R.string.after_sale_all)));

        // Only the payment screen is started, so the order stays unpaid and the same row still
        // offers cancel next.
        tap(row(rv, 0), R.id.btn2); // pay
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderCode"));
        assertEquals("4.00", pay.getStringExtra("money"));

        tap(row(rv, 0), R.id.btn1); // cancel
        answer(str(R.string.make_sure));
        // After the confirm dialog, the store holds state "0" for the order and the row text
        // switches to the cancelled label.
        assertEquals("0", state(unpaid));
        assertTrue(texts(row(rv, 0)).contains(str(R.string.has_been_canceled)));

        tap(row(rv, 2), R.id.btn2); // confirm receipt of the shipped 10000001
        answer(str(R.string.make_sure));
        assertEquals("40", state("10000001"));
        assertTrue(texts(row(rv, 2)).contains(str(R.string.already_complete)));

        tap(row(rv, 1), R.id.img_delete); // delete the finished 10000002
        answer(str(R.string.make_sure));
        // Deleting only sets isDel to 1 in the store; the order is hidden from the list, which
        // drops from 3 rows to 2.
        assertEquals(1, order("10000002").get("isDel").getAsInt());
        assertEquals("删除成功", toast());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(texts(rv).contains("京郊红枣"));
    }

    @Test
    public void orderTabFiltersByStateAndPages() {
        // Eleven unpaid orders against a page size of 10 give page 1 with 10 rows and page 2 with
        // 1 row. The list asserts both counts.
        for (int k = 0; k < 11; k++) unpaidOrder();
        MainActivity main = main();
        click(main, R.id.radioClassify);
        // The RadioGroup is reached as the parent of the tab tagged with the unpaid label. Child 1
        // makes the list request with status "10".
        RadioGroup tabs = (RadioGroup) ((View) main.otf.getView().findViewById(R.id.ll_tabbar_content)).findViewWithTag("待付款").getParent();
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals("10", ShopServer.store().lastRequest("orderapi/orderlist").get("status"));
        RecyclerView rv = main.otf.getView().findViewById(R.id.order_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The drag loads page 2, which appends one order for a total of 11.
        pullUp(main.otf.getView().findViewById(R.id.rv_refresh), laidOut(rv));
        assertEquals("2", ShopServer.store().lastRequest("orderapi/orderlist").get("pageNo"));
        assertEquals(11, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
        PtrFrameLayout refresh = main.otf.getView().findViewById(R.id.rv_refresh);
        // After the refresh resets paging, the next pull-up asks for page 2 again rather than page
        // 3.
        refresh.autoRefresh();                                              // paging starts over
        settle();
        pullUp(refresh, laidOut(rv));
        assertEquals("2", ShopServer.store().lastRequest("orderapi/orderlist").get("pageNo"));

        tabs.getChildAt(2).performClick(); // to receive: 20,30,60
        settle();
        String toReceive = texts(rv);
        assertTrue(toReceive, toReceive.contains("有机菠菜") && !toReceive.contains("京郊红枣"));
        tabs.getChildAt(3).performClick(); // to review: 40
        settle();
        assertTrue(texts(rv).contains("京郊红枣"));
    }

    static void pullUp(View frame, RecyclerView rv) {
        // The list is scrolled to its last row first, so the drag starts at the bottom of the
        // content.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture is a down at y 1500, 24 moves from 1450 to 300 in 50 px steps, then an up at
        // 300: a 1200 px upward drag. Every event carries the same timestamp.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        for (int y = 1450; y >= 300; y -= 50)
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 300, 0));
        settle();
    }

    @Test
    public void mineAllOrdersOpensDetail() {
        MainActivity main = main();
        click(main, R.id.radioMine);
        click(main, R.id.my_order);
        OrderTotalActivity all = (OrderTotalActivity) follow(main);
        RecyclerView rv = all.adapter.fragOrdList.get(0).getView().findViewById(R.id.order_rv);
        String list = texts(rv);
        assertTrue(list, list.contains("京郊红枣") && list.contains("黄心土豆"));
        // Row 1 of the all-orders tab opens the detail of 10000001, which shows the buyer, product
        // and total asserted below.
        row(rv, 1).performClick();
        settle();
        Activity detail = follow(all);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        String d = texts(detail.getWindow().getDecorView());
        assertTrue(d, d.contains("10000001") && d.contains("黄心土豆") && d.contains("张三") && d.contains("7.50"));

        // The unpaid shortcut on the mine page opens the same order screen with its pager already
        // on page 1.
        click(main, R.id.no_payment);
        OrderTotalActivity unpaid = (OrderTotalActivity) follow(main);
        assertEquals(1, unpaid.viewPager.getCurrentItem());
    }

    @Test
    public void eachOrderListTabPagesOnItsOwn() throws InterruptedException {
        for (int k = 0; k < 11; k++) unpaidOrder();
        MainActivity main = main();
        click(main, R.id.radioMine);
        click(main, R.id.my_order);
        OrderTotalActivity all = (OrderTotalActivity) follow(main);
        // Laying out the first tab's list binds its loading row, which requests page 2.
        laidOut(all.adapter.fragOrdList.get(0).getView().findViewById(R.id.order_rv));  // its loading row
        settle();
        assertEquals("2", ShopServer.store().lastRequest("orderapi/orderlist").get("pageNo"));
        all.viewPager.setCurrentItem(2);
        settle();
        // Every list request made with the to-receive status must ask for page 1; this shows that
        // tab 0's paging did not move the other tab's page number.
        for (JsonObject r : ShopServer.store().requests)
            if (r.get("path").getAsString().equals("orderapi/orderlist")
                    && r.getAsJsonObject("params").get("status").getAsString().equals("20,30,60"))
                assertEquals("1", r.getAsJsonObject("params").get("pageNo").getAsString());

        OrderFragment tab = all.adapter.fragOrdList.get(0);
        // A null event is passed straight to the refresh callback; it restarts tab 0 at page 1.
        tab.onRefreshBegin(null);
        settle();
        RecyclerView rv = laidOut(tab.getView().findViewById(R.id.order_rv));
        // Idling the looper while holding the store's monitor lets the page-2 request go out after
        // the layout binds the loading row. The polling loop then waits, up to 500 polls of 10 ms,
        // until the main looper has work queued.
        synchronized (ShopServer.store()) {                                 // page 2 asked for
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        synchronized (ShopServer.store()) {                                 // a refresh before its reply is read
            // The refresh is issued while the store is still locked. The assertion expects 10
            // items, not 11, so the page-2 reply read after the refresh must not be appended.
            tab.onRefreshBegin(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());
        }
        settle();
        // An empty token stands for a session ended elsewhere. Both the refresh and the next page
        // load must then stop with the login toast.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).setValue("token", "");  // signed out elsewhere
        tab.onRefreshBegin(null);
        settle();
        assertEquals("请先登录", toast());
        laidOut(rv);                                                        // page 2 is refused too
        settle();
        assertEquals("2", ShopServer.store().lastRequest("orderapi/orderlist").get("pageNo"));
        // The last recorded page number is still 2, so no new page was requested. The count of 10
        // shows the loading row was removed as well.
        assertEquals(10, rv.getAdapter().getItemCount());                   // and leaves no loading row
    }

    // ---- reviews ----

    @Test
    public void reviewFinishedOrderWithPhoto() throws IOException {
        MainActivity main = main();
        click(main, R.id.radioClassify);
        RecyclerView rv = main.otf.getView().findViewById(R.id.order_rv);
        // On the finished order 10000002, btn1 opens the review list. Its first row's review
        // button opens the edit screen for product g4.
        tap(row(rv, 0), R.id.btn1); // evaluate 10000002
        Activity review = follow(main);
        tap(row((RecyclerView) review.findViewById(R.id.review_rv), 0), R.id.btn_review);
        ReviewEditActivity edit = (ReviewEditActivity) follow(review);

        // Validation checks the text first and the ratings second, so each send shows a different
        // toast until both are filled.
        click(edit, R.id.btn_send);
        assertEquals(str(R.string.please_fill_in_the_comments), toast());
        ((EditText) edit.findViewById(R.id.review_ed_etxt)).setText("个大肉厚");
        click(edit, R.id.btn_send);
        assertEquals(str(R.string.please_fill_in_the_all_comments), toast());
        // rbar_1 gets 4 and the others 5; the stored gevalScore of 4 below comes from rbar_1.
        for (int id : new int[]{R.id.rbar_1, R.id.rbar_2, R.id.rbar_3, R.id.rbar_4})
            ((RatingBar) edit.findViewById(id)).setRating(id == R.id.rbar_1 ? 4 : 5);
        // Three picks fill every slot, making the third image layout visible. A fourth add is
        // refused with the limit toast.
        for (int k = 0; k < 3; k++) pickPhoto(edit, R.id.img_add);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_img3).getVisibility());
        click(edit, R.id.img_add);
        assertEquals(str(R.string.upload_up_to_three_images), toast());
        // Removing the third and second images leaves one photo, so exactly one upload reaches the
        // store.
        click(edit, R.id.img_del3);
        click(edit, R.id.img_del2);
        click(edit, R.id.btn_send);
        assertEquals(str(R.string.comments_are_successful), toast());
        assertTrue(edit.isFinishing());

        // The newly sent review is the last entry in the store's review list.
        JsonObject r = ShopServer.store().reviews.get(ShopServer.store().reviews.size() - 1);
        assertEquals("g4", r.get("goodsId").getAsString());
        assertEquals(4, r.get("gevalScore").getAsInt());
        assertTrue(r.get("gevalImage").getAsString().startsWith("/upload/"));
        assertEquals(1, ShopServer.store().uploads.size());
        assertEquals(1, order("10000002").get("evaluationStatus").getAsInt());

        // Opening the comment list for g4 with type 0 shows the new review text.
        Activity comments = start(GoodsCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsCommentActivity.class).putExtra("goodsId", "g4").putExtra("type", 0));
        assertTrue(texts(comments.getWindow().getDecorView()).contains("个大肉厚"));
    }

    @Test
    public void goodsReviewsAllAndWithPicturesOpenBigPhoto() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class)
                .putExtra("goodsId", "g1").putExtra("type", 0);
        // The tab is clicked while the store is locked, so no reviews can have been loaded yet.
        // Reaching settle() without an exception is what this part checks.
        synchronized (ShopServer.store()) {                                 // a tab tapped before the reviews arrive
            Robolectric.buildActivity(GoodsCommentActivity.class, list).setup().get()
                    .findViewById(R.id.img_comment).performClick();
        }
        settle();
        GoodsDetailActivity2 goods = start(GoodsDetailActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity2.class).putExtra("specId", "p1"));
        click(goods, R.id.rl_comment);
        GoodsCommentActivity c = (GoodsCommentActivity) follow(goods);
        String all = texts(c.getWindow().getDecorView());
        assertTrue(all, all.contains("很新鲜，叶子很嫩") && all.contains("还行，有点蔫"));
        click(c, R.id.img_comment);
        // The pictures tab sends gevalImg "0". For g1 the grid holds a single image, whose tap
        // passes its path to BigPhotoActivity.
        assertEquals("0", ShopServer.store().lastRequest("goods/api/goodsEvaluteList").get("gevalImg"));
        RecyclerView grid = c.findViewById(R.id.img_rv);
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.image_comment_iv).performClick();
        settle();
        Intent big = shadowOf(c).getNextStartedActivity();
        assertEquals(BigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("/upload/r1.png", big.getStringExtra("gevalImage"));
    }

    @Test
    public void manageMyReviewsDeletesOne() {
        Store s = ShopServer.store();
        // Two copies of the first seeded review are given new ids, member "1" and their own text.
        // The member's review list must show only these two and not the seeded review's text.
        for (String id : Arrays.asList("r8", "r9")) {
            JsonObject r = s.reviews.get(0).deepCopy();
            r.addProperty("gevalId", id);
            r.addProperty("memberId", "1");
            r.addProperty("gevalContent", "我的评价" + id);
            r.addProperty("gevalGoodsName", "有机菠菜");
            r.addProperty("gevalGoodsPrice", "3.50");
            s.reviews.add(r);
        }
        MainActivity main = main();
        click(main, R.id.radioMine);
        click(main, R.id.account_pinglun);
        PingLunGLActivity mine = (PingLunGLActivity) follow(main);
        RecyclerView rv = mine.findViewById(R.id.review_rv);
        String l = texts(laidOut(rv));
        assertTrue(l, l.contains("我的评价r8") && l.contains("我的评价r9") && !l.contains("很新鲜"));
        // Row 0 holds r9. After the confirm dialog, the store no longer finds that id and the
        // relaid-out list no longer shows its text.
        tap(row(rv, 0), R.id.btn_delete);
        answer(str(R.string.make_sure));
        assertEquals("删除成功", toast());
        assertNull(Store.byId(s.reviews, "gevalId", "r9"));
        assertFalse(texts(laidOut(rv)).contains("我的评价r9"));
    }
}
