/*
 * Robolectric tests of the search flows: a search from the home screen with its kept history,
 * store and market searches that list shops and page through them, and a search inside one store.
 * Each test opens real screens by tapping, types a term with search(), and then checks three
 * things: the query parameters the fake ShopServer recorded (through asked), the number of rows
 * shown, and the extras of the screen a row tap opens. The helpers come from HomeJobsTest and
 * JobBase.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zenvivik.online.change.home.activity.GoodsDetailNewActivity;
import com.zenvivik.online.change.home.activity.GoodsSearchDetailActivity;
import com.zenvivik.online.change.home.activity.GoodsSearchListActivity;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;
import com.zenvivik.online.change.home.activity.ShopSearchListActivity;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.zenvivik.online.HomeJobsTest.asked;
import static com.zenvivik.online.HomeJobsTest.grid;
import static com.zenvivik.online.HomeJobsTest.main;
import static com.zenvivik.online.HomeJobsTest.pullUp;
import static com.zenvivik.online.HomeJobsTest.rows;
import static com.zenvivik.online.HomeJobsTest.scrollToBottom;
import static com.zenvivik.online.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search goods or shops, with the search history. */
public class SearchJobsTest extends JobBase {

    /** Types the text into the search screen and taps 搜索; returns the results screen. */
    private static Activity search(Activity s, String text) {
        ((EditText) s.findViewById(R.id.search)).setText(text);
        // back_menus is the button that runs the search; a test that needs a different button must
        // not use this helper.
        click(s, R.id.back_menus);
        // The search screen must close itself once it hands off the term, so every search screen
        // here is used for one search only and callers open a new one for each.
        assertTrue(s.isFinishing());
        return follow(s);
    }

    private static Activity openSearch(MainActivity m) {
        // The home fragment's view must already exist; getView() is null before that, and this
        // line would then throw.
        tap(m.homeFragment.getView().findViewById(R.id.home_search_iv));
        return follow(m);
    }

    private static String history() {
        // This reads the stored history string, which the test expects to be empty before any
        // search with text and again after clearing.
        return SpUtil.getInstance(RuntimeEnvironment.getApplication()).getStringValue("search_history");
    }

    @Test
    public void homeSearchFindsMarketGoodsKeepsHistoryAndClearsIt() {
        MainActivity m = main();
        Activity s = openSearch(m);
        // Search opened from home carries index 3; the market and store searches below use 0, 2
        // and 4.
        assertEquals(3, s.getIntent().getIntExtra("index", -1));
        // There is no history yet, so the clear row starts hidden.
        assertEquals(View.GONE, s.findViewById(R.id.ll_clean).getVisibility());

        // An empty term is not written to history, and it is still sent as an empty keyword, which
        // lists all 9 goods of the fake server.
        Activity all = search(s, "");
        assertEquals("", history());
        assertEquals("", asked("goods/api/goodsAveragePriceAll").get("keyword"));
        assertEquals(9, rows(all, R.id.listview));

        // A fresh search screen is opened because the previous one finished after its search.
        Activity r = search(openSearch(m), "土豆");
        assertEquals(GoodsSearchDetailActivity.class, r.getClass());
        assertTrue(texts(r.getWindow().getDecorView()).contains("搜索结果"));
        assertEquals("土豆", asked("goods/api/goodsAveragePriceAll").get("keyword"));
        assertEquals(2, rows(r, R.id.listview));
        // The tap goes to the first row's rl_goodslist; for the term 土豆 that row carries library
        // goods id lg2.
        tap(((AdapterView<?>) r.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.rl_goodslist));
        Activity detail = follow(m);
        assertEquals(GoodsDetailNewActivity.class, detail.getClass());
        assertEquals("lg2", detail.getIntent().getStringExtra("libraryGoodsId"));

        s = openSearch(m);
        // After one search with text, the clear row shows and the history list holds exactly that
        // one term.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_clean).getVisibility());
        RecyclerView kept = s.findViewById(R.id.rv_list);
        assertEquals(1, kept.getAdapter().getItemCount());
        tap(kept.getChildAt(0));
        // Tapping a kept term starts the results again, with the term passed as searchName.
        assertEquals("土豆", follow(s).getIntent().getStringExtra("searchName"));

        s = openSearch(m);
        // Clearing must hide the clear row, empty the list and empty the stored history at once,
        // without reopening the screen.
        click(s, R.id.tv_clean);
        assertEquals("清除成功", toast());
        assertEquals(View.GONE, s.findViewById(R.id.ll_clean).getVisibility());
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("", history());
    }

    @Test
    public void shopSearchesListStoresOrMarketsAndOpenTheirGoods() {
        MainActivity m = main();
        // The shop search is reached through the real-time prices grid item, its shopping button,
        // and the store list's search icon.
        Activity prices = grid(m, "实时菜价");
        tap(prices.findViewById(R.id.im_shopping));
        Activity greengrocer = follow(prices);
        click(greengrocer, R.id.img_search);
        Activity r = search(follow(greengrocer), "鲜菜");
        assertEquals(ShopSearchListActivity.class, r.getClass());
        Map<String, String> q = asked("storeapi/storeSearchNear");
        // The three parameters are joined into one string so that a failure shows all of them
        // together; isHome is 1 and the longitude is the fixed test location.
        assertEquals("鲜菜 1 116.661144", q.get("keyword") + " " + q.get("isHome") + " " + q.get("storeLongitude"));
        assertEquals(1, rows(r, R.id.new_dianpu));
        tap(((AdapterView<?>) r.findViewById(R.id.new_dianpu)).getChildAt(0).findViewById(R.id.ln_background));
        Activity goods = follow(m);
        assertEquals("s1", goods.getIntent().getStringExtra("marketId"));
        assertEquals(7, rows(goods, R.id.gl_rv));

        // index 0 (all markets) and 2 (specialty markets), as the convenience and specialty screens put them
        Intent all = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchListActivity.class)
                .putExtra("index", 0).putExtra("longitude", "116.661144").putExtra("latitude", "40.136389");
        // Index 0 searches all markets; the term 市场 matches 2 of them.
        assertEquals(2, rows(search(start(GoodsSearchListActivity.class, all), "市场"), R.id.new_dianpu));
        // Extra market copies are added here so that the specialty list can fill more than one
        // page.
        HomeJobsTest.copies(ShopServer.store().markets, 1, 10, "marketId", "marketName");
        // putExtra changes the same Intent, so the coordinates stay and only the index becomes 2;
        // the empty term then lists every market of type SM.
        Activity sm = search(start(GoodsSearchListActivity.class, all.putExtra("index", 2)), "");
        assertEquals("SM", asked("marketApi/list").get("marketType"));
        assertEquals(10, rows(sm, R.id.new_dianpu));
        scrollToBottom(sm.findViewById(R.id.home_scroll));
        // Scrolling to the bottom asks for page 2, which adds one row: 10 rows on the first page
        // and the 11th from the second.
        assertEquals("2", asked("marketApi/list").get("pageNo"));
        assertEquals(11, rows(sm, R.id.new_dianpu));
        tap(((AdapterView<?>) sm.findViewById(R.id.new_dianpu)).getChildAt(0).findViewById(R.id.ln_background));
        Activity market = follow(m);
        assertEquals(MarketGoodsListActivity.class, market.getClass());
        // Opening the first market loads its goods with storeId m2, the id of that row's market.
        assertEquals("m2", asked("goods/api/goodsAveragePriceAll").get("storeId"));
        assertEquals(2, rows(market, R.id.gl_rv));
    }

    @Test
    public void inStoreSearchListsThatStoresGoods() {
        MainActivity m = main();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchListActivity.class)
                .putExtra("index", 4).putExtra("storeId", "s1");
        Activity r = search(start(GoodsSearchListActivity.class, in), "土豆");
        Map<String, String> q = asked("storeapi/storegoods");
        assertEquals("土豆 s1", q.get("goodsName") + " " + q.get("storeId"));
        String shown = texts(r.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("黄心土豆") && shown.contains("￥2.00/份"));
        // Pulling up asks for page 2 of the store's goods; the server has no more, so the toast
        // says 无数据 and the list keeps its 1 row.
        pullUp((PtrFrameLayout) r.findViewById(R.id.scroll_refresh));
        assertEquals("2", asked("storeapi/storegoods").get("pageNo"));
        assertEquals("无数据", toast());
        assertEquals(1, rows(r, R.id.listview));
        tap(((AdapterView<?>) r.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.rl_goodslist));
        // The detail screen is read from the shadow's next started Intent rather than opened, so
        // only its class and specId p3 are checked.
        Intent n = shadowOf(m).getNextStartedActivity();
        assertEquals(GoodsDetailActivity2.class.getName(), n.getComponent().getClassName());
        assertEquals("p3", n.getStringExtra("specId"));
    }
}
