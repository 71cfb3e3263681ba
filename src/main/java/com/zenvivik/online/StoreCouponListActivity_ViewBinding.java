/*
 * ButterKnife binding for StoreCouponListActivity: the constructor looks up the three views in
 * source and assigns them to the target's fields. unbind nulls those fields and drops the target,
 * so a second unbind throws.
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

public class StoreCouponListActivity_ViewBinding<T extends StoreCouponListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreCouponListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.rcyStoreCoupon = Utils.findRequiredViewAsType(source, R.id.rcy_store_coupon, "field 'rcyStoreCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.rcyStoreCoupon = null;

    this.target = null;
  }
}
