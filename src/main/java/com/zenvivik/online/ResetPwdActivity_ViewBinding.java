/*
 * Connects each @BindView field of ResetPwdActivity to its view in a source View using Butter
 * Knife's findRequiredViewAsType, and unbind nulls those fields. A second unbind throws because
 * the target has already been cleared.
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

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // The confirmation field is bound from the et_confirm_pwd id, although the field is named
    // et_re_pwd.
    target.et_re_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_re_pwd'", EditText.class);
    target.cbPassword1 = Utils.findRequiredViewAsType(source, R.id.cb_password1, "field 'cbPassword1'", CheckBox.class);
    target.cbPassword2 = Utils.findRequiredViewAsType(source, R.id.cb_password2, "field 'cbPassword2'", CheckBox.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.et_pwd = null;
    target.et_re_pwd = null;
    target.cbPassword1 = null;
    target.cbPassword2 = null;
    target.tv_next = null;

    // Dropping the target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
