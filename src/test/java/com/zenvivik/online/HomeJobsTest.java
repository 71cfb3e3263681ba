/*
 * Drives the home screen and the market and vegetable price screens end to end under Robolectric,
 * against the ShopServer store that JobBase resets before every test. Each test seeds or edits the
 * store's tables while holding the store's lock, then opens MainActivity through main(). It taps
 * views, starts whatever activity each tap asked for, and checks two things: what is shown,
 * through texts and rows, and the parameters the app sent, through asked and times, which read the
 * store's recorded requests. The interaction helpers end in settle(), so each check runs only
 * after the app's requests and main-looper work have gone quiet.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvivik.online.change.activity.DianPuMoreListActivity;
import com.zenvivik.online.change.handyservice.activity.HandyServiceActivity;
import com.zenvivik.online.change.home.activity.ConvenienceStoreActivity;
import com.zenvivik.online.change.home.activity.CurrentPriceListActivity;
import com.zenvivik.online.change.home.activity.CurrentPriceMoreActivity;
import com.zenvivik.online.change.home.activity.GoodsDetailNewActivity;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;
import com.zenvivik.online.change.home.activity.MarketGreengrocerActivity;
import com.zenvivik.online.change.home.activity.MarketSpecialtyActivity;
import com.zenvivik.online.change.home.activity.MarketTradeActivity;
import com.zenvivik.online.change.home.activity.MarketTradeDetailActivity;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;
import com.zenvivik.online.widget.ObservableScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (ads, notices, location, shop list, paging), markets and vegetable prices. */
public class HomeJobsTest extends JobBase {

    /** Main on the Home tab as the splash opens it on a later run, once the 2-second loading image is gone. */
    static MainActivity main() {
        // The first-run flag and the "isFirst" extra are both false, so MainActivity starts the
        // way the splash opens it on a later run, without the guide.
        SystemEnv.setFirstRun(false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        MainActivity m = start(MainActivity.class, i);
        // idleFor advances Robolectric's clock and runs main-looper tasks that fall due within
        // those 2 seconds; settle() then waits for the home requests they set off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return m;
    }

    /**
     * Returns the parameters of the most recent request the store recorded for this path.
     */
    static Map<String, String> asked(String path) {
        return ShopServer.store().lastRequest(path);
    }

    /**
     * Counts every recorded request whose "path" equals the argument, with 0 if there are none;
     * the scan holds the store's lock so the request list cannot change while it is counted.
     */
    static int times(String path) {
        Store s = ShopServer.store();
        int n = 0;
        synchronized (s) {
            for (JsonObject r : s.requests) n += path.equals(r.get("path").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The texts of both views of a switcher (the host keeps the one not on show out of sight). */
    static String both(TextSwitcher t) {
        // Assumes the switcher's first two children are TextViews; joining both texts lets a
        // contains() check pass whichever one is currently on show.
        return ((TextView) t.getChildAt(0)).getText() + "|" + ((TextView) t.getChildAt(1)).getText();
    }

    static void tap(View v) {
        // performClick runs the click listener synchronously; settle() then lets any requests or
        // posted work it started finish before the caller checks the result.
        v.performClick();
        settle();
    }

    /** Taps the home grid entry with this label and returns what it opened. */
    static Activity grid(MainActivity m, String label) {
        // Every child of the grid whose texts contain the label is clicked; follow() then fails
        // with an AssertionError if none of the clicks started an activity.
        AdapterView<?> g = m.homeFragment.getView().findViewById(R.id.main_gv_classify);
        for (int k = 0; k < g.getChildCount(); k++)
            if (texts(g.getChildAt(k)).contains(label)) tap(g.getChildAt(k));
        return follow(m);
    }

    static int rows(Activity a, int id) {
        View v = a.findViewById(id);
        // A RecyclerView reports its adapter's item count; any other view is cast to AdapterView,
        // so an id of some other view type throws ClassCastException.
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getAdapter().getCount();
    }

    static void scrollToBottom(ObservableScrollView sv) {
        // Jumping to the top first means the jump to 1000000 is a fresh change of position on
        // every call, even when an earlier call already left the view at the bottom.
        sv.scrollTo(0, 0);
        sv.scrollTo(0, 1000000);
        settle();
    }

    /** A finger drag upwards over a pull-to-refresh frame: load more when its content is at the end. */
    static void pullUp(PtrFrameLayout f) {
        // Every event shares one timestamp. The finger goes down at y 600, moves up in 40-pixel
        // steps (560, 520, … 120, twelve moves) and lifts at y 100, an upward drag of 500 pixels
        // in all.
        long t = SystemClock.uptimeMillis();
        f.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 100; y -= 40) f.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        f.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /** Adds n copies of record 'from' of table l with new ids (key idKey) and names (key nameKey). */
    static void copies(List<JsonObject> l, int from, int n, String idKey, String nameKey, String... more) {
        // The lock on the store keeps the table from being read while copies are still being
        // added. Each copy is a deep copy of the source record, so changing it leaves the original
        // as it was. Ids run "x0" to "x(n-1)". The extra arguments are read as key/value pairs,
        // and a last key with no value is ignored. For example, (stores, 2, 9, …, "storeSales",
        // "1") appends nine copies of record 2, each with storeSales set to "1".
        synchronized (ShopServer.store()) {
            for (int k = 0; k < n; k++) {
                JsonObject x = l.get(from).deepCopy();
                x.addProperty(idKey, "x" + k);
                x.addProperty(nameKey, "新" + k);
                for (int j = 0; j + 1 < more.length; j += 2) x.addProperty(more[j], more[j + 1]);
                l.add(x);
            }
        }
    }

    // ---- home ----

    @Test
    public void guestHomeShowsAdsNoticesAndShopsAndBannersOpenTheirTargets() {
        // Adds a banner of urlType "3" to the appHome position; later in this test the banner
        // clicks are expected to include one that starts HomeBannerWebActivity carrying this
        // urlTypeId.
        Store s = ShopServer.store();
        synchronized (s) {
            JsonObject web = new JsonObject();
            web.addProperty("advId", "ad9");
            web.addProperty("resUrl", "/upload/ad9.png");
            web.addProperty("urlType", "3");
            web.addProperty("urlTypeId", "page.html");
            ((JsonArray) Store.byId(s.adPositions, "apKey", "appHome").get("advList")).add(web);
        }
        MainActivity m = main();
        View home = m.homeFragment.getView();
        // A guest has no saved address, so the near-shop search is sent with the fixed coordinates
        // asserted here and starts at page 1.
        assertEquals("appHome", asked("advApi/adv").get("apKey"));
        Map<String, String> shops = asked("storeapi/storeSearchNear");
        assertEquals("116.661144", shops.get("storeLongitude"));
        assertEquals("40.136389", shops.get("storeAtitude"));
        assertEquals("1", shops.get("pageNo"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("搜索地址") && shown.contains("鲜菜小铺") && shown.contains("京郊特产行"));

        TextSwitcher notice = home.findViewById(R.id.tv_notice_content);
        assertTrue(both(notice).contains("端午节期间市场正常营业"));
        // After the clock moves on 3 seconds, the second notice must be in one of the switcher's
        // two views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(both(notice).contains("满39元免配送费"));

        ViewGroup pager = (ViewPager) home.findViewById(R.id.ad_viewpager);
        Map<String, Intent> opened = new HashMap<>();
        // Clicks every pager child and keys each started intent by its short class name, which
        // starts with "." for classes in the app's package. If a class is opened twice, only the
        // last intent for it is kept.
        for (int k = 0; k < pager.getChildCount(); k++) {
            pager.getChildAt(k).performClick();
            Intent n = shadowOf(m).getNextStartedActivity();
            opened.put(n.getComponent().getShortClassName(), n);
        }
        assertEquals("s1", opened.get(".MerchantActivity").getStringExtra("storeId"));
        assertEquals("p6", opened.get(".GoodsDetailActivity2").getStringExtra("specId"));
        // Starts the web target for real to check the extra it receives and the text it shows.
        Activity web = start(HomeBannerWebActivity.class, opened.get(".HomeBannerWebActivity"));
        assertEquals("page.html", web.getIntent().getStringExtra("urlTypeId"));
        assertTrue(texts(web.getWindow().getDecorView()).contains("广告"));

        tap(home.findViewById(R.id.textView10));
        // A guest's tap on the address title starts an activity for a result. A fragment's request
        // code comes back with its fragment index in the upper bits, so masking with 0xffff
        // recovers the code that was passed.
        assertEquals(22, shadowOf(m).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    @Test
    public void memberSeesOwnDeliveryAddressAndRefreshFollowsItsChange() {
        // Once the member is logged in, the home screen reads the member's default address, so the
        // title and the search coordinates come from that record rather than from the guest
        // defaults.
        loginMember();
        MainActivity m = main();
        View home = m.homeFragment.getView();
        TextView title = home.findViewById(R.id.textView10);
        assertEquals("派送至：府前街8号院府前街8号院3-201", title.getText().toString());
        assertEquals("116.6545", asked("storeapi/storeSearchNear").get("storeLongitude"));
        assertEquals("40.1302", asked("storeapi/storeSearchNear").get("storeAtitude"));

        // Edits the member's first address under the store's lock; the next pull-to-refresh reads
        // it again and updates both the title and the search longitude.
        JsonObject a = ShopServer.store().addresses.get(0);
        synchronized (ShopServer.store()) {
            a.addProperty("mapAddress", "光明街20号院");
            a.addProperty("address", "1-101");
            a.addProperty("addrLongtidute", "116.6700");
        }
        PtrFrameLayout refresh = home.findViewById(R.id.scroll_refresh);
        refresh.autoRefresh();
        settle();
        assertEquals("派送至：光明街20号院1-101", title.getText().toString());
        assertEquals("116.6700", asked("storeapi/storeSearchNear").get("storeLongitude"));

        synchronized (ShopServer.store()) {
            // With isDefault set to "0" the member has no default address, so the title and the
            // search fall back to the guest values.
            a.addProperty("isDefault", "0");
        }
        refresh.autoRefresh();
        settle();
        assertEquals("搜索地址", title.getText().toString());
        assertEquals("116.661144", asked("storeapi/storeSearchNear").get("storeLongitude"));

        // For a logged-in member the title opens the address manager with a plain start and the
        // extra "xianshi" set to "1".
        tap(title);
        Intent n = shadowOf(m).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), n.getComponent().getClassName());
        assertEquals("1", n.getStringExtra("xianshi"));
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPageUntilAnEmptyOne() {
        // Nine copies of store 2 push the shop list past one page. The first page shows 10 shops
        // and page 2 adds the remaining 2, making 12. Page 3 comes back empty: it shows the toast
        // and leaves the count at 12.
        copies(ShopServer.store().stores, 2, 9, "storeId", "storeName", "storeSales", "1");
        MainActivity m = main();
        View home = m.homeFragment.getView();
        ObservableScrollView sv = home.findViewById(R.id.home_scroll);
        assertEquals(10, ((AdapterView<?>) home.findViewById(R.id.new_dianpu)).getAdapter().getCount());
        scrollToBottom(sv);
        assertEquals("2", asked("storeapi/storeSearchNear").get("pageNo"));
        assertEquals(12, ((AdapterView<?>) home.findViewById(R.id.new_dianpu)).getAdapter().getCount());
        scrollToBottom(sv);
        assertEquals("3", asked("storeapi/storeSearchNear").get("pageNo"));
        assertEquals("暂无更多数据", toast());
        assertEquals(12, ((AdapterView<?>) home.findViewById(R.id.new_dianpu)).getAdapter().getCount());
    }

    @Test
    public void serviceGridAndMoreShopsOpenTheirScreensAtTheHomePosition() {
        MainActivity m = main();
        Activity handy = grid(m, "便民服务");
        assertEquals(HandyServiceActivity.class, handy.getClass());
        // The handy-service screen receives the home screen's longitude, here the guest default.
        assertEquals("116.661144", handy.getIntent().getStringExtra("longitude"));
        assertTrue(texts(handy.getWindow().getDecorView()).contains("鲜菜小铺"));
        Activity trade = grid(m, "农贸市场");
        assertEquals(MarketTradeActivity.class, trade.getClass());
        assertEquals("NM", asked("marketApi/list").get("marketType"));
        assertTrue(texts(trade.getWindow().getDecorView()).contains("顺义农贸市场"));
        // For a guest, each of these three grid entries leads to LoginActivity instead of its own
        // screen.
        for (String guarded : new String[]{"关注店铺", "关注商品", "售后"}) {
            assertEquals(LoginActivity.class, grid(m, guarded).getClass());
        }
        tap(m.homeFragment.getView().findViewById(R.id.tv_more));
        Activity more = follow(m);
        assertEquals(DianPuMoreListActivity.class, more.getClass());
        // The full shop list shows the 3 seeded shops, because this test adds no copies.
        assertEquals(3, rows(more, R.id.new_dianpu));
    }

    // ---- markets and vegetable prices ----

    @Test
    public void currentPricesShowSixThenMoreAndTheGoodsPriceDetail() {
        MainActivity m = main();
        Activity prices = grid(m, "实时菜价");
        assertEquals(CurrentPriceListActivity.class, prices.getClass());
        assertTrue(texts(prices.getWindow().getDecorView()).contains("今日菜价"));
        // The price list shows 6 rows on its first screen.
        assertEquals(6, rows(prices, R.id.new_goods));

        AdapterView<?> six = prices.findViewById(R.id.new_goods);
        // Taps the inner layout of row 1; the details request it sends carries libraryGoodsId
        // "lg2".
        tap(six.getChildAt(1).findViewById(R.id.ll_goodslist));
        Activity detail = follow(m);
        assertEquals(GoodsDetailNewActivity.class, detail.getClass());
        assertEquals("lg2", asked("goods/api/goodsDetails").get("libraryGoodsId"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("土豆今日均价1.80元/斤") && shown.contains("元/斤") && shown.contains("鲜菜小铺"));

        tap(prices.findViewById(R.id.tv_more));
        Activity more = follow(prices);
        assertEquals(CurrentPriceMoreActivity.class, more.getClass());
        // The "more" list shows 9 rows.
        assertEquals(9, rows(more, R.id.gl_rv));
        ((RecyclerView) more.findViewById(R.id.gl_rv)).scrollBy(0, 100000);
        settle();
        // Counts requests to the price endpoint before and after a pull-up at the end of the list.
        // The counts must match, because this list loads once and does not page.
        int before = times("goods/api/goodsAveragePriceAll");
        pullUp(more.findViewById(R.id.goods_lv_refresh));
        assertEquals(before, times("goods/api/goodsAveragePriceAll"));
    }

    @Test
    public void greengrocerShopGoodsPageAndPriceDetailWithItsShops() {
        // With the 14 copies, the shop's goods list reaches 21. Page 1 returns 20, and pulling up
        // at the end fetches page 2 with the last one.
        copies(ShopServer.store().vegPrices, 0, 14, "libraryGoodsId", "goodsName");
        MainActivity m = main();
        Activity prices = grid(m, "实时菜价");
        tap(prices.findViewById(R.id.im_shopping));
        Activity shops = follow(prices);
        assertEquals(MarketGreengrocerActivity.class, shops.getClass());
        tap(shops.findViewById(R.id.home_more_iv));                         // no tab row: nothing to move to
        assertTrue(texts(shops.findViewById(R.id.new_dianpu)).contains("鲜菜小铺"));
        // The greengrocer list sends its near-shop search with isHome set to "1".
        assertEquals("1", asked("storeapi/storeSearchNear").get("isHome"));
        AdapterView<?> list = shops.findViewById(R.id.new_dianpu);
        tap(list.getChildAt(0).findViewById(R.id.ln_background));
        Activity goods = follow(m);
        assertEquals(MarketGoodsListActivity.class, goods.getClass());
        assertEquals("s1", asked("goods/api/goodsAveragePriceAll").get("storeId"));
        assertTrue(texts(goods.findViewById(R.id.title_bar)).contains("鲜菜小铺"));
        assertEquals(20, rows(goods, R.id.gl_rv));
        ((RecyclerView) goods.findViewById(R.id.gl_rv)).scrollBy(0, 100000);
        settle();
        pullUp(goods.findViewById(R.id.goods_lv_refresh));
        assertEquals("2", asked("goods/api/goodsAveragePriceAll").get("pageNo"));
        assertEquals(21, rows(goods, R.id.gl_rv));

        RecyclerView rv = goods.findViewById(R.id.gl_rv);
        // Scrolls back to the top so that child 0 is the first goods row before it is tapped.
        rv.scrollBy(0, -100000);
        settle();
        tap(rv.getChildAt(0));
        Activity detail = follow(goods);
        Map<String, String> q = asked("goods/api/goodsDetails");
        // The details request from a shop's goods list carries the goods, market and shop ids
        // together.
        assertEquals("lg1 m1 s1", q.get("libraryGoodsId") + " " + q.get("marketId") + " " + q.get("storeId"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("大白菜今日均价1.20元/斤"));
        // The price detail shows one platform row and the 3 seeded shops.
        assertEquals(1, rows(detail, R.id.lv_platform));
        assertEquals(3, rows(detail, R.id.new_dianpu));
    }

    @Test
    public void convenienceAndSpecialtyListsUseTheMembersPositionAndPage() {
        // After the copies, the specialty (SM) list holds 11 markets: 10 on page 1 and one on page
        // 2. An empty page 3 then shows the toast.
        copies(ShopServer.store().markets, 1, 10, "marketId", "marketName");
        loginMember();
        MainActivity m = main();
        Activity conv = grid(m, "便利店");
        assertEquals(ConvenienceStoreActivity.class, conv.getClass());
        Map<String, String> q = asked("marketApi/list");
        // The convenience-store list is requested with type "SCS" and the member's position, not
        // the guest default.
        assertEquals("SCS 116.6545 40.1302", q.get("marketType") + " " + q.get("marketLongtidute") + " " + q.get("recordLatidute"));
        assertEquals(1, rows(conv, R.id.new_dianpu));
        tap(((AdapterView<?>) conv.findViewById(R.id.new_dianpu)).getChildAt(0).findViewById(R.id.ln_background));
        Intent n = shadowOf(m).getNextStartedActivity();
        assertEquals(MarketTradeDetailActivity.class.getName(), n.getComponent().getClassName());
        // Tapping the single convenience store opens the market detail for "m3".
        assertEquals("m3", n.getStringExtra("marketId"));

        Activity sm = grid(m, "专业市场");
        assertEquals(MarketSpecialtyActivity.class, sm.getClass());
        assertEquals("SM 116.6545", asked("marketApi/list").get("marketType") + " " + asked("marketApi/list").get("marketLongtidute"));
        assertEquals(10, rows(sm, R.id.new_dianpu));
        scrollToBottom(sm.findViewById(R.id.home_scroll));
        assertEquals("2", asked("marketApi/list").get("pageNo"));
        assertEquals(11, rows(sm, R.id.new_dianpu));
        scrollToBottom(sm.findViewById(R.id.home_scroll));
        assertEquals("暂无更多数据", toast());
        assertEquals(11, rows(sm, R.id.new_dianpu));

        synchronized (ShopServer.store()) {                                 // left before the list arrives
            // The activity is built and destroyed while the store's lock is held; settle()
            // afterwards lets its list request finish with the activity already gone, and the test
            // passes if nothing throws.
            Robolectric.buildActivity(MarketSpecialtyActivity.class, sm.getIntent()).setup().pause().stop().destroy();
        }
        settle();
    }
}
