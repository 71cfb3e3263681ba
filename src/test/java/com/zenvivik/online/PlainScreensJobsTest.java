/*
 * Drives location, service and simple screens under Robolectric against the test ShopServer. It
 * covers the nearby-store list's sorting, position filter and paging, the store map and navigation
 * screen, the handy-services path from the home grid to a shop's detail, and the points, balance
 * and web-view screens. Tests grow the server's store list by deep-copying an existing store and
 * call the list screens' onRefreshBegin and onLoadMoreBegin directly instead of dragging. lastNear
 * reads the query each list last sent, and results are checked through adapter contents, visible
 * text, toasts, map overlays and started Intents.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenvivik.online.change.handyservice.activity.HandyPublicDetailNewActivity;
import com.zenvivik.online.change.handyservice.activity.HandyServiceActivity;
import com.zenvivik.online.change.handyservice.activity.HandyServicePublicActivity;
import com.zenvivik.online.entity.Store;
import com.zenvivik.online.server.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby stores, store map and navigation; handy services; plain screens. */
public class PlainScreensJobsTest extends JobBase {

    /**
     * All text under the window's decor view, as texts renders it.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Only the parameters of the latest storeSearchNear request, so each check sees the query of
     * the most recent action.
     */
    static Map<String, String> lastNear() {
        return ShopServer.store().lastRequest("storeapi/storeSearchNear");
    }

    /** The store names the list shows, in order. */
    static String names(RecyclerView rv) {
        // Items are cast to the entity Store, not the server's Store.
        BaseQuickAdapter<?> a = (BaseQuickAdapter<?>) rv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < a.getItemCount(); k++) sb.append(((Store) a.getItem(k)).storeName).append(' ');
        // Names are joined by single spaces and trim drops the trailing one, so three stores give
        // "A B C".
        return sb.toString().trim();
    }

    // ---- nearby stores, map, navigation ----

    @Test
    public void nearbyStoresSortFilterAndPages() {
        // The pull runs while holding the server store's monitor, so any server code that
        // synchronizes on that store waits until the pull has been issued.
        synchronized (ShopServer.store()) {                                 // pulled up before the first page
            Robolectric.buildActivity(StoreNearListActivity.class).setup().get().onLoadMoreBegin(null);
        }
        settle();
        // The real screen then loads its first page: three stores in default order.
        StoreNearListActivity near = start(StoreNearListActivity.class);
        RecyclerView rv = near.findViewById(R.id.st_rv);
        assertEquals("鲜菜小铺 京郊特产行 好邻居便利店", names(rv));
        // The first tap on the sales header sorts ascending and a second tap flips to descending;
        // the collect header starts again at ascending.
        click(near, R.id.ln_xiaoliang);
        assertEquals("asc", lastNear().get("sortOrder"));
        assertEquals("storeSales", lastNear().get("sortField"));
        assertEquals("好邻居便利店 京郊特产行 鲜菜小铺", names(rv));
        click(near, R.id.ln_xiaoliang);
        assertEquals("desc", lastNear().get("sortOrder"));
        assertEquals("鲜菜小铺 京郊特产行 好邻居便利店", names(rv));
        click(near, R.id.ln_shoucang);
        assertEquals("storeCollect", lastNear().get("sortField"));
        assertEquals("asc", lastNear().get("sortOrder"));

        // the filter drawer sends the typed position
        click(near, R.id.tab_lift);
        ((EditText) near.findViewById(R.id.storeLongitude)).setText("116.6600");
        ((EditText) near.findViewById(R.id.storeAtitude)).setText("40.1350");
        click(near, R.id.confirm);
        assertEquals("116.6600", lastNear().get("storeLongitude"));
        assertEquals("40.1350", lastNear().get("storeAtitude"));
        // Confirming a position clears the sort field.
        assertEquals("", lastNear().get("sortField"));

        // three stores are less than a page: pulling up asks for nothing more
        int asked = ShopServer.store().requests.size();
        // The request count stays the same, so no request was sent.
        near.onLoadMoreBegin(null);
        settle();
        assertEquals(asked, ShopServer.store().requests.size());

        // with 25 stores the first page holds 20 and pulling up adds the other 5
        for (int k = 0; k < 22; k++) {
            JsonObject st = ShopServer.store().stores.get(2).deepCopy();
            st.addProperty("storeId", "x" + k);
            st.addProperty("storeName", "小店" + k);
            ShopServer.store().stores.add(st);
        }
        near.onRefreshBegin(null);
        settle();
        assertEquals("1", lastNear().get("pageNo"));
        assertEquals(20, rv.getAdapter().getItemCount());
        near.onLoadMoreBegin(null);
        settle();
        assertEquals("2", lastNear().get("pageNo"));
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    @Test
    public void storeMapShowsStoreAndMeThenNavigationFindsNoRoute() {
        Context app = RuntimeEnvironment.getApplication();
        // A GPS last-known position is set on the shadow LocationManager, so the map screen has a
        // user location.
        Location me = new Location(LocationManager.GPS_PROVIDER);
        me.setLatitude(40.1302);
        me.setLongitude(116.6545);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, me);
        StoreNearListActivity near = start(StoreNearListActivity.class);
        // The first store in default order is passed to the map as its store extra.
        Store store = (Store) ((BaseQuickAdapter<?>) ((RecyclerView) near.findViewById(R.id.st_rv)).getAdapter()).getItem(0);
        StoreMapActivity map = start(StoreMapActivity.class, new Intent(app, StoreMapActivity.class).putExtra("store", store));
        assertEquals("店铺位置", ((TextView) map.findViewById(R.id.titlebar_title)).getText().toString());
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        Marker marker = (Marker) baidu.getOverlays().get(0);
        // The marker sits at the store's coordinates and the location layer at the set position;
        // the map centre's longitude is the store's.
        assertEquals(40.1310, marker.getPosition().latitude, 1e-9);
        assertEquals(116.6560, marker.getPosition().longitude, 1e-9);
        assertTrue(texts(baidu.getInfoWindow().getView()).contains("鲜菜小铺"));
        assertEquals(40.1302, baidu.getLocationData().latitude, 1e-9);
        assertEquals(116.6560, baidu.getMapStatus().target.longitude, 1e-9);

        click(map, R.id.iv_go);
        NavigationActivity nav = (NavigationActivity) follow(map);
        // Navigation receives the store latitude as a string extra and the current latitude as a
        // double.
        assertEquals("40.1310", nav.getIntent().getStringExtra("atitude"));
        assertEquals(40.1302, nav.getIntent().getDoubleExtra("dqLatitude", 0), 1e-9);
        assertEquals("顺义农贸市场A12", ((TextView) nav.findViewById(R.id.tv_end)).getText().toString());
        String none = nav.getString(R.string.sorry_no_results_were_found);
        // With no route found a toast is shown, no overlays are drawn, and tapping the route bar
        // leaves the sheet closed.
        assertEquals(none, toast());
        // no route means no step list: tapping the route bar opens nothing
        click(nav, R.id.id_view);
        assertTrue(((MapView) nav.findViewById(R.id.bmapsView)).getMap().getOverlays().isEmpty());
        assertFalse(nav.bottomSheetLayout.isSheetShowing());
    }

    // ---- handy services ----

    @Test
    public void handyServicesFromHomeToShopDetail() {
        SystemEnv.setFirstRun(false);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false));
        GridView grid = main.homeFragment.getView().findViewById(R.id.main_gv_classify);
        // The first home grid cell opens the handy services screen.
        grid.getChildAt(0).performClick();
        settle();
        HandyServiceActivity handy = (HandyServiceActivity) follow(main);
        String shown = screen(handy);
        assertTrue(shown, shown.contains("社区便利") && shown.contains("好邻居便利店"));
        GridView kinds = handy.findViewById(R.id.main_gv_classify);
        // performItemClick with a null view still fires the item listener for position 0; the list
        // it opens must query storeType 3.
        kinds.performItemClick(null, 0, 0);
        HandyServicePublicActivity list = (HandyServicePublicActivity) follow(handy);
        assertEquals("3", ShopServer.store().lastRequest("storeapi/storeSearchNear").get("storeType"));
        ListView shops = list.findViewById(R.id.new_dianpu);
        assertEquals(1, shops.getAdapter().getCount());
        // Row 0's view is built straight from the adapter.
        View r0 = shops.getAdapter().getView(0, null, shops);
        assertEquals("社区便利", ((TextView) list.findViewById(R.id.titlebar_title)).getText().toString());
        assertTrue(texts(r0), texts(r0).contains("地址：站前街5号"));
        r0.findViewById(R.id.ln_background).performClick();
        HandyPublicDetailNewActivity detail = (HandyPublicDetailNewActivity) follow(main);
        shown = screen(detail);
        assertTrue(shown, shown.contains("好邻居便利店") && shown.contains("电话：010-55503333") && shown.contains("营业时间：  00:00 -- 23:59"));
        click(detail, R.id.tv_phone);
        // The phone tap dials with no dialog answered first.
        assertEquals("tel:010-55503333", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.tv_go_see);
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(MerchantActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s3", store.getExtras().getString("storeId"));
    }

    @Test
    public void handyShopListPagesUntilEmpty() {
        // With the original, 25 shops of this type: page one shows 20, page two adds 5 and keeps
        // the no-more label hidden, page three (pageNo 3) adds none and shows it.
        for (int k = 0; k < 24; k++) {
            JsonObject st = ShopServer.store().stores.get(2).deepCopy();
            st.addProperty("storeId", "h" + k);
            ShopServer.store().stores.add(st);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HandyServicePublicActivity.class)
                .putExtra("title", "社区便利").putExtra("storeType", "3");
        HandyServicePublicActivity list = start(HandyServicePublicActivity.class, i);
        ListView shops = list.findViewById(R.id.new_dianpu);
        assertEquals(20, shops.getAdapter().getCount());
        list.onLoadMoreBegin(null);
        settle();
        assertEquals(25, shops.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_nomore).getVisibility());
        list.onLoadMoreBegin(null);
        settle();
        assertEquals("3", ShopServer.store().lastRequest("storeapi/storeSearchNear").get("pageNo"));
        assertEquals(25, shops.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_nomore).getVisibility());
    }

    // ---- plain screens ----

    @Test
    public void pointsServiceAndStoreNewsScreens() {
        ServiceCenterActivity service = start(ServiceCenterActivity.class);
        // Tapping the address entry starts no screen.
        assertTrue(screen(service).contains("服务中心\n收货地址管理\n修改密码\n退货退款\n换货"));
        click(service, R.id.rl_add_address);
        assertEquals(null, shadowOf(service).getNextStartedActivity());

        assertEquals("店铺动态\n", screen(start(MerchantStoreDynamicsActivity.class)));

        MyPointsActivity points = start(MyPointsActivity.class);
        assertEquals("积分中心\n积分明细\n积分购物车\n积分订单\n", screen(points));
        // Without a login the detail screen sends the user to LoginActivity; after loginMember it
        // starts nothing further.
        click(points, R.id.rl_integral_detail);
        Activity detail = follow(points);
        assertEquals(IntegralDetailActivity.class, detail.getClass());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        loginMember();
        click(points, R.id.rl_integral_detail);
        detail = follow(points);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals("积分明细\n", screen(detail));
        click(points, R.id.rl_integral_car);
        assertEquals("积分购物车\n", screen(follow(points)));
        click(points, R.id.rl_integral_order);
        // The order entry starts no screen.
        assertEquals(null, shadowOf(points).getNextStartedActivity());
    }

    @Test
    public void balancesShowTheCachedMember() {
        SystemEnv.setFirstRun(false);
        // Login and a visit to the Mine tab come before the balance screens, which then show
        // 100.00 and 0.0.
        loginMember();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false));
        click(main, R.id.radioMine);

        AccountBalanceActivity balance = start(AccountBalanceActivity.class);
        assertEquals("¥100.00", ((TextView) balance.findViewById(R.id.balance)).getText().toString());
        click(balance, R.id.rl_root);
        Activity charge = follow(balance);
        assertEquals(BalanceChargeActivity.class, charge.getClass());
        assertEquals("100.00", charge.getIntent().getStringExtra("balance"));
        // Back finishes the screen with a result intent whose success extra is true.
        click(balance, R.id.back_btn);
        assertTrue(balance.isFinishing());
        assertTrue(shadowOf(balance).getResultIntent().getBooleanExtra("success", false));

        LockBalanceActivity lock = start(LockBalanceActivity.class);
        assertEquals("¥0.0", ((TextView) lock.findViewById(R.id.locking_balance)).getText().toString());
    }

    @Test
    public void webPagesOfEachTypeAndUrl() throws Exception {
        // The fourth path ends in a space because the loaded URL must equal it exactly; type k+1
        // maps to pages[k].
        String[] pages = {"tuanH5Api/tuangou.html", "qiangGouH5Api/xianshiqiang.html", "circleH5Api/index", "contentExhibitionH5Api/list "};
        String[] titles = {"团购", "限时抢购", "圈子", "资讯列表"};
        OkHttpClient http = new OkHttpClient();
        for (int k = 0; k < 4; k++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                    .putExtra("name", titles[k]).putExtra("type", String.valueOf(k + 1));
            WebViewActivity web = start(WebViewActivity.class, i);
            assertEquals(titles[k], ((TextView) web.findViewById(R.id.titlebar_title)).getText().toString());
            String url = shadowOf(web.webview).getLastLoadedUrl();
            assertEquals(ShopServer.root() + pages[k], url);
            // Each loaded URL is also fetched over HTTP, and the page returned must carry the
            // title in its h1.
            String html = http.newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(html, html.contains("<h1>" + titles[k] + "</h1>"));
        }
        String goods = ShopServer.url("goods/api/bottemDetail?goodsId=g1");
        WebViewActivity web = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("name", "商品详情").putExtra("url", goods));
        assertEquals(goods, shadowOf(web.webview).getLastLoadedUrl());
        assertTrue(http.newCall(new Request.Builder().url(goods).build()).execute().body().string().contains("有机菠菜"));
        // a link carrying "===specId,price,limit" opens that goods instead of loading
        shadowOf(web.webview).getWebViewClient().shouldOverrideUrlLoading(web.webview, goods + "===sp1,4.50,2");
        // The comma-separated fields arrive as specId sp1, price 4.50 and limit 2, and the web
        // view's last loaded URL stays the plain goods URL.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodsDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("sp1", next.getStringExtra("specId"));
        assertEquals("4.50", next.getStringExtra("price"));
        assertEquals("2", next.getStringExtra("limit"));
        assertEquals(goods, shadowOf(web.webview).getLastLoadedUrl());
    }
}
