/*
 * Links StoreMapActivity's map view, back button, title and go icon to its layout. The constructor
 * sets the four fields once, and unbind() sets them back to null and drops the target, after which
 * a further call throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

/**
 * Binds the view fields of StoreMapActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class StoreMapActivity_ViewBinding<T extends StoreMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The map view class comes from the Baidu map library, and like the others it must match the
    // view found at R.id.bmapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titleBarTitle'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the field is cleared here, and the view itself is not touched.
    target.mMapView = null;
    target.backBtn = null;
    target.titleBarTitle = null;
    target.ivGo = null;

    this.target = null;
  }
}
