/*
 * Binds seven view fields of the activity and gives four of them a debounced click listener that
 * calls the activity's single onViewClicked with the clicked view. The four clickable views are
 * also kept here so unbind can remove their listeners after the activity's fields are nulled;
 * unbind then clears target, and a second call throws.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.NoScrollGridView;

/**
 * Binds the view fields of CurrentPriceListActivity and wires its clickable views to the click
 * handler. unbind clears the fields and detaches the listeners.
 */
public class CurrentPriceListActivity_ViewBinding<T extends CurrentPriceListActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, used only by unbind.
   */
  private View view_back_btn;

  private View view_img_search;

  private View view_tv_more;

  private View view_im_shopping;

  /**
   * target is final so the anonymous listeners can call it; they keep the activity referenced
   * until unbind removes them.
   */
  @UiThread
  public CurrentPriceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view_back_btn = view;
    // A click arriving before the main thread re-enables clicks after the previous one is dropped,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view_img_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view_tv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here: tvImLogo is the view with id im_logo.
    target.tvImLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'tvImLogo'", ImageView.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.im_shopping, "field 'imShopping' and method 'onViewClicked'");
    target.imShopping = Utils.castView(view, R.id.im_shopping, "field 'imShopping'", ImageView.class);
    view_im_shopping = view;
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
    // Throws on a second call, because the view fields below would then be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.tvMore = null;
    target.tvImLogo = null;
    target.newGoodsGv = null;
    target.imShopping = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_img_search.setOnClickListener(null);
    view_img_search = null;
    view_tv_more.setOnClickListener(null);
    view_tv_more = null;
    view_im_shopping.setOnClickListener(null);
    view_im_shopping = null;

    this.target = null;
  }
}
