/*
 * Binds the five views of the activity's layout to its annotated fields and clears them again on
 * unbind.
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

public class MerchantUpNewActivity_ViewBinding<T extends MerchantUpNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantUpNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it, throwing at once if a required view
    // is missing or of the wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_info, "field 'recyclerView'", RecyclerView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.recyclerView = null;
    target.img_btn = null;
    target.rvRefresh = null;

    this.target = null;
  }
}
