/*
 * Attaches PingLunGLActivity's four view fields: the title, the back button, a RecyclerView from
 * id review_rv and a pull-to-refresh frame from id rv_refresh. The constructor stores each typed
 * view found in source on target; unbind nulls them and drops target.
 */
package com.zenvivik.online.change.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of PingLunGLActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class PingLunGLActivity_ViewBinding<T extends PingLunGLActivity> implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  protected T target;

  @UiThread
  public PingLunGLActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    // Here the field and id names differ: rv comes from review_rv, and rvRefresh from rv_refresh.
    target.rv = Utils.findRequiredViewAsType(source, R.id.review_rv, "field 'rv'", RecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar_title = null;
    target.back_btn = null;
    target.rv = null;
    target.rvRefresh = null;

    this.target = null;
  }
}
