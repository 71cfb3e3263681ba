/*
 * Wires the registration screen's eleven view fields to views found under a root view and clears
 * them again on unbind. The constructor looks up every view by ID and casts it to its field's
 * type; unbind() nulls the same fields and then drops the target, so a binding can be unbound
 * exactly once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneRegisterActivity_ViewBinding<T extends PhoneRegisterActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it becomes null once unbind() has run, which is
   * how a repeated call is detected.
   */
  protected T target;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws an exception naming the field if the ID is absent
    // under source or the view has another type, so the layout must contain all of these IDs.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etxtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etxtUsername'", EditText.class);
    target.etxtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etxtPwd'", EditText.class);
    target.etxtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etxtConfirmPwd'", EditText.class);
    target.tvShowCode = Utils.findRequiredViewAsType(source, R.id.tv_show_code, "field 'tvShowCode'", TextView.class);
    target.etxtCode = Utils.findRequiredViewAsType(source, R.id.et_codes, "field 'etxtCode'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.cbPassword1 = Utils.findRequiredViewAsType(source, R.id.cb_password1, "field 'cbPassword1'", CheckBox.class);
    target.cbPassword2 = Utils.findRequiredViewAsType(source, R.id.cb_password2, "field 'cbPassword2'", CheckBox.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_into_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.backBtn = null;
    target.titlebarTitle = null;
    target.etxtUsername = null;
    target.etxtPwd = null;
    target.etxtConfirmPwd = null;
    target.tvShowCode = null;
    target.etxtCode = null;
    target.tvRegister = null;
    target.cbPassword1 = null;
    target.cbPassword2 = null;
    target.tvAddress = null;

    // Clearing the target last makes any later unbind() fail the check above.
    this.target = null;
  }
}
