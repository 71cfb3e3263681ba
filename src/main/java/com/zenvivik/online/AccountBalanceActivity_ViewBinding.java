/*
 * Construction copies four views from the source hierarchy into the activity's fields, and unbind
 * later nulls the same four and then drops the target. A binding therefore serves one construction
 * followed by one unbind, in that order.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of AccountBalanceActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class AccountBalanceActivity_ViewBinding<T extends AccountBalanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public AccountBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // The field txtBalance is bound to the id balance, so renaming either side must keep the pair
    // matched.
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'txtBalance'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target null and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.txtBalance = null;
    target.rl_root = null;

    this.target = null;
  }
}
