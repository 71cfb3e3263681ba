/*
 * Connects the seventeen views InvoiceActivity reads to its fields by resource id, and sets them
 * all back to null on unbind. The plain state fields title, inVcont, type and inv are not touched.
 * Binding must happen before the activity reads any of these fields, since until then each one is
 * null.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  protected T target;

  @UiThread
  public InvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from source or the view has another
    // class; the quoted field name goes into that error message.
    target.et_corp = Utils.findRequiredViewAsType(source, R.id.et_corp, "field 'et_corp'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tv_inv = Utils.findRequiredViewAsType(source, R.id.tv_inv, "field 'tv_inv'", TextView.class);
    target.tv_zzs = Utils.findRequiredViewAsType(source, R.id.tv_zzs, "field 'tv_zzs'", TextView.class);
    target.ll_zzs = Utils.findRequiredViewAsType(source, R.id.ll_zzs, "field 'll_zzs'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RadioButton.class);
    target.rb_un = Utils.findRequiredViewAsType(source, R.id.rb_un, "field 'rb_un'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etxt = Utils.findRequiredViewAsType(source, R.id.etxt, "field 'etxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any read of these fields in the activity finds null rather than the old views.
    target.et_corp = null;
    target.et_code = null;
    target.et_address = null;
    target.et_tel = null;
    target.et_bank = null;
    target.et_account = null;
    target.backBtn = null;
    target.titlebarTitle = null;
    target.tv_inv = null;
    target.tv_zzs = null;
    target.ll_zzs = null;
    target.ll_title = null;
    target.btn_ok = null;
    target.rb = null;
    target.rb_un = null;
    target.rg = null;
    target.etxt = null;

    this.target = null;
  }
}
