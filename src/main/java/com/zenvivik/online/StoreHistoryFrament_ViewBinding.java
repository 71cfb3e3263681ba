/*
 * Ties StoreHistoryFrament's list and its pull-to-refresh frame to their layout views and clears
 * them on unbind(), which must come after construction and only once.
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
 * Binds the view fields of StoreHistoryFrament. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class StoreHistoryFrament_ViewBinding<T extends StoreHistoryFrament> implements Unbinder {
  protected T target;

  @UiThread
  public StoreHistoryFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // rv and rvRefresh are looked up separately from source, and a wrong view class fails here as
    // well.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.rvRefresh = null;

    // Dropping the target last is what makes a repeated unbind() throw instead of clearing twice.
    this.target = null;
  }
}
