/*
 * Binds five views that MyPointActivity uses, from a root view to the activity's fields, by
 * resource id and expected type, and clears them again on unbind. A view that is missing from the
 * layout or has the wrong type makes the constructor fail.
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

public class MyPointActivity_ViewBinding<T extends MyPointActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPointActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // The refresh frame and the list must both exist in the layout, because the activity
    // configures both in initViewsAndEvents.
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mypoint, "field 'recyclerView'", RecyclerView.class);
    // The points total is bound from the view with id tv_money into the field named tvPoint.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind finds a target, and any later call throws, so each binding is cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.rvRefresh = null;
    target.recyclerView = null;
    target.tvPoint = null;

    this.target = null;
  }
}
