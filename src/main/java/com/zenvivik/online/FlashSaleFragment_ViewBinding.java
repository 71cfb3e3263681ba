/*
 * Binds FlashSaleFragment's list and refresh layout from the inflated view by id and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * rather than on first use.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FlashSaleFragment_ViewBinding<T extends FlashSaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlashSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcyFastSale = Utils.findRequiredViewAsType(source, R.id.rcy_day_buying_today, "field 'rcyFastSale'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyFastSale = null;
    target.rvRefresh = null;
  }
}
