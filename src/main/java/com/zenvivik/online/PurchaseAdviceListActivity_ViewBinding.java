/*
 * Butter Knife binding for PurchaseAdviceListActivity. The constructor finds each of the five
 * views by id in source and assigns it to the matching field, and unbind sets those fields back to
 * null. unbind clears target, so a second call throws instead of running twice.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PurchaseAdviceListActivity_ViewBinding<T extends PurchaseAdviceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseAdviceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.titlebar_img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'titlebar_img_btn'", ImageView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.titlebar_img_btn = null;
    target.rvRefresh = null;
    target.lv_goods = null;

    this.target = null;
  }
}
