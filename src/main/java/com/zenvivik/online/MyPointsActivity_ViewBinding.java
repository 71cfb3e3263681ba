/*
 * Binds five views that MyPointsActivity uses, from a root view to the activity's fields, by
 * resource id and expected type, and clears them again on unbind. A view that is missing from the
 * layout or has the wrong type makes the constructor fail, so the layout must contain all three
 * rows and both title bar views.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointsActivity_ViewBinding<T extends MyPointsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPointsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlIntegralDetail = Utils.findRequiredViewAsType(source, R.id.rl_integral_detail, "field 'rlIntegralDetail'", RelativeLayout.class);
    // The cart row is bound into the field spelled rlIntegralcar, and unbind clears the same name.
    target.rlIntegralcar = Utils.findRequiredViewAsType(source, R.id.rl_integral_car, "field 'rlIntegralcar'", RelativeLayout.class);
    target.rlIntegralOrder = Utils.findRequiredViewAsType(source, R.id.rl_integral_order, "field 'rlIntegralOrder'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlIntegralDetail = null;
    target.rlIntegralcar = null;
    target.rlIntegralOrder = null;
    target.backBtn = null;
    target.titlebarTitle = null;

    this.target = null;
  }
}
