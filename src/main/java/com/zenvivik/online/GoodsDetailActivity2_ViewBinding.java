/*
 * Finds forty-eight views of the goods-detail screen under a given root view and stores each one
 * straight into a field of a GoodsDetailActivity2. It can also clear those same fields again. The
 * constructor does every lookup at once and stops at the first view that is missing or has the
 * wrong type, keeping the activity in target. unbind later nulls each of those fields and drops
 * target, so the constructor must run first and unbind may run only once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.widget.NoScrollListView;

/**
 * Implements Butter Knife's Unbinder. The type parameter lets a subclass of GoodsDetailActivity2
 * use this binding too. Because the fields are written directly, each one must stay non-private in
 * the activity so this package can reach it.
 */
public class GoodsDetailActivity2_ViewBinding<T extends GoodsDetailActivity2> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. A null value means the bindings were
   * already cleared, and unbind checks for that.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view tree. source must already hold the
   * inflated layout, or the first lookup throws.
   */
  @UiThread
  public GoodsDetailActivity2_ViewBinding(T target, View source) {
    // The activity is kept here only so unbind can clear it later; the lookups below write through
    // the parameter.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by ID under source and casts it to the given
    // class. If the ID is absent or the view has another type, it throws IllegalStateException
    // naming the quoted field. A failure ends the constructor with the earlier fields already
    // assigned and the later ones untouched.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", TextView.class);
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNum'", TextView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'addToCart'", TextView.class);
    target.nowBuy = Utils.findRequiredViewAsType(source, R.id.now_buy, "field 'nowBuy'", TextView.class);
    target.goodsImgViewpager = Utils.findRequiredViewAsType(source, R.id.goods_img_viewpager, "field 'goodsImgViewpager'", ViewPager.class);
    target.imgIndex = Utils.findRequiredViewAsType(source, R.id.img_index, "field 'imgIndex'", TextView.class);
    target.imgTotalNum = Utils.findRequiredViewAsType(source, R.id.img_total_num, "field 'imgTotalNum'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsActivity = Utils.findRequiredViewAsType(source, R.id.goods_activity, "field 'goodsActivity'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.specLayout = Utils.findRequiredViewAsType(source, R.id.spec_layout, "field 'specLayout'", LinearLayout.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentRate = Utils.findRequiredViewAsType(source, R.id.comment_rate, "field 'commentRate'", TextView.class);
    // The ID and the field name differ here: rl_comment fills rl_commentRate. Renaming the field
    // means editing this line and its null assignment in unbind, while renaming the ID touches
    // only this line.
    target.rl_commentRate = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_commentRate'", RelativeLayout.class);
    // NoScrollListView is the app's own list class, so the layout must declare comment_lv as that
    // class or a subclass of it. A plain ListView would fail the type check.
    target.commentLv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'commentLv'", NoScrollListView.class);
    target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    target.lv_promotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion, "field 'lv_promotion'", NoScrollListView.class);
    target.productShow = Utils.findRequiredViewAsType(source, R.id.product_show, "field 'productShow'", TextView.class);
    target.buyAsk = Utils.findRequiredViewAsType(source, R.id.buy_ask, "field 'buyAsk'", TextView.class);
    // SimpleDraweeView is Fresco's image view, and store_img in the layout has to be one or the
    // lookup throws.
    target.storeImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'storeImg'", SimpleDraweeView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeScore = Utils.findRequiredViewAsType(source, R.id.store_score, "field 'storeScore'", TextView.class);
    target.productScore = Utils.findRequiredViewAsType(source, R.id.product_score, "field 'productScore'", TextView.class);
    target.attentionNum = Utils.findRequiredViewAsType(source, R.id.attention_num, "field 'attentionNum'", TextView.class);
    // Another mismatch between ID and field: goods_freemail is stored in shippingExplain.
    target.shippingExplain = Utils.findRequiredViewAsType(source, R.id.goods_freemail, "field 'shippingExplain'", TextView.class);
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.service_score, "field 'serviceScore'", TextView.class);
    target.productTotal = Utils.findRequiredViewAsType(source, R.id.product_total, "field 'productTotal'", TextView.class);
    target.logisticsScore = Utils.findRequiredViewAsType(source, R.id.logistics_score, "field 'logisticsScore'", TextView.class);
    target.storeDynamic = Utils.findRequiredViewAsType(source, R.id.store_dynamic, "field 'storeDynamic'", TextView.class);
    target.isPlateform = Utils.findRequiredViewAsType(source, R.id.is_plateform, "field 'isPlateform'", LinearLayout.class);
    target.storeContact = Utils.findRequiredViewAsType(source, R.id.store_contact, "field 'storeContact'", LinearLayout.class);
    target.enterStore = Utils.findRequiredViewAsType(source, R.id.enter_store, "field 'enterStore'", LinearLayout.class);
    target.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'recommended'", RadioButton.class);
    target.rankingList = Utils.findRequiredViewAsType(source, R.id.ranking_list, "field 'rankingList'", RadioButton.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    // The ysnowswebview ID is bound as a plain WebView here, so any WebView subclass in the layout
    // passes the type check.
    target.wrapperContent = Utils.findRequiredViewAsType(source, R.id.ysnowswebview, "field 'wrapperContent'", WebView.class);
    target.goods_show = Utils.findRequiredViewAsType(source, R.id.goods_show, "field 'goods_show'", ImageView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ln_kkk = Utils.findRequiredViewAsType(source, R.id.ln_kkk, "field 'ln_kkk'", LinearLayout.class);
    target.rl_hide = Utils.findRequiredViewAsType(source, R.id.rl_hide, "field 'rl_hide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same forty-eight fields the constructor set, in the same order. A field added to
    // the constructor has to be added here too, or the activity keeps its view reference after
    // unbind.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.collection = null;
    target.cart = null;
    target.cartNum = null;
    target.addToCart = null;
    target.nowBuy = null;
    target.goodsImgViewpager = null;
    target.imgIndex = null;
    target.imgTotalNum = null;
    target.goodsName = null;
    target.goodsActivity = null;
    target.goodsPrice = null;
    target.specLayout = null;
    target.goodsSpec = null;
    target.deliveryAddress = null;
    target.carriage = null;
    target.commentNum = null;
    target.commentRate = null;
    target.rl_commentRate = null;
    target.commentLv = null;
    target.ll_promotion = null;
    target.lv_promotion = null;
    target.productShow = null;
    target.buyAsk = null;
    target.storeImg = null;
    target.storeName = null;
    target.storeScore = null;
    target.productScore = null;
    target.attentionNum = null;
    target.shippingExplain = null;
    target.serviceScore = null;
    target.productTotal = null;
    target.logisticsScore = null;
    target.storeDynamic = null;
    target.isPlateform = null;
    target.storeContact = null;
    target.enterStore = null;
    target.coupon_layout = null;
    target.recommended = null;
    target.rankingList = null;
    target.moreTv = null;
    target.wrapperContent = null;
    target.goods_show = null;
    target.img_btn = null;
    target.title_bar = null;
    target.ln_kkk = null;
    target.rl_hide = null;

    // Dropping target releases the activity and marks this binding as cleared for the check above.
    this.target = null;
  }
}
