/*
 * Connects a ModifyPasswordActivity to its nine views. The constructor finds each view by id under
 * the source root and assigns it to the target's field of the same name. unbind sets all nine
 * fields and the stored target back to null. The source must contain every one of these ids when
 * binding happens.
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

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or the view is not the requested
    // class. The confirm button is bound as a TextView, so the view in the layout must be one.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etxtOldPwd = Utils.findRequiredViewAsType(source, R.id.etxt_old_pwd, "field 'etxtOldPwd'", EditText.class);
    target.etxtNewPwd = Utils.findRequiredViewAsType(source, R.id.etxt_new_pwd, "field 'etxtNewPwd'", EditText.class);
    target.etxtNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etxt_new_pwd_confirm, "field 'etxtNewPwdConfirm'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.cbPassword1 = Utils.findRequiredViewAsType(source, R.id.cb_password1, "field 'cbPassword1'", CheckBox.class);
    target.cbPassword2 = Utils.findRequiredViewAsType(source, R.id.cb_password2, "field 'cbPassword2'", CheckBox.class);
    target.cbPassword3 = Utils.findRequiredViewAsType(source, R.id.cb_password3, "field 'cbPassword3'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backBtn = null;
    target.titlebarTitle = null;
    target.etxtOldPwd = null;
    target.etxtNewPwd = null;
    target.etxtNewPwdConfirm = null;
    target.btnOk = null;
    target.cbPassword1 = null;
    target.cbPassword2 = null;
    target.cbPassword3 = null;

    this.target = null;
  }
}
