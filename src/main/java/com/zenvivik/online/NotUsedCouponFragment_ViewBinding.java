package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of NotUsedCouponFragment. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class NotUsedCouponFragment_ViewBinding<T extends NotUsedCouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NotUsedCouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field recyclerView is bound to the id rcy_no_coupon. Renaming that id must update this
    // line, and the view must be a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_no_coupon, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
