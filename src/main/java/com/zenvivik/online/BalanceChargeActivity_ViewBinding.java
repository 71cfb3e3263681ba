/*
 * Connects the five view fields of BalanceChargeActivity to views found by id in the given root
 * view, and clears them again on unbind. Each lookup throws if the id is missing or the view has
 * the wrong type, and the quoted field name goes into the error message.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BalanceChargeActivity_ViewBinding<T extends BalanceChargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.etxtRecharge = Utils.findRequiredViewAsType(source, R.id.etxt_recharge, "field 'etxtRecharge'", EditText.class);
    target.chargeNext = Utils.findRequiredViewAsType(source, R.id.charge_next, "field 'chargeNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.txtBalance = null;
    target.etxtRecharge = null;
    target.chargeNext = null;

    this.target = null;
  }
}
