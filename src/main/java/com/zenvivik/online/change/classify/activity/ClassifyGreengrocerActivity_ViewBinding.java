/*
 * Looks up each view the activity needs in the given root view, stores it in the activity's
 * fields, and attaches a debounced click listener to seven of them, all calling the activity's
 * single onViewClicked with the clicked view so it can tell them apart by id. The clickable views
 * are also kept in private fields here, because unbind first nulls the activity's fields and then
 * still needs the views to remove their listeners. A binding can be unbound once; once unbind has
 * run, a second call throws.
 */
package com.zenvivik.online.change.classify.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.XRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of ClassifyGreengrocerActivity and wires its clickable views to the click
 * handler. unbind clears the fields and detaches the listeners.
 */
public class ClassifyGreengrocerActivity_ViewBinding<T extends ClassifyGreengrocerActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The view_ fields hold the same views as the matching clickable fields of the target, kept so
   * unbind can detach their listeners.
   */
  private View view_ln_zh;

  private View view_ln_xl;

  private View view_ln_jg;

  private View view_rv_refresh;

  private View view_radioShopping;

  private View view_img_search;

  private View view_back_btn;

  /**
   * Must run on the main thread with a root that contains every id below; each required lookup
   * throws if its id is missing, and each cast or typed lookup throws if the view is of another
   * class.
   */
  @UiThread
  public ClassifyGreengrocerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast for the target field, remembered for
    // unbind, then given its listener.
    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.classifyLv = Utils.findRequiredViewAsType(source, R.id.classify_lv, "field 'classifyLv'", RecyclerView.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'classifyName'", XRecyclerView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classify_layout, "field 'classifyLayout'", LinearLayout.class);
    // The three tab rows share one handler; onViewClicked receives the row view itself, so its id
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.ln_zh, "field 'ln_zh' and method 'onViewClicked'");
    target.ln_zh = Utils.castView(view, R.id.ln_zh, "field 'ln_zh'", LinearLayout.class);
    view_ln_zh = view;
    // A debounced listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_xl, "field 'ln_xl' and method 'onViewClicked'");
    target.ln_xl = Utils.castView(view, R.id.ln_xl, "field 'ln_xl'", LinearLayout.class);
    view_ln_xl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_jg, "field 'ln_jg' and method 'onViewClicked'");
    target.ln_jg = Utils.castView(view, R.id.ln_jg, "field 'ln_jg'", LinearLayout.class);
    view_ln_jg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views: bound but given no listener, so unbind only has to null them.
    target.together = Utils.findRequiredViewAsType(source, R.id.tab_together, "field 'together'", TextView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.tab_sale, "field 'sale'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tab_price, "field 'price'", TextView.class);
    target.tv_nomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tv_nomore'", TextView.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'cartCount'", TextView.class);
    target.specLayout = Utils.findRequiredViewAsType(source, R.id.spec_layout, "field 'specLayout'", LinearLayout.class);
    // The pull-to-refresh container itself is clickable too and reaches the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.rv_refresh, "field 'rvRefresh' and method 'onViewClicked'");
    target.rvRefresh = Utils.castView(view, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    view_rv_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab_arrow_price = Utils.findRequiredViewAsType(source, R.id.tab_arrow_price, "field 'tab_arrow_price'", TextView.class);
    target.tab_arrow_sale = Utils.findRequiredViewAsType(source, R.id.tab_arrow_sale, "field 'tab_arrow_sale'", TextView.class);
    // Cart, search and back icons: each is clickable and routed to onViewClicked like the tab
    // rows.
    view = Utils.findRequiredView(source, R.id.radioShopping, "field 'radioShopping' and method 'onViewClicked'");
    target.radioShopping = Utils.castView(view, R.id.radioShopping, "field 'radioShopping'", ImageView.class);
    view_radioShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view_img_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw at once instead of failing on the already-cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebarTitle = null;
    target.classifyLv = null;
    target.classifyName = null;
    target.classifyLayout = null;
    target.ln_zh = null;
    target.ln_xl = null;
    target.ln_jg = null;
    target.together = null;
    target.sale = null;
    target.price = null;
    target.tv_nomore = null;
    target.newGoodsGv = null;
    target.cartCount = null;
    target.specLayout = null;
    target.rvRefresh = null;
    target.tab_arrow_price = null;
    target.tab_arrow_sale = null;
    target.radioShopping = null;
    target.img_search = null;
    target.backBtn = null;

    // Each listener is removed before its view reference is dropped; otherwise the views would
    // keep the anonymous listeners, which capture the target activity.
    view_ln_zh.setOnClickListener(null);
    view_ln_zh = null;
    view_ln_xl.setOnClickListener(null);
    view_ln_xl = null;
    view_ln_jg.setOnClickListener(null);
    view_ln_jg = null;
    view_rv_refresh.setOnClickListener(null);
    view_rv_refresh = null;
    view_radioShopping.setOnClickListener(null);
    view_radioShopping = null;
    view_img_search.setOnClickListener(null);
    view_img_search = null;
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;

    // Cleared last; from here on the check at the top of unbind throws.
    this.target = null;
  }
}
