/*
 * Binds the activity's seven view fields to views found by id in the given root view, and clears
 * them again on unbind. Each lookup fails at once if the id is missing from the layout or the view
 * has a different class, so the layout and the fields must agree. unbind sets every field and the
 * stored target to null, and a second call throws IllegalStateException.
 */
package com.zenvivik.online.change.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

public class OrderDeliveryTimeActivity_ViewBinding<T extends OrderDeliveryTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDeliveryTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tv_inv = Utils.findRequiredViewAsType(source, R.id.tv_inv, "field 'tv_inv'", TextView.class);
    target.tv_zzs = Utils.findRequiredViewAsType(source, R.id.tv_zzs, "field 'tv_zzs'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.spinner_hour = Utils.findRequiredViewAsType(source, R.id.spinner_hour, "field 'spinner_hour'", Spinner.class);
    target.spinner_minute = Utils.findRequiredViewAsType(source, R.id.spinner_minute, "field 'spinner_minute'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the null check and the clearing act on the same
    // value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.tv_inv = null;
    target.tv_zzs = null;
    target.btn_ok = null;
    target.spinner_hour = null;
    target.spinner_minute = null;

    this.target = null;
  }
}
