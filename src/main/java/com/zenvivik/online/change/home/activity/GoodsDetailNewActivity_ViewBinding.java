/*
 * Binds GoodsDetailNewActivity's view fields to views found under a source view, and wires four of
 * those views to the activity's onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and keeps a separate reference to each clickable view. unbind reverses all
 * of it: it clears the target's fields, detaches the click listeners through the kept references,
 * and can run only once.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

/**
 * T lets the binding serve GoodsDetailNewActivity or a subclass of it.
 */
public class GoodsDetailNewActivity_ViewBinding<T extends GoodsDetailNewActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Keeps the back button view so unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View view2131624143;

  /**
   * Same for the title text view.
   */
  private View view2131624402;

  /**
   * Same for the search icon.
   */
  private View view2131625050;

  /**
   * Same for the more icon.
   */
  private View view2131624738;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing under source or the view
   * has the wrong type, and the text argument names the field (and method) in that error.
   */
  @UiThread
  public GoodsDetailNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.item_goods_list_icon, "field 'sdv_icon'", SimpleDraweeView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    View view;
    // Clickable views are first found as a plain View and then cast for the field, so the same
    // object can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view2131624143 = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one. Otherwise
    // it forwards the clicked view to onViewClicked, so the activity can tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is clickable too and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.titlebar_title, "field 'titlebar_title' and method 'onViewClicked'");
    target.titlebar_title = Utils.castView(view, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view2131625050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound without a click handler.
    target.lv_platform = Utils.findRequiredViewAsType(source, R.id.lv_platform, "field 'lv_platform'", NoScrollListView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", NoScrollListView.class);
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", ObservableScrollView.class);
    target.web_detail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'web_detail'", FrameLayout.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.llTabbarTwo = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_two, "field 'llTabbarTwo'", LinearLayout.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_more_iv, "field 'homeMoreIv' and method 'onViewClicked'");
    target.homeMoreIv = Utils.castView(view, R.id.home_more_iv, "field 'homeMoreIv'", ImageView.class);
    view2131624738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvGoodsPrice = null;
    target.tvUnit = null;
    target.mWebContainer = null;
    target.sdv_icon = null;
    target.title_bar = null;
    target.back_btn = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.lv_platform = null;
    target.new_dianpu = null;
    target.home_scroll = null;
    target.web_detail = null;
    target.tv_detail = null;
    target.llTabbarTwo = null;
    target.llTabbarContent = null;
    target.homeMoreIv = null;
    target.llTabbarAll = null;

    // Listeners are removed through the stored views because target.back_btn and the other fields
    // were set to null just above.
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131625050.setOnClickListener(null);
    view2131625050 = null;
    view2131624738.setOnClickListener(null);
    view2131624738 = null;
  }
}
