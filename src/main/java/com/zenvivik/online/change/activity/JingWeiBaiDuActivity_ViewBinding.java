/*
 * Attaches JingWeiBaiDuActivity's six view fields, including the map view under id bmapView. The
 * constructor stores each typed view found in source on target; unbind nulls them and drops
 * target, after which a second unbind throws.
 */
package com.zenvivik.online.change.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenvivik.online.R;

/**
 * Binds the view fields of JingWeiBaiDuActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class JingWeiBaiDuActivity_ViewBinding<T extends JingWeiBaiDuActivity> implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public JingWeiBaiDuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", TextView.class);
    // The map view is bound like any other view; the activity makes its resume, pause and destroy
    // calls itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails at once instead of nulling fields on an activity whose bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.otherBtn = null;
    target.mMapView = null;
    target.tvAddress = null;
    target.tvLocation = null;

    this.target = null;
  }
}
