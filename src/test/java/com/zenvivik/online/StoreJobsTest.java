/*
 * Robolectric tests of store pages reached from the Home tab, together with shared helpers that
 * GoodsJobsTest also uses. The helpers find a visible text anywhere in a view tree, tap it through
 * the nearest click handler or list row, follow links, and read the fake ShopServer's recorded
 * requests and cart. Each test opens a store by its shown name and then acts as a guest or, after
 * loginMember(), as a member. It then checks the screens that open (their class, their texts, or
 * the Intent they start), the toasts, and the server state: favourites, coupons, browse history
 * and cart counts.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvivik.online.change.activity.MerchantXsqgListActivity;
import com.zenvivik.online.change.classify.activity.ClassifyGreengrocerActivity;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store pages and a store by category, started from the Home tab's shop list. */
public class StoreJobsTest extends JobBase {

    // ---- helpers shared with GoodsJobsTest ----

    static MainActivity main() {
        // Both the stored flag and the isFirst extra mark this start as not the first run of the
        // app.
        SystemEnv.setFirstRun(false);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        return start(MainActivity.class, i);
    }

    /** Home → tap the shop of that name → its MerchantActivity. */
    static MerchantActivity openStore(String name) {
        MainActivity main = main();
        // The shop is chosen by its shown name, and the cast assumes the tap opens a
        // MerchantActivity; any other screen throws ClassCastException.
        tap(main.homeFragment.getView(), name);
        return (MerchantActivity) follow(main);
    }

    static View find(View v, String text) {
        // The search is depth-first from v and returns the first match. An invisible or gone view
        // is skipped together with its whole subtree, and only an exact match after trimming
        // counts, so "土豆" does not find "黄心土豆".
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the shown text: the nearest clickable view holding it, or its row in a list. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " is not shown in:\n" + texts(root), v);
        // The loop walks up from the text view itself and stops when the parent is no longer a
        // View, which is the window root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // A click listener on the view or on any ancestor wins before a list row click. A
            // button's own text therefore clicks the button, for example 确定 in a dialog.
            if (p.hasOnClickListeners()) {
                p.performClick();
                settle();
                return;
            }
            ViewParent up = p.getParent();
            // Otherwise, if the current view is a direct child of an AdapterView that has an item
            // listener, that row is clicked at its position. Views inside a RecyclerView get no
            // such fallback and need a click listener on the way up.
            if (up instanceof AdapterView && ((AdapterView<?>) up).getOnItemClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) up;
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        throw new AssertionError(text + " is not clickable");
    }

    /** Clicks the link (ClickableSpan) of the first shown text that ends with it. */
    static void clickLink(View root, String link) {
        TextView t = linkText(root, link);
        assertNotNull(link + " is not shown in:\n" + texts(root), t);
        Spanned s = (Spanned) t.getText();
        // The first ClickableSpan in the whole text is clicked, wherever it lies. A Spanned text
        // without any span fails here with an index error.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(t);
        settle();
    }

    private static TextView linkText(View v, String link) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // This matches like find but with endsWith, and only texts that are Spanned count, so a
        // plain String text with the same words is passed over.
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && ((TextView) v).getText().toString().endsWith(link))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = linkText(((ViewGroup) v).getChildAt(i), link);
                if (f != null) return f;
            }
        return null;
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static View dialogView() {
        // This uses the newest dialog the shadow saw and returns its decor view, so tap and texts
        // can search the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    static Map<String, String> last(String path) {
        // The map holds the parameters of the latest request the fake server got on that path.
        return ShopServer.store().lastRequest(path);
    }

    static int cartCount(String specId) {
        int n = 0;
        for (JsonObject c : ShopServer.store().cart)
            if (specId.equals(c.get("specId").getAsString()) && c.get("buyNow").getAsInt() == 0) n += c.get("count").getAsInt();
        return n;
    }

    // ---- store pages ----

    @Test
    public void storePageFromHomeWithItsGoodsNewGoodsAndDetails() {
        // Login comes first so that the store page and its cart button act for a member.
        loginMember();
        MerchantActivity shop = openStore("鲜菜小铺");
        assertEquals("s1", last("storeapi/storedetail").get("storeId"));
        String page = texts(shop);
        // texts() puts each shown text on its own line, so a tab label and its count appear as
        // "全部商品\n3".
        for (String t : new String[]{"鲜菜小铺", "0人关注", "全部商品\n3", "上新\n2", "优惠券\n1", "满30减3", "1个活动", "有机菠菜", "黄心土豆"})
            assertTrue(t + " in:\n" + page, page.contains(t));
        boolean browsed = false;
        // The loop uses |= so that any history entry with target s1 is enough.
        for (JsonObject h : ShopServer.store().history) browsed |= "s1".equals(h.get("target").getAsString());
        assertTrue("store browse recorded", browsed);

        RecyclerView grid = (RecyclerView) shop.findViewById(R.id.merchant_info);
        // The first grid item is the goods with spec p1, and its cart button adds one of it.
        press(grid.getChildAt(0), R.id.iv_cart);
        assertEquals("商品已加入购物车", toast());
        assertEquals(1, cartCount("p1"));

        click(shop, R.id.rb_upnews);
        String fresh = texts(follow(shop));
        // The new-goods list must hold the two new goods and leave out 黄心土豆.
        assertTrue(fresh, fresh.contains("有机菠菜") && fresh.contains("沙瓤西红柿") && !fresh.contains("黄心土豆"));

        type(shop, R.id.search, "土豆");
        // back_menus runs the store's own search, which opens MerchantShopGoodsActivity showing
        // only the matching goods.
        click(shop, R.id.back_menus);
        Activity found = follow(shop);
        assertEquals(MerchantShopGoodsActivity.class, found.getClass());
        String goods = texts(found);
        assertTrue(goods, goods.contains("黄心土豆") && !goods.contains("有机菠菜"));

        click(shop, R.id.tv_dian_detail);
        Activity details = follow(shop);
        String d = texts(details);
        for (String t : new String[]{"鲜菜小铺", "010-55501111", "北京市 顺义区顺义农贸市场A12", "06:30-19:00"})
            assertTrue(t + " in:\n" + d, d.contains(t));
    }

    @Test
    public void followStoreAsGuestThenAsMember() {
        MerchantActivity shop = openStore("鲜菜小铺");
        click(shop, R.id.tv_guanzhu);
        // As a guest, following from the store page starts LoginActivity. The store details screen
        // instead only shows the toast 请先登录.
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        click(shop, R.id.tv_dian_detail);
        Activity guestDetails = follow(shop);
        click(guestDetails, R.id.tv_guanzhu);
        assertEquals("请先登录", toast());

        loginMember();
        // The same store screen is used after loginMember() without reopening it, and the click is
        // expected to follow the store as a member.
        click(shop, R.id.tv_guanzhu);
        assertEquals("已关注", ((TextView) shop.findViewById(R.id.tv_guanzhu)).getText().toString());
        assertEquals("1人关注", ((TextView) shop.findViewById(R.id.tv_collect)).getText().toString());
        // Following must also change the server's favourite record, not only the button and the
        // follower count.
        assertTrue(ShopServer.store().isFav("1", "2", "s1"));

        click(shop, R.id.tv_dian_detail);
        Activity details = follow(shop);
        assertEquals("已关注", ((TextView) details.findViewById(R.id.tv_guanzhu)).getText().toString());

        Intent i = new Intent(shop, MyConcernActivity.class).putExtra("location", 1);
        // Location 1 of MyConcernActivity is expected to list the followed stores.
        String followed = texts(start(MyConcernActivity.class, i));
        assertTrue(followed, followed.contains("鲜菜小铺"));

        // A second click on the same button unfollows the store.
        click(shop, R.id.tv_guanzhu);
        assertEquals("关注", ((TextView) shop.findViewById(R.id.tv_guanzhu)).getText().toString());
        assertFalse(ShopServer.store().isFav("1", "2", "s1"));
    }

    @Test
    public void storeCouponsAndPromotionRules() {
        loginMember();
        MerchantActivity shop = openStore("鲜菜小铺");
        click(shop, R.id.rb_coupon);
        Activity coupons = follow(shop);
        assertEquals(StoreCouponListActivity.class, coupons.getClass());
        tap(coupons.getWindow().getDecorView(), "满20减2");
        assertEquals("领取成功", toast());
        // The second claim of the same coupon gives a different toast and leaves a single cp1
        // among the member's coupons.
        tap(coupons.getWindow().getDecorView(), "满20减2");
        assertEquals("您已领取过该优惠券", toast());
        int mine = 0;
        for (JsonObject c : ShopServer.store().memberCoupons) mine += "cp1".equals(c.get("couponId").getAsString()) ? 1 : 0;
        assertEquals(1, mine);

        click(shop, R.id.ll_content);
        // linkText skips hidden views, so lv_promotion and its 查看细则 text must be shown after the
        // click on ll_content.
        clickLink(shop.findViewById(R.id.lv_promotion), "查看细则");
        Activity rules = follow(shop);
        assertEquals(ActivitysInfoActivity.class, rules.getClass());
        String r = texts(rules);
        assertTrue(r, r.contains("满30元减3元") && r.contains("鲜菜小铺单笔满30元立减3元"));
    }

    @Test
    public void flashSaleAndGroupBuyRowsAndTheirMore() {
        MainActivity main = main();
        // This store has flash-sale and group-buy rows, which 鲜菜小铺 lacks.
        tap(main.homeFragment.getView(), "京郊特产行");
        MerchantActivity shop = (MerchantActivity) follow(main);
        String page = texts(shop);
        assertTrue(page, page.contains("薄皮核桃") && page.contains("京郊红枣"));

        click(shop, R.id.tv_xsqg_more);
        Activity more = follow(shop);
        assertEquals(MerchantXsqgListActivity.class, more.getClass());
        String sale = texts(more);
        // The flash-sale list shows only flash-sale goods with the sale price, so 京郊红枣, which is a
        // group-buy item, must be absent.
        assertTrue(sale, sale.contains("限时抢购") && sale.contains("薄皮核桃") && sale.contains("￥28.0/袋") && !sale.contains("京郊红枣"));
        tap(more.getWindow().getDecorView(), "薄皮核桃");
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals("p8", detail.getStringExtra("specId"));
        assertEquals("xianshiqiang", detail.getStringExtra("activityType"));
        loginMember();
        // The detail Intent taken from the shadow is started directly after login, so the screen
        // loads as a member with the flash-sale extras.
        GoodsDetailActivity2 d = start(GoodsDetailActivity2.class, detail);
        assertEquals("¥28.0/袋", ((TextView) d.findViewById(R.id.goods_price)).getText().toString());
        click(d, R.id.add_to_cart);
        // The first add_to_cart opens a popup, and its own add_to_cart sends the request.
        // xianshiqiang goes into the request as activityType 60.
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.add_to_cart);
        assertEquals("60", last("cartapi/addCart").get("activityType"));
        assertEquals(1, cartCount("p8"));

        click(shop, R.id.tv_cztg_more);
        String group = texts(follow(shop));
        assertTrue(group, group.contains("超值团购") && group.contains("京郊红枣") && !group.contains("薄皮核桃"));
    }

    @Test
    public void callStoreAfterConfirming() {
        MerchantActivity shop = openStore("鲜菜小铺");
        click(shop, R.id.tv_call_maijia);
        String msg = texts(dialogView());
        assertTrue(msg, msg.contains("是否拨打店铺电话?\n010-55501111"));
        // The call Intent starts only after 确定 in the confirm dialog. Under Robolectric the shadow
        // records it, and no call is made.
        tap(dialogView(), "确定");
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55501111", call.getDataString());
    }

    // ---- a store by category ----

    static ClassifyGreengrocerActivity openCategories(MerchantActivity shop) {
        click(shop, R.id.rb_allgoods);
        // The cast assumes that rb_allgoods opens the category screen.
        return (ClassifyGreengrocerActivity) follow(shop);
    }

    /** The right-hand row showing that goods name. */
    static View row(Activity a, String goods) {
        View v = find(a.findViewById(R.id.classify_lv), goods);
        assertNotNull(goods + " not listed:\n" + texts(a.findViewById(R.id.classify_lv)), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static void press(View row, int id) {
        // press clicks by id without checking visibility, unlike tap.
        row.findViewById(id).performClick();
        settle();
    }

    @Test
    public void categoriesPlusAndMinusChangeTheCartAndItsBadges() {
        loginMember();
        ClassifyGreengrocerActivity c = openCategories(openStore("鲜菜小铺"));
        String left = texts(c.findViewById(R.id.classify_name));
        assertTrue(left, left.contains("叶菜") && left.contains("根茎果菜"));
        String right = texts(c.findViewById(R.id.classify_lv));
        // At first, only the goods of the first category, 叶菜, are shown.
        assertTrue(right, right.contains("有机菠菜") && !right.contains("黄心土豆"));

        tap(c.findViewById(R.id.classify_name), "根茎果菜");
        // Tapping a category reloads the goods with its class id, here sc2.
        assertEquals("sc2", last("goods/api/findstoreclassgoods").get("storeClassId"));
        right = texts(c.findViewById(R.id.classify_lv));
        assertTrue(right, right.contains("黄心土豆") && right.contains("沙瓤西红柿") && !right.contains("有机菠菜"));
        // 土豆 is an exact text under new_goods, which narrows the list to 黄心土豆.
        tap(c.findViewById(R.id.new_goods), "土豆");
        right = texts(c.findViewById(R.id.classify_lv));
        assertTrue(right, right.contains("黄心土豆") && !right.contains("沙瓤西红柿"));

        press(row(c, "黄心土豆"), R.id.tv_plus);
        assertEquals("商品已加入购物车", toast());
        // The row is looked up again after every change, so each check reads the row shown at that
        // moment.
        press(row(c, "黄心土豆"), R.id.tv_plus);
        assertEquals(2, cartCount("p3"));
        assertEquals("2", ((TextView) row(c, "黄心土豆").findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) c.findViewById(R.id.cart_count)).getText().toString());
        // Only the category that holds cart goods shows a badge, 2 after 根茎果菜, and 叶菜 shows none.
        assertEquals("叶菜\n根茎果菜\n2\n", texts(c.findViewById(R.id.classify_name)));
        click(c, R.id.radioShopping);
        String cart = texts(follow(c));
        // The cart total is 2 pieces at 2.00 each, which gives 4.0.
        assertTrue(cart, cart.contains("鲜菜小铺") && cart.contains("黄心土豆") && cart.contains("合计：￥4.0"));

        press(row(c, "黄心土豆"), R.id.tv_minus);
        assertEquals("删除成功", toast());
        assertEquals(1, cartCount("p3"));
        press(row(c, "黄心土豆"), R.id.tv_minus);
        assertEquals(0, cartCount("p3"));
        // At 0 in the cart, the badge becomes invisible and the row's minus button is gone.
        assertEquals(View.INVISIBLE, c.findViewById(R.id.cart_count).getVisibility());
        assertEquals(View.GONE, row(c, "黄心土豆").findViewById(R.id.tv_minus).getVisibility());
    }

    @Test
    public void specPopupOfGoodsWithSpecs() {
        loginMember();
        ClassifyGreengrocerActivity c = openCategories(openStore("鲜菜小铺"));
        press(row(c, "有机菠菜"), R.id.tv_goods_info);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View v = pop.getContentView();
        String shown = texts(v);
        // The popup first shows the default spec at ¥3.50 with 99 in stock. Choosing 1kg switches
        // it to ¥6.50 with 50 in stock.
        assertTrue(shown, shown.contains("¥3.50") && shown.contains("库存：99件") && shown.contains("1kg"));

        tap(v, "1kg");
        shown = texts(v);
        assertTrue(shown, shown.contains("¥6.50") && shown.contains("库存：50件"));
        press(v, R.id.img_add);
        // The add goes to the chosen spec p2, and the default p1 stays at 0.
        assertEquals(1, cartCount("p2"));
        assertEquals(0, cartCount("p1"));
        assertEquals("1", ((TextView) row(c, "有机菠菜").findViewById(R.id.cart_count)).getText().toString());
        press(v, R.id.img_sub);
        assertEquals(0, cartCount("p2"));
        press(v, R.id.img_sub);
        // Going below 0 is refused with the minimum-number toast.
        assertEquals(c.getString(R.string.is_the_minimum_number), toast());
    }

    @Test
    public void categoriesSearchAndGuest() {
        ClassifyGreengrocerActivity c = openCategories(openStore("鲜菜小铺"));
        press(row(c, "有机菠菜"), R.id.tv_goods_info);
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.img_add);
        // As a guest, adding from the popup starts LoginActivity and leaves the server cart empty.
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShopServer.store().cart.isEmpty());

        click(c, R.id.img_search);
        Activity search = follow(c);
        // The store's search screen carries index 4, the in-store search, and its results stay
        // within this store's goods.
        assertEquals(4, search.getIntent().getIntExtra("index", 0));
        type(search, R.id.search, "菠菜");
        click(search, R.id.back_menus);
        String found = texts(follow(search));
        assertTrue(found, found.contains("有机菠菜") && !found.contains("黄心土豆"));
    }
}
