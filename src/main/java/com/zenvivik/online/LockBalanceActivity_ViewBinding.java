/*
 * Assigns LockBalanceActivity's back button, title and balance views by id from the inflated
 * layout, and clears them again on unbind.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LockBalanceActivity_ViewBinding<T extends LockBalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LockBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // If locking_balance is absent or not a TextView, binding throws here instead of failing later
    // when the balance text is set.
    target.lockingBalance = Utils.findRequiredViewAsType(source, R.id.locking_balance, "field 'lockingBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.lockingBalance = null;

    this.target = null;
  }
}
