/*
 * Fills OrderFragment's pull-to-refresh frame and its order list from the fragment's view, and
 * clears both on unbind().
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of OrderFragment. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // rv_refresh must hold a PtrClassicFrameLayout or a subclass; a plain layout there fails the
    // cast.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the fragment's rvRefresh and orderRv are null, so code that runs later must not
    // touch them.
    target.rvRefresh = null;
    target.orderRv = null;

    this.target = null;
  }
}
