/*
 * Connects CircleResultActivity's back button, title text and result list fields to their views.
 * The constructor finds each id under the given root view and casts it to the expected type.
 * unbind nulls those three fields and the target.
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

public class CircleResultActivity_ViewBinding<T extends CircleResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // The id and the RecyclerView type must both match the layout, or the lookup throws while the
    // screen is being built.
    target.rcy_circle_search_result = Utils.findRequiredViewAsType(source, R.id.rcy_circle_search_result, "field 'rcy_circle_search_result'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.rcy_circle_search_result = null;

    this.target = null;
  }
}
