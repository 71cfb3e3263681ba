/*
 * Drives shop screens under Robolectric against the test shop server, starting each screen
 * directly with the extras its caller would pass. Each test checks what a screen sent by reading
 * the server store's recorded requests, and checks what it shows through the text dump of its
 * views. Started intents are followed into running activities. The helpers at the top find rows by
 * text, read adapter data beyond the screen, and run the main looper so pagers and server answers
 * settle before any assertion. Several tests first change the store (more goods, an ended sale, a
 * cart line) so the screen meets a chosen case.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flash sale, group buy, platform catalogue, logistics and pay password, whose screens only dead
 * code opens: each starts at its screen with its would-be caller's extras.
 */
public class CatalogueJobsTest extends JobBase {

    /**
     * Builds an explicit intent for the class and reads the varargs as key, value, key, value. The
     * loop stops while a full pair remains, so an odd trailing key is dropped; with no pairs the
     * intent carries no extras.
     */
    private static Intent intent(Class<?> cls, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /**
     * Returns the parameters of the most recent request the store recorded for this path, so
     * repeated calls after each click see only the newest request.
     */
    private static Map<String, String> sent(String path) {
        return ShopServer.store().lastRequest(path);
    }

    /** The row (direct child of the list) that shows the text; fails when none does. */
    private static View row(ViewGroup list, String text) {
        // A frame passes first so rows that arrive with a late answer are laid out. The match is
        // on the text followed by a newline, the line ending in the dump that texts() builds, so
        // "菠菜" would also match a row whose line is "有机菠菜". Only children now attached to the list
        // are searched.
        frame();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one start. The
     * failure message names the activity that started nothing.
     */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(a.getClass().getSimpleName() + " started nothing", i);
        return i;
    }

    /** Names of the goods the list holds, in order (more than fit on the screen). */
    private static String names(RecyclerView rv) {
        // Reads the adapter's data list, not the views, so goods past the screen's edge count too.
        // Each element is cast to GoodsDetails, and each name is followed by a comma, so three
        // goods give "a,b,c,".
        StringBuilder b = new StringBuilder();
        for (Object g : ((BaseQuickAdapter<?>) rv.getAdapter()).getData()) b.append(((GoodsDetails) g).goodsName).append(',');
        return b.toString();
    }

    /** Every row's texts, whether it fits on the screen or not. */
    private static String rows(ListView lv) {
        // Asks the adapter for a fresh view at every position, passing a null convertView. Rows
        // that a ListView would not yet have laid out are still included.
        StringBuilder b = new StringBuilder();
        for (int p = 0; p < lv.getAdapter().getCount(); p++) b.append(texts(lv.getAdapter().getView(p, null, lv)));
        return b.toString();
    }

    /**
     * Builds each row from the adapter the same way rows() does and clicks the first row holding
     * the text as a whole line. The position is passed as the id too. settle() then lets the
     * click's work run.
     */
    private static void clickItem(ListView lv, String text) {
        for (int p = 0; p < lv.getAdapter().getCount(); p++) {
            View v = lv.getAdapter().getView(p, null, lv);
            if (texts(v).contains(text + "\n")) {
                lv.performItemClick(v, p, p);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Opens the child picker the filter started for a result, picks text there and hands the result back. */
    private static void pick(GoodsFilterActivity filter, String row, String value) {
        // Clicking a filter row starts the picker for a result; the test expects request code 0
        // and checks that the picker finishes itself once a value is chosen.
        clickItem((ListView) filter.findViewById(R.id.lv), row);
        ShadowActivity.IntentForResult asked = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        Activity picker = follow(asked.intent);
        clickItem((ListView) picker.findViewById(R.id.lv), value);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data back to the filter as its activity result,
        // closing the loop a real back-navigation would make.
        shadowOf(filter).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Starts the activity class that the intent's component names and passes the intent itself to
     * the base class's start, so its extras reach the new screen. A class that cannot be found
     * fails the test.
     */
    private static Activity follow(Intent next) {
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets a frame pass (the pager lays out the page fragments the answer brought), then settles. */
    private static void frame() {
        // Advances the main looper by 100 ms of its clock, running any delayed posts due in that
        // time, before the base class settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /**
     * Returns the first fragment the manager reports as visible after a frame. With pager tabs,
     * this is the page the pager currently shows.
     */
    private static Fragment shownFragment(android.support.v4.app.FragmentActivity a) {
        frame();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        throw new AssertionError("no fragment shown");
    }

    // ---------------------------------------------------------------- flash sale

    @Test
    public void flashSaleTabListsGoodsWithCountdownAndOpensGoods() throws Exception {
        // The dictionaryValue extra reaches the list request as activityClass, with activityType
        // fixed at "60". The store answers with a single tab, so exactly one tab appears.
        FlashSaleActivity a = start(FlashSaleActivity.class, intent(FlashSaleActivity.class, "dictionaryValue", "q1"));
        assertEquals("q1", sent("flashSaleApi/list").get("activityClass"));
        assertEquals("60", sent("flashSaleApi/list").get("activityType"));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("今日抢购", tabs.getTabAt(0).getText().toString());

        // The goods list lives in the shown tab's fragment, not in the activity's own layout.
        RecyclerView rv = shownFragment(a).getView().findViewById(R.id.rcy_day_buying_today);
        View spinach = row(rv, "有机菠菜");
        assertEquals("有机菠菜\n¥5.90\n¥6.50\n", texts(spinach));
        // The sale ends at the parsed date, so the countdown's remaining time should equal the end
        // minus now. A ten-minute tolerance (600 000 ms) absorbs the difference between device
        // time and test time zones and the run time of the test.
        long end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-12-31 23:59:59").getTime();
        long left = ((CountdownView) spinach.findViewById(R.id.cv_time)).getRemainTime();
        assertTrue(left + " ms left", Math.abs(end - System.currentTimeMillis() - left) < 600_000);

        // Clicking the sale item opens the goods detail screen with the goods' specId.
        spinach.findViewById(R.id.ll_sale_item).performClick();
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity2.class.getName(), goods.getComponent().getClassName());
        assertEquals("p2", goods.getStringExtra("specId"));

        // Moves the sale's end into the past, then restarts the screen, so the same row must show
        // a countdown stopped at zero instead of a negative time.
        Store.byId(ShopServer.store().activities, "id", "a2").addProperty("endTimeStr", "2020-01-01 00:00:00");
        a = start(FlashSaleActivity.class, intent(FlashSaleActivity.class, "dictionaryValue", "q1"));
        rv = shownFragment(a).getView().findViewById(R.id.rcy_day_buying_today);
        assertEquals(0, ((CountdownView) row(rv, "有机菠菜").findViewById(R.id.cv_time)).getRemainTime());  // ended
    }

    @Test
    public void flashSaleLoadsFurtherPagesUntilOneIsEmpty() {
        // The sale's goods list is grown by fourteen deep copies, alternating the first two goods,
        // to give the 16 goods the final count expects.
        Store s = ShopServer.store();
        JsonObject sale = Store.byId(s.activities, "id", "a2");
        for (int i = 0; i < 14; i++) sale.getAsJsonArray("goods").add(sale.getAsJsonArray("goods").get(i % 2).deepCopy());
        FlashSaleActivity a = start(FlashSaleActivity.class, intent(FlashSaleActivity.class, "dictionaryValue", "q1"));
        RecyclerView rv = shownFragment(a).getView().findViewById(R.id.rcy_day_buying_today);
        // The first page shows 15 of the 16 goods, and the adapter adds a loading row after them.
        assertEquals(15 + 1, rv.getAdapter().getItemCount()); // 15 rows and the loading row
        for (int i = 0; i < 2; i++) {
            // Scrolling to the last item reaches the loading row, which asks for the next page.
            // Two scrolls are needed: the first fetches page 2 with the sixteenth good, and the
            // second fetches page 3, which comes back empty.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            frame();
        }
        StringBuilder pages = new StringBuilder();
        // Collects the pageNo of every flash-sale list request in order, including the first
        // request made for the tabs.
        for (JsonObject r : s.requests)
            if (r.get("path").getAsString().equals("flashSaleApi/list")) pages.append(r.getAsJsonObject("params").get("pageNo").getAsString());
        assertEquals("1123", pages.toString()); // the tabs, then pages 1, 2 and the empty 3; no more after it
        assertEquals(16 + 1, rv.getAdapter().getItemCount()); // 16 rows and the "no more" footer
    }

    // ---------------------------------------------------------------- group buy

    @Test
    public void groupBuyShowsBannerAndGoodsGridThatOpenGoodsAndPage() throws InterruptedException {
        // Built through a controller rather than start() so the test can pause and resume the
        // activity and watch the banner's auto-play.
        ActivityController<GrouponActivity> c = Robolectric.buildActivity(GrouponActivity.class,
                intent(GrouponActivity.class, "dictionaryValue", "t1")).setup();
        settle();
        GrouponActivity a = c.get();
        ViewPager pager = shownFragment(a).getView().findViewById(R.id.groupon_vp);
        // Pausing before auto-play first moves the banner shows that a paused screen keeps it
        // still. Both a real 3.5 s sleep and an idle of the looper pass, yet the pager must stay
        // at item 250.
        c.pause();                                                          // before auto-play's first advance
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, pager.getCurrentItem());
        // After resuming, three seconds of looper time give exactly one advance, from 250 to 251.
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(251, pager.getCurrentItem());
        TabLayout tabs = a.findViewById(R.id.groupon_tab);
        assertEquals("特产拼购", tabs.getTabAt(0).getText().toString());
        View tab = shownFragment(a).getView();
        // The group-buy list request carries the banner's apKey and the dictionaryValue extra as
        // activityClass.
        assertEquals("groupbanner", sent("groupPurchaseApi/list").get("apKey"));
        assertEquals("t1", sent("groupPurchaseApi/list").get("activityClass"));

        RecyclerView grid = tab.findViewById(R.id.group_rv);
        // Goods sit in a three-column grid. Each cell shows the name, two prices and a button, and
        // the button opens the goods by specId.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View dates = row(grid, "京郊红枣");
        assertEquals("京郊红枣\n¥12.80\n¥15.80\n去团购\n", texts(dates));
        dates.findViewById(R.id.groupon_btn).performClick();
        assertEquals("p6", next(a).getStringExtra("specId"));

        ViewPager banner = tab.findViewById(R.id.groupon_vp);
        // The store has two ads, yet the banner holds three pages. Clicking every page starts one
        // intent per page.
        assertEquals(3, banner.getChildCount());                            // two ads: the page before is a copy
        for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();
        Intent web = null, goods = null;
        // Drains those three intents. Web-page ones go to web and all others go to goods, so the
        // last of each kind is kept.
        for (int i = 0; i < banner.getChildCount(); i++) {
            Intent n = next(a);
            if (HomeBannerWebActivity.class.getName().equals(n.getComponent().getClassName())) web = n; else goods = n;
        }
        assertEquals("p6", goods.getStringExtra("specId"));
        // The web ad passes a server path in urlTypeId, and the web screen loads it as a full
        // server URL.
        assertEquals("tuanH5Api/tuangou.html", web.getStringExtra("urlTypeId"));
        HomeBannerWebActivity page = (HomeBannerWebActivity) follow(web);
        assertEquals(ShopServer.url("tuanH5Api/tuangou.html"), shadowOf(page.webview).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- platform catalogue

    @Test
    public void catalogueClassesOpenGoodsListThatSortsTogglesAndOpensGoods() {
        // isFirst false is passed so that the main screen's first-start path is skipped and it
        // starts in its normal state.
        MainActivity main = start(MainActivity.class, intent(MainActivity.class).putExtra("isFirst", false));
        ClassifyFragment classes = new ClassifyFragment();
        // The fragment is added hidden and then shown in a second transaction, so it goes through
        // a hidden-to-shown change after it exists, and each commitNow applies at once.
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, classes).hide(classes).commitNow();
        main.getSupportFragmentManager().beginTransaction().show(classes).commitNow();
        frame();
        RecyclerView left = classes.getView().findViewById(R.id.classify_name);
        RecyclerView right = classes.getView().findViewById(R.id.classify_lv);
        // The left list holds the top classes. The right list holds the first class's groups, each
        // followed by its child classes.
        assertEquals("蔬菜\n特产\n日用百货\n", texts(left));
        assertTrue(texts(right), texts(right).contains("叶菜类\n菠菜\n根茎类\n土豆\n番茄\n"));
        // Clicking a top class asks the server for its children, with the class id sent as pId,
        // and the right list is replaced with them.
        row(left, "特产").performClick();
        frame();
        assertEquals("c2", sent("goods/api/getGoodsClass").get("pId"));
        assertTrue(texts(right), texts(right).contains("干果\n红枣\n核桃\n"));
        // A child class opens the goods list with its id as gcId and searchType gcIdSearch.
        // Following that intent shows its goods.
        row(right, "红枣").findViewById(R.id.classify_layout).performClick();
        Intent opened = next(main);
        assertEquals("c211", opened.getStringExtra("gcId"));
        assertEquals("gcIdSearch", opened.getStringExtra("searchType"));
        assertEquals("京郊红枣", texts(((GoodsListActivity) follow(opened)).findViewById(R.id.gl_rv)).split("\n")[0]);

        GoodsListActivity list = start(GoodsListActivity.class, intent(GoodsListActivity.class, "gcId", "c1", "searchType", "gcIdSearch"));
        RecyclerView rv = list.findViewById(R.id.gl_rv);
        // In a class search, the class id travels in the keyword field of the goods-list request.
        assertEquals("c1", sent("goods/api/goodslist").get("keyword"));
        // The price tab sorts by goodsStorePrice, and a second click flips asc to desc. The sales
        // tab then sends salenum. Each assertion checks both the request and the order the list
        // shows.
        click(list, R.id.ln_jg);
        assertEquals("goodsStorePrice", sent("goods/api/goodslist").get("sortField"));
        assertEquals("asc", sent("goods/api/goodslist").get("sortOrder"));
        assertEquals("黄心土豆,有机菠菜,沙瓤西红柿,", names(rv));
        click(list, R.id.ln_jg);
        assertEquals("desc", sent("goods/api/goodslist").get("sortOrder"));
        assertEquals("沙瓤西红柿,有机菠菜,黄心土豆,", names(rv));
        click(list, R.id.ln_xl);
        assertEquals("salenum", sent("goods/api/goodslist").get("sortField"));
        assertEquals("沙瓤西红柿,有机菠菜,黄心土豆,", names(rv));

        // img_btn toggles the list between a linear layout and a grid with the same three goods,
        // and a second click turns it back.
        click(list, R.id.img_btn);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, "沙瓤西红柿").performClick();
        Intent goods = next(list);
        assertEquals(GoodsDetailActivity2.class.getName(), goods.getComponent().getClassName());
        assertEquals("p4", goods.getStringExtra("specId"));
        click(list, R.id.img_btn);
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void goodsListLoadsTheNextPageWhenAFullPageCame() {
        Store s = ShopServer.store();
        // Adds 21 copies of goods g6 with their spec p9, each with its own goods id, spec id and
        // name containing the search word. With the original, 22 goods match.
        for (int i = 0; i < 21; i++) {
            JsonObject g = s.goods("g6").deepCopy(), sp = s.spec("p9").deepCopy();
            g.addProperty("goodsId", "w" + i);
            g.addProperty("goodsName", "矿泉水" + i);
            sp.addProperty("specId", "wp" + i);
            sp.addProperty("goodsId", "w" + i);
            s.goods.add(g);
            s.specs.add(sp);
        }
        GoodsListActivity list = start(GoodsListActivity.class, intent(GoodsListActivity.class, "searchType", "keywordSearch", "keyWord", "矿泉水"));
        RecyclerView rv = list.findViewById(R.id.gl_rv);
        // A full first page of 20 is what makes the list ask for more; a shorter page would not.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolls to the bottom, then drags upward on the pull-to-refresh view from y 600 to 100
        // in 40-pixel steps and releases. This is a pull-up gesture at the list's end that asks
        // for page 2.
        rv.scrollBy(0, 100000);
        frame();
        long t = android.os.SystemClock.uptimeMillis();
        View ptr = list.findViewById(R.id.goods_lv_refresh);
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 100; y -= 40) ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        assertEquals("2", sent("goods/api/goodslist").get("pageNo"));
        // Page 2 adds the two remaining matches, giving 22 rows.
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void hotSearchKeepsHistoryAndSearchesIntoGoodsList() {
        // Search opens the goods list with searchType keywordSearch and the typed word as keyWord.
        HotSearchActivity hot = start(HotSearchActivity.class);
        ((EditText) hot.findViewById(R.id.et_search)).setText("核桃");
        click(hot, R.id.tv_search);
        Intent opened = next(hot);
        assertEquals("keywordSearch", opened.getStringExtra("searchType"));
        assertEquals("核桃", opened.getStringExtra("keyWord"));
        GoodsListActivity list = (GoodsListActivity) follow(opened);
        assertEquals("薄皮核桃", texts(list.findViewById(R.id.gl_rv)).split("\n")[0]);

        // A new search screen still lists the earlier word, so the history outlives the activity.
        // Clicking an entry searches that word again.
        HotSearchActivity again = start(HotSearchActivity.class);
        ListView history = again.findViewById(R.id.search_history_lv);
        clickItem(history, "核桃");
        assertEquals("核桃", next(again).getStringExtra("keyWord"));
        // Clearing empties the list on screen, and a fresh screen shows none, so the clear reaches
        // the stored history too.
        click(again, R.id.tv_clean);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, ((ListView) start(HotSearchActivity.class).findViewById(R.id.search_history_lv)).getAdapter().getCount());
    }

    @Test
    public void filterPicksBrandAndSpecAndTheListShowsOnlyMatchingGoods() {
        // An empty keyWord is passed. The filter shows five rows (brand, weight, packing, spec,
        // colour), each starting at "all".
        GoodsFilterActivity filter = start(GoodsFilterActivity.class, intent(GoodsFilterActivity.class, "searchType", "keywordSearch", "keyWord", ""));
        ListView rows = filter.findViewById(R.id.lv);
        assertEquals("品牌\n全部\n重量\n全部\n包装\n全部\n规格\n全部\n颜色\n全部\n", rows(rows));
        pick(filter, "品牌", "京枣");
        pick(filter, "重量", "250g");
        assertEquals("品牌\n京枣\n重量\n250g\n包装\n全部\n规格\n全部\n颜色\n全部\n", rows(rows));
        // Confirming returns the picks as a result: the brand id in brandId and the chosen spec
        // value id in searchFilter.
        click(filter, R.id.other_btn);
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("b2", chosen.getStringExtra("brandId"));
        assertEquals("v3", chosen.getStringExtra("searchFilter"));

        // The next filter screen shows the saved choice; "all" clears a row.
        GoodsFilterActivity again = start(GoodsFilterActivity.class, intent(GoodsFilterActivity.class, "searchType", "keywordSearch", "keyWord", ""));
        assertTrue(rows((ListView) again.findViewById(R.id.lv)).startsWith("品牌\n京枣\n重量\n250g\n"));
        // Picking "all" for the brand drops brandId from the result, while the weight choice still
        // yields searchFilter v3.
        pick(again, "品牌", "全部");
        click(again, R.id.other_btn);
        assertNull(shadowOf(again).getResultIntent().getStringExtra("brandId"));
        assertEquals("v3", shadowOf(again).getResultIntent().getStringExtra("searchFilter"));
    }

    @Test
    public void drawerFilterReadsTheColourRowWhenItIsNotTheFirstAndResets() {
        // Class c31 holds two goods. The drawer opened by tab_lift lists one spec row, colour,
        // with a single value.
        GoodsListActivity list = start(GoodsListActivity.class, intent(GoodsListActivity.class, "gcId", "c31", "searchType", "gcIdSearch"));
        RecyclerView rv = list.findViewById(R.id.gl_rv);
        assertEquals("天然矿泉水,原木抽纸,", names(rv));
        click(list, R.id.tab_lift);
        frame();
        ListView specs = list.findViewById(R.id.spec_lv);
        assertEquals("颜色\n白色\n", texts(specs));
        ((ViewGroup) row(specs, "颜色").findViewById(R.id.spec_value)).getChildAt(0).performClick();
        click(list, R.id.confirm);
        // Confirming sends the chosen value id as specFilter, and only the matching goods stay in
        // the list.
        assertEquals("v10", sent("goods/api/goodslist").get("specFilter"));
        assertEquals("原木抽纸,", names(rv));

        click(list, R.id.tab_lift);
        frame();
        // Reset followed by confirm sends an empty specFilter, and both goods return.
        click(list, R.id.reset);
        click(list, R.id.confirm);
        assertEquals("", sent("goods/api/goodslist").get("specFilter"));
        assertEquals("天然矿泉水,原木抽纸,", names(rv));
    }

    // ---------------------------------------------------------------- logistics

    @Test
    public void logisticsPageLoadsTheTrackingUrlUnderItsTitle() {
        // The tracking URL uses the order's shipping code for both the type and postid parameters.
        // The screen gets the URL and its title through the url and name extras.
        String code = Store.byId(ShopServer.store().orders, "orderSn", "10000001").get("shippingCode").getAsString();
        String url = "http://m.kuaidi100.com/index_all.html?type=" + code + "&postid=" + code + "&callbackurl=https://www.baidu.com/";
        Intent i = intent(WebViewActivity.class, "url", url, "name", RuntimeEnvironment.getApplication().getString(R.string.courier_number));
        WebViewActivity page = start(WebViewActivity.class, i);
        assertEquals(page.getString(R.string.courier_number), ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        // The web view is placed inside the webView_layout container.
        assertEquals(page.webview.getParent(), page.findViewById(R.id.webView_layout));

        // A link stays in the page; a goods link ("===specId,price,limit") opens the goods.
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview, ShopServer.url("x.html"));
        assertEquals(ShopServer.url("x.html"), shadowOf(page.webview).getLastLoadedUrl());
        // A link holding "===" is split after the marker at its commas into specId, price and
        // limit extras for the goods screen.
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview, "app://goods===p6,12.80,2");
        Intent goods = next(page);
        assertEquals("p6", goods.getStringExtra("specId"));
        assertEquals("12.80", goods.getStringExtra("price"));
        assertEquals("2", goods.getStringExtra("limit"));
        // With type "2" and no url extra, the screen loads the flash-sale page from the server.
        WebView sale = start(WebViewActivity.class, intent(WebViewActivity.class, "type", "2", "name", "限时抢购")).webview;
        assertEquals(ShopServer.url("qiangGouH5Api/xianshiqiang.html"), shadowOf(sale).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- pay password

    @Test
    public void payPasswordIsSetWithAnSmsCodeAndCheckoutThenAcceptsIt() throws Exception {
        // Reaches the pay-password screen the way a member would: mine tab, account manager,
        // account safety, then pay password.
        loginMember();
        Activity account = AccountJobsTest.accountManager(AccountJobsTest.mineTab());
        click(account, R.id.account_safe_layout);
        Activity safe = follow(account);
        click(safe, R.id.pay_pwd_layout);
        GetCodeActivity code = (GetCodeActivity) follow(safe);
        // Asking for a code with an empty number is refused with a toast. A number the server does
        // not know is refused with the server's message.
        click(code, R.id.tv_show_code);
        assertEquals(code.getString(R.string.please_enter_your_phone_number), toast());
        ((EditText) code.findViewById(R.id.et_username)).setText("13900000000");
        click(code, R.id.tv_show_code);
        assertEquals("该手机号未注册", toast());
        ((EditText) code.findViewById(R.id.et_username)).setText(ShopServer.MEMBER_MOBILE);
        click(code, R.id.tv_show_code);
        // Reads the code the server stored for the member's number. Appending "9" makes a wrong
        // code, which is refused; the stored code itself passes, and the code screen finishes.
        String sms = ShopServer.store().smsCodes.get(ShopServer.MEMBER_MOBILE);
        ((EditText) code.findViewById(R.id.et_phone_codes)).setText(sms + "9");
        click(code, R.id.tv_next);
        assertEquals(code.getString(R.string.code_error), toast());
        ((EditText) code.findViewById(R.id.et_phone_codes)).setText(sms);
        click(code, R.id.tv_next);
        assertTrue(code.isFinishing());

        PayPasswordSetActivity set = (PayPasswordSetActivity) follow(code);
        EditText pwd = set.findViewById(R.id.et_pwd), again = set.findViewById(R.id.et_confirm_pwd);
        // Each row gives a password, its confirmation and the name of the string resource the
        // refusal toast must show. The last row shows that a four-digit password is refused.
        String[][] refused = {{"", "", "password_can_not_be_blank"}, {"654321", "", "confirm_password_can_not_be_blank"},
                {"654321", "654322", "the_passwords_are_inconsistent"}, {"6543", "6543", "password_is_at_least_digits"}};
        for (String[] r : refused) {
            pwd.setText(r[0]);
            again.setText(r[1]);
            click(set, R.id.tv_next);
            // Looks the expected message up by resource name, so the table can hold names instead
            // of ids.
            assertEquals(set.getString(set.getResources().getIdentifier(r[2], "string", set.getPackageName())), toast());
        }
        // None of the refused attempts reach the server: the member's stored pay password is still
        // empty.
        assertEquals("", ShopServer.store().member("1").get("payPassword").getAsString());
        pwd.setText("654321");
        again.setText("654321");
        click(set, R.id.tv_next);
        assertEquals(set.getString(R.string.the_payment_password_is_set_successfully), toast());
        assertTrue(set.isFinishing());
        assertEquals("654321", ShopServer.store().member("1").get("payPassword").getAsString());

        // Checkout's pay-password check (its popup, which nothing in the code opens) refuses another
        // password and then accepts the new one: the order is saved and payment opens.
        JsonObject line = new JsonObject();
        // Puts a checked cart line with id k1 into the store so checkout has something to order.
        // The cartId extra is then passed as "k1," with a trailing comma.
        for (String[] kv : new String[][]{{"cartId", "k1"}, {"memberId", "1"}, {"goodsId", "g2"}, {"specId", "p3"}, {"storeId", "s1"},
                {"activityType", ""}}) line.addProperty(kv[0], kv[1]);
        line.addProperty("count", 1);
        line.addProperty("isCheck", 1);
        line.addProperty("buyNow", 0);
        ShopServer.store().cart.add(line);
        FillInOrderActivity checkout = start(FillInOrderActivity.class, intent(FillInOrderActivity.class, "cartId", "k1,", "activityId", ""));
        // confirmPsw is private, so it is called through reflection to open the password popup.
        java.lang.reflect.Method ask = FillInOrderActivity.class.getDeclaredMethod("confirmPsw");
        ask.setAccessible(true);
        int orders = ShopServer.store().orders.size();
        ask.invoke(checkout);
        ((com.jungly.gridpasswordview.GridPasswordView) checkout.popup.getContentView().findViewById(R.id.gpv_normal)).setPassword("123456");
        settle();
        assertEquals(checkout.getString(R.string.payment_password_error), toast());
        assertEquals(orders, ShopServer.store().orders.size());
        ask.invoke(checkout);
        ((com.jungly.gridpasswordview.GridPasswordView) checkout.popup.getContentView().findViewById(R.id.gpv_normal)).setPassword("654321");
        settle();
        assertEquals("654321", sent("memberapi/chkPasswd").get("passwd"));
        assertEquals(orders + 1, ShopServer.store().orders.size());
        assertEquals(PaymentActivity.class.getName(), next(checkout).getComponent().getClassName());
    }
}
