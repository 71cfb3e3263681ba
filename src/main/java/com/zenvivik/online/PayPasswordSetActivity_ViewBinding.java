/*
 * Binds PayPasswordSetActivity's title bar, two password EditTexts and its next button into
 * fields, and empties them on unbind(); the target is kept until then and nulled last.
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

/**
 * Binds the view fields of PayPasswordSetActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class PayPasswordSetActivity_ViewBinding<T extends PayPasswordSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayPasswordSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // etPwd and etConfirmPwd come from separate views, et_pwd and et_confirm_pwd; swapping the ids
    // would swap which box each field reads.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    // tvNext is typed TextView, so a Button in the layout still passes, because Button extends
    // TextView.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind() after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.tvNext = null;

    this.target = null;
  }
}
