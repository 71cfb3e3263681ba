/*
 * Tests the shopping cart on MainActivity's cart tab and on ShopCarActivity: lines grouped by
 * store, ticking and unticking lines and stores, count limits, deleting, taking a store coupon,
 * and passing the store promotions on to checkout. Each test seeds cart lines directly into
 * ShopServer's store with MoneyJobBase.line, opens a screen and taps rows by adapter position. It
 * then checks the footer through bottom() and the store's cart records. MoneyJobBase also holds
 * the dialog and text-click helpers.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;
import com.zenvivik.online.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab (ShopCartNewFragment) and ShopCarActivity's cart, against the stand-in server. */
public class CartJobsTest extends MoneyJobBase {

    /**
     * Adapter rows: 0 is the 鲜菜小铺 header, 1 and 2 its spinach and potatoes, 3 the 京郊特产行 header and
     * 4 its dates. tapRow depends on these positions.
     */
    @Test
    public void cartTabListsByStoreSelectsChangesAndDeletes() {
        loginMember();
        threeLines();
        MainActivity main = main();
        View cart = cartTab(main);
        String shown = texts(cart);
        assertTrue(shown, shown.matches("(?s).*鲜菜小铺.*有机菠菜.*2.*黄心土豆.*京郊特产行.*京郊红枣.*为你推荐.*天然矿泉水.*"));
        assertFalse(shown, shown.contains("登录后可同步"));                 // no log-in banner for a member
        // 2 spinach, 1 potato and 1 date make 4 items. The later totals imply 3.5, 2.0 and 15.8
        // each, so 7.0 + 2.0 + 15.8 = 24.8.
        bottom(cart, "24.8", "4");
        assertEquals("4", SpUtil.getInstance(main).getStringValue("cartcount"));

        // Each change reaches both the server line and the footer: one more spinach adds 3.5,
        // giving 28.3 and 5 items.
        tapRow(cart, 1, R.id.shop_img_add);                 // spinach 2 → 3
        assertEquals(3, cartLine("c1").get("count").getAsInt());
        bottom(cart, "28.3", "5");
        // Unticking the dates takes off 15.8, leaving 12.5 for 3 spinach and 1 potato.
        tapRow(cart, 4, R.id.cb_child_layout);              // untick the dates
        assertEquals(0, cartLine("c3").get("isCheck").getAsInt());
        bottom(cart, "12.5", "4");
        tapRow(cart, 3, R.id.cb_head_layout);               // tick 京郊特产行 again
        assertEquals(1, cartLine("c3").get("isCheck").getAsInt());
        // Unticking a store header unticks both of its lines, so only the dates remain at 15.8 and
        // a count of 1.
        tapRow(cart, 0, R.id.cb_head_layout);               // untick 鲜菜小铺
        assertEquals(0, cartLine("c1").get("isCheck").getAsInt());
        assertEquals(0, cartLine("c2").get("isCheck").getAsInt());
        bottom(cart, "15.8", "1");

        // In edit mode the footer button deletes, and only the ticked dates line goes.
        click(main, R.id.tv_edit);
        cart.findViewById(R.id.shopcar_delete).performClick();
        dialogButton(main.getString(R.string.make_sure));   // deletes the ticked line only
        assertNull(cartLine("c3"));
        assertNotNull(cartLine("c1"));
        assertFalse(texts(cart).contains("京郊红枣"));

        // With nothing ticked, checkout shows a toast and starts no activity.
        cart.findViewById(R.id.shopping_car_state).performClick();   // nothing ticked now
        assertEquals(main.getString(R.string.please_select_items_first), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quantityLimits() {
        loginMember();
        // Counts are seeded at the edges: one spinach, a hundred potatoes and five dates, so each
        // tap meets a different limit and no count changes.
        line("c1", "p1", "g1", "s1", 1);
        line("c2", "p3", "g2", "s1", 100);
        line("c3", "p6", "g4", "s2", 5);                    // 京郊红枣: at most 5 a member
        View cart = cartTab(main());
        tapRow(cart, 1, R.id.shop_img_sub);
        assertEquals("至少购买一件商品", toast());
        tapRow(cart, 2, R.id.shop_img_add);
        assertEquals("已达到上限", toast());
        tapRow(cart, 4, R.id.shop_img_add);
        assertEquals("京郊红枣每人限购5件", toast());
        assertEquals(1, cartLine("c1").get("count").getAsInt());
        assertEquals(100, cartLine("c2").get("count").getAsInt());
        assertEquals(5, cartLine("c3").get("count").getAsInt());
        bottom(cart, "279.5", "106");                       // 282.5 less 鲜菜小铺's 满30减3
    }

    @Test
    public void storeCouponsInTheCart() {
        loginMember();
        threeLines();
        MainActivity main = main();
        View cart = cartTab(main);
        tapRow(cart, 3, R.id.tv_coupons);                   // 京郊特产行 has no coupon to take
        assertEquals("暂无可用优惠券", toast());
        tapRow(cart, 0, R.id.tv_coupons);
        // The coupon list opens in a PopupWindow, found through the application shadow and laid
        // out by hand so that its RecyclerView builds the first row.
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView list = pop.getContentView().findViewById(R.id.coupon_rv);
        pop.getContentView().measure(0, 0);
        pop.getContentView().layout(0, 0, 1000, 1000);
        assertTrue(texts(list), texts(list).contains("满20减2"));
        // Taking the first coupon closes the popup and adds a member coupon with couponId cp1 to
        // the store.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(main.getString(R.string.receive_success), toast());
        assertFalse(pop.isShowing());
        boolean got = false;
        // got ends true if any member coupon carries cp1, wherever it sits in the list.
        for (JsonObject mc : ShopServer.store().memberCoupons) got |= "cp1".equals(mc.get("couponId").getAsString());
        assertTrue(got);
    }

    @Test
    public void emptyCartAndGuest() {
        loginMember();
        // An empty member cart shows no rows, a zero footer and a recommended list from the member
        // recommendation endpoint.
        View cart = cartTab(main());                        // a member with an empty cart
        RecyclerView rv = cart.findViewById(R.id.shopping_car_rv);
        assertEquals(0, rv.getAdapter().getItemCount());
        bottom(cart, "0.0", "0");
        RecyclerView rec = cart.findViewById(R.id.recommended_gv);
        assertTrue(rec.getAdapter().getItemCount() > 0);
        assertNotNull(ShopServer.store().lastRequest("memberapi/centRecommendList"));
        cart.findViewById(R.id.shopping_car_state).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_select_items_first), toast());

        // Clearing the token makes the next MainActivity a guest. Clearing the request log lets
        // lastRequest see only what the guest screen asked for.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).setValue("token", "");
        ShopServer.store().requests.clear();
        MainActivity guestMain = main();
        View guest = cartTab(guestMain);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.cart_not_login_layout).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.shopping_car_bottom).getVisibility());
        assertNotNull(ShopServer.store().lastRequest("floor/api/relGoodsRecommedlist"));
        assertTrue(((RecyclerView) guest.findViewById(R.id.recommended_gv)).getAdapter().getItemCount() > 0);
        // The guest login button starts LoginActivity with a plain start.
        guest.findViewById(R.id.cart_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guestMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopCarActivityFromGoodsDetailListsTheCart() {
        loginMember();
        threeLines();
        // The cart reached from the goods detail page sits in shop_car_framelayout of its own
        // activity. One more potato gives 7.0 + 4.0 + 15.8 = 26.8.
        Activity detail = start(GoodsDetailActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity2.class).putExtra("specId", "p1"));
        click(detail, R.id.cart);
        Activity car = follow(detail);
        assertEquals(ShopCarActivity.class, car.getClass());
        View cart = car.findViewById(R.id.shop_car_framelayout);
        assertTrue(texts(cart).contains("京郊红枣"));
        tapRow(cart, 2, R.id.shop_img_add);
        assertEquals(2, cartLine("c2").get("count").getAsInt());
        assertTrue(texts(cart).contains("合计：￥26.8"));

        // A second ShopCarActivity must not share tick state with the first: unticking a line in
        // the first clears only the first's select-all box.
        click(detail, R.id.cart);                                           // a second cart over the first
        Activity second = follow(detail);
        assertTrue(((CheckBox) car.findViewById(R.id.cb_all)).isChecked());
        tapRow(cart, 1, R.id.cb_child_layout);                              // untick a line in the first
        assertFalse(((CheckBox) car.findViewById(R.id.cb_all)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.cb_all)).isChecked());
    }

    @Test
    public void everyStorePromotionGoesToCheckoutFromBothCarts() {
        loginMember();
        line("c1", "p1", "g1", "s1", 2);
        line("c2", "p3", "g2", "s1", 15);                   // 鲜菜小铺 37.0 reaches 满30减3
        line("c3", "p6", "g4", "s2", 1);
        // Adds a promotion a9 of type 10 for store s2 with limitWhere 10, so the 15.8 dates line
        // takes 2 off. The checkout intent must then list a1 and a9 joined by a comma.
        ShopServer.store().activities.add(JsonParser.parseString("{\"id\":\"a9\",\"activityName\":\"满10减2\","
                + "\"activityType\":10,\"storeId\":\"s2\",\"couponSource\":\"2\",\"limitWhere\":\"10\"}").getAsJsonObject());
        MainActivity main = main();
        View cart = cartTab(main);
        bottom(cart, "47.8", "18");                         // 52.8 less 3 and 2
        for (int i = 0; i < 2; i++) {                       // a second tap sends the same ids
            cart.findViewById(R.id.shopping_car_state).performClick();
            settle();
            assertEquals("a1,a9", shadowOf(main).getNextStartedActivity().getStringExtra("activityId"));
        }

        // ShopCarActivity must pass on the same activity ids as the cart tab.
        Activity detail = start(GoodsDetailActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity2.class).putExtra("specId", "p1"));
        click(detail, R.id.cart);
        Activity car = follow(detail);
        car.findViewById(R.id.shopping_car_state).performClick();
        settle();
        assertEquals("a1,a9", shadowOf(car).getNextStartedActivity().getStringExtra("activityId"));
    }
}

/**
 * Seed helpers shared by the cart, checkout, pay, invoice and recharge tests. A tall screen lets
 * the lists inside scroll views lay out every row.
 */
@Config(qualifiers = "h1600dp")
abstract class MoneyJobBase extends JobBase {

    /** Puts a ticked line of the seeded member into the stand-in's cart. */
    static void line(String cartId, String specId, String goodsId, String storeId, int count) {
        // Every seeded line belongs to memberId 1, is ticked, has no activity type and is not a
        // buy-now line. cartLine finds lines by cartId.
        ShopServer.store().cart.add(JsonParser.parseString("{\"cartId\":\"" + cartId + "\",\"memberId\":\"1\",\"goodsId\":\""
                + goodsId + "\",\"specId\":\"" + specId + "\",\"storeId\":\"" + storeId + "\",\"count\":" + count
                + ",\"isCheck\":1,\"activityType\":\"\",\"buyNow\":0}").getAsJsonObject());
    }

    /** Three lines: spinach ×2 and potatoes ×1 of 鲜菜小铺, dates ×1 of 京郊特产行. */
    static void threeLines() {
        line("c1", "p1", "g1", "s1", 2);
        line("c2", "p3", "g2", "s1", 1);
        line("c3", "p6", "g4", "s2", 1);
    }

    static JsonObject cartLine(String cartId) {
        // Returns the store's cart line with that cartId; the delete test expects null once the
        // line is gone.
        return Store.byId(ShopServer.store().cart, "cartId", cartId);
    }

    static MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isFirst", false));
    }

    /** Taps the cart tab of MainActivity and returns the tab's view. */
    static View cartTab(MainActivity main) {
        // The fragment tagged shopcart must be visible after the tab click, which fails at once if
        // the switch did not happen.
        click(main, R.id.radioShopping);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("shopcart");
        assertTrue(f.isVisible());
        return f.getView();
    }

    /** Taps child view id of row pos of the cart list. */
    static void tapRow(View cart, int pos, int id) {
        // Rows are reached by adapter position, so the row must already be laid out; otherwise the
        // view holder is null and the tap throws.
        RecyclerView rv = cart.findViewById(R.id.shopping_car_rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        settle();
    }

    /** Clicks the view under root whose text is text. */
    static boolean clickText(View root, String text) {
        // Unlike AccountJobsTest.find, this clicks the match itself and compares with
        // String.equals. Returning true stops the depth-first search at the first hit.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            settle();
            return true;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the button labelled text of the dialog shown last (alerts, action sheets). */
    static void dialogButton(String text) {
        // Fails with the label as message when the latest dialog has no view with that text.
        assertTrue(text, clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * The total is compared as text after 合计：￥ and the count inside 共…件, so an empty cart must
     * show exactly 0.0 and 0.
     */
    static void bottom(View cart, String total, String count) {
        assertEquals("合计：￥" + total, ((TextView) cart.findViewById(R.id.shopping_car_total)).getText().toString());
        assertEquals("共" + count + "件", ((TextView) cart.findViewById(R.id.product_count)).getText().toString());
    }

}
