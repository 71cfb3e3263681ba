/*
 * Connects ServiceCenterActivity's six annotated view fields to views in source and releases them
 * again. The constructor looks up each view by id; Butter Knife's findRequiredViewAsType throws
 * when a view is missing or has a different type. unbind sets each field to null and drops target,
 * so calling it twice throws an IllegalStateException. Both methods list the same fields and must
 * change together.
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

public class ServiceCenterActivity_ViewBinding<T extends ServiceCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The password row uses id rl_update_pwd and the address row rl_add_address; field names
    // differ from the ids, so lookups depend on these id pairs.
    target.rlUpdatepwd = Utils.findRequiredViewAsType(source, R.id.rl_update_pwd, "field 'rlUpdatepwd'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_add_address, "field 'rlAddress'", RelativeLayout.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    target.rlReturns = Utils.findRequiredViewAsType(source, R.id.rl_returns, "field 'rlReturns'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUpdatepwd = null;
    target.rlAddress = null;
    target.rlChange = null;
    target.rlReturns = null;
    target.backBtn = null;
    target.titlebarTitle = null;

    this.target = null;
  }
}
