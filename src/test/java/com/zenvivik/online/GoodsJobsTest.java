/*
 * Checks the goods detail screen against the records in ShopServer's Store: what it shows and
 * records, the favourite toggle, off-shelf and missing specs, the quantity popup limits, buy now,
 * and questions. detailFromStore reaches the detail by tapping through a store grid, while detail
 * opens it directly with a specId extra. popup returns the content of the latest PopupWindow and
 * asserts that it is showing. The tests then read texts, toasts, started intents and Store
 * contents.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.zenvivik.online.StoreJobsTest.cartCount;
import static com.zenvivik.online.StoreJobsTest.last;
import static com.zenvivik.online.StoreJobsTest.openStore;
import static com.zenvivik.online.StoreJobsTest.tap;
import static com.zenvivik.online.StoreJobsTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, add to cart and buy now, and questions about a goods item. */
public class GoodsJobsTest extends JobBase {

    /** Home → 鲜菜小铺 → tap a goods of its grid → GoodsDetailActivity2. */
    static GoodsDetailActivity2 detailFromStore(String goods) {
        // Taps the named goods in the store's merchant_info grid; the cast fails if the tap opens
        // any other screen.
        MerchantActivity shop = openStore("鲜菜小铺");
        tap(shop.findViewById(R.id.merchant_info), goods);
        return (GoodsDetailActivity2) follow(shop);
    }

    static GoodsDetailActivity2 detail(String specId) {
        // Skips the store entirely; the screen receives only the specId extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity2.class).putExtra("specId", specId);
        return start(GoodsDetailActivity2.class, i);
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails right away if the last popup was dismissed, instead of returning a hidden view.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    // ---- goods detail ----

    @Test
    public void goodsDetailShowsTheItemAndRecordsIt() {
        loginMember();
        GoodsDetailActivity2 d = detailFromStore("有机菠菜");
        // The detail request names the spec, and the page shows its price, reviews, store and
        // related goods.
        assertEquals("p1", last("goods/api/goodsdetail").get("specId"));
        String page = texts(d.getWindow().getDecorView());
        for (String t : new String[]{"有机菠菜", "¥3.50/份", "500g 散装", "满30减3", "商品评价(2)", "很新鲜，叶子很嫩",
                "鲜菜小铺", "黄心土豆", "沙瓤西红柿", "满39元免配送费，不满收取5元配送费"})
            assertTrue(t + " in:\n" + page, page.contains(t));
        // A single image gives the counter "/1".
        assertEquals("/1", text(d.findViewById(R.id.img_total_num)));
        WebView web = (WebView) d.findViewById(R.id.ysnowswebview);
        assertEquals(ShopServer.root() + "goods/api/bottemDetail?goodsId=g1", shadowOf(web).getLastLoadedUrl());
        boolean browsed = false;
        // Passes if any history entry targets g1, whatever its position.
        for (JsonObject h : ShopServer.store().history) browsed |= "g1".equals(h.get("target").getAsString());
        assertTrue("goods browse recorded", browsed);

        ViewPager pager = (ViewPager) d.findViewById(R.id.goods_img_viewpager);
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        Intent images = shadowOf(d).getNextStartedActivity();
        assertEquals(ImageViewPager.class.getName(), images.getComponent().getClassName());
        assertEquals("[/upload/g1.png]", images.getStringArrayListExtra("imageList").toString());
        click(d, R.id.ranking_list);
        String top = texts(d.findViewById(R.id.product_grid));
        // After the ranking tab is tapped, the grid must list one goods before the other.
        assertTrue(top, top.indexOf("天然矿泉水") < top.indexOf("黄心土豆"));
        click(d, R.id.more_tv);
        String more = texts(follow(d));
        assertTrue(more, more.contains("京郊红枣") && more.contains("有机菠菜"));

        click(d, R.id.spec_layout);
        View pop = popup();
        tap(pop, "1kg");
        String shown = texts(pop);
        // Choosing 1kg in the spec popup updates both the price and the stock shown.
        assertTrue(shown, shown.contains("¥6.50") && shown.contains("库存：50件"));

        click(d, R.id.img_btn);
        ShareAction share = ShareAction.lastShare();
        assertEquals("有机菠菜", share.getText());
        assertEquals("http://www.shop.example/portal/apps/b2c/weixin/detail.jsp?path=classify&id=p1", share.getTargetUrl());
        assertEquals("http://www.shop.example/upload/g1.png", share.getMedia().toUrl());
    }

    @Test
    public void aReviewerWithAnEmptyNameStillShowsTheReview() {
        // Empties the reviewer name in the store before the screen loads.
        Store.byId(ShopServer.store().reviews, "gevalId", "r1").addProperty("gevalFrommembername", "");
        GoodsDetailActivity2 d = detail("p1");
        assertTrue(texts(d.getWindow().getDecorView()).contains("很新鲜，叶子很嫩"));
    }

    @Test
    public void favouriteToggles() {
        GoodsDetailActivity2 d = detail("p1");
        click(d, R.id.collection);
        // A guest tapping favourite is sent to LoginActivity instead of saving the favourite.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        loginMember();
        click(d, R.id.collection);
        assertEquals("已收藏", toast());
        assertTrue(d.findViewById(R.id.collection).isSelected());
        assertTrue(ShopServer.store().isFav("1", "1", "g1"));
        click(d, R.id.collection);
        assertFalse(d.findViewById(R.id.collection).isSelected());
        assertFalse(ShopServer.store().isFav("1", "1", "g1"));
    }

    @Test
    public void offShelfSpecCannotBeBought() {
        loginMember();
        GoodsDetailActivity2 d = detail("p5");
        assertEquals(View.VISIBLE, d.findViewById(R.id.goods_show).getVisibility());
        // An off-shelf spec keeps the page visible but disables both purchase buttons.
        assertFalse(d.findViewById(R.id.add_to_cart).isEnabled());
        assertFalse(d.findViewById(R.id.now_buy).isEnabled());

        GoodsDetailActivity2 gone = detail("p99");
        // An unknown spec shows a toast and a cover; tapping the cover gives the off-shelf toast.
        assertEquals("商品不存在", toast());
        assertEquals(View.VISIBLE, gone.findViewById(R.id.rl_hide).getVisibility());
        click(gone, R.id.rl_hide);
        assertEquals("该规格的商品已下架！", toast());
    }

    // ---- add to cart and buy now ----

    @Test
    public void addToCartWithQuantity() {
        loginMember();
        GoodsDetailActivity2 d = detailFromStore("有机菠菜");
        click(d, R.id.add_to_cart);
        View pop = popup();
        // The count starts at 1, so two presses make 3, and that count reaches both the request
        // and the cart badge.
        press(pop, R.id.img_add);
        press(pop, R.id.img_add);
        assertEquals("3", text(pop.findViewById(R.id.etxt_number)));
        press(pop, R.id.add_to_cart);
        assertEquals("3", last("cartapi/addCart").get("count"));
        assertEquals(3, cartCount("p1"));
        assertEquals("商品已加入购物车", toast());
        assertEquals("3", text(d.findViewById(R.id.cart_num)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.cart_num).getVisibility());
    }

    @Test
    public void addToCartLimitsStockAndGuest() {
        GoodsDetailActivity2 guest = detail("p1");
        click(guest, R.id.add_to_cart);
        // A guest's add is sent to login and leaves the Store's cart empty.
        press(popup(), R.id.add_to_cart);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShopServer.store().cart.isEmpty());

        loginMember();
        // the purchase limit a flash-sale page passes on (WebViewActivity's "limit")
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity2.class)
                .putExtra("specId", "p7").putExtra("limit", "2");
        GoodsDetailActivity2 d = start(GoodsDetailActivity2.class, i);
        click(d, R.id.add_to_cart);
        View pop = popup();
        // The limit extra caps the count: the first press gives 2, and the second is refused with
        // a toast, so the count stays 2.
        press(pop, R.id.img_add);
        press(pop, R.id.img_add);
        assertEquals(d.getString(R.string.is_the_maximum_number), toast());
        assertEquals("2", text(pop.findViewById(R.id.etxt_number)));

        // 京郊红枣 250g has 30 in stock and a limit of 5 per member, which the server keeps
        d = detail("p6");
        click(d, R.id.add_to_cart);
        pop = popup();
        // From 1, the 29th press reaches the stock of 30, and the 30th is refused with a toast.
        for (int k = 0; k < 30; k++) press(pop, R.id.img_add);
        assertEquals(d.getString(R.string.the_quantity_should_null), toast());
        assertEquals("30", text(pop.findViewById(R.id.etxt_number)));
        press(pop, R.id.add_to_cart);
        // The popup allows 30, but the server's per-member limit of 5 rejects the add, so nothing
        // reaches the cart.
        assertEquals("京郊红枣每人限购5件", toast());
        assertEquals(0, cartCount("p6"));
    }

    @Test
    public void buyNowOpensTheOrderWithThatLine() {
        loginMember();
        GoodsDetailActivity2 d = detailFromStore("有机菠菜");
        click(d, R.id.now_buy);
        press(popup(), R.id.now_buy);
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(FillInOrderActivity.class.getName(), order.getComponent().getClassName());
        String cartId = order.getStringExtra("cartId");
        // Buy now passes an empty activityId and virtualGoods "0" along with the new cart id.
        assertEquals("", order.getStringExtra("activityId"));
        assertEquals("0", order.getStringExtra("virtualGoods"));
        JsonObject line = null;
        for (JsonObject c : ShopServer.store().cart) if (cartId.equals(c.get("cartId").getAsString())) line = c;
        assertEquals("p1", line.get("specId").getAsString());
        assertEquals(1, line.get("count").getAsInt());
        // The Store holds the p1 line named by cartId, yet cartCount("p1") must stay 0.
        assertEquals(0, cartCount("p1"));
        String fill = texts(start(FillInOrderActivity.class, order).getWindow().getDecorView());
        // The order form lists the store, quantity and price on consecutive lines.
        assertTrue(fill, fill.contains("鲜菜小铺\n数量：1\n¥3.50"));
    }

    // ---- questions ----

    @Test
    public void askAQuestionAndSeeItListed() {
        loginMember();
        GoodsDetailActivity2 d = detail("p1");
        click(d, R.id.buy_ask);
        ShadowActivity.IntentForResult ask = shadowOf(d).getNextStartedActivityForResult();
        // The question list is started from the intent that the detail screen requested a result
        // for.
        Activity list = start(PurchaseAdviceListActivity.class, ask.intent);
        assertTrue(texts(list).contains("是当天采摘的吗？"));

        click(list, R.id.img_btn);
        ShadowActivity.IntentForResult write = shadowOf(list).getNextStartedActivityForResult();
        Activity form = start(PurchaseAdviceActivity.class, write.intent);
        click(form, R.id.other_btn);
        assertEquals(form.getString(R.string.please_enter_your_inquiry), toast());
        // An empty question is refused, so the Store still holds only its one existing consult.
        assertEquals(1, ShopServer.store().consults.size());

        type(form, R.id.consult_content, "Is it fresh?");
        click(form, R.id.other_btn);
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("有机菠菜", last("goods/api/saveConsult").get("cgoodsName"));
        // Feeding the form's result back to the list makes it reload, and it then shows the new
        // question and the old one.
        shadowOf(list).receiveResult(write.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        settle();
        String shown = texts(list);
        assertTrue(shown, shown.contains("Is it fresh?") && shown.contains("是当天采摘的吗？"));
    }

    /**
     * Delegates to StoreJobsTest.texts so that these tests read a screen's texts the same way.
     */
    static String texts(Activity a) {
        return StoreJobsTest.texts(a);
    }
}
