/*
 * Connects each view field of ActPaySuccess to the view with the matching id inside source, and
 * clears those fields again on unbind. The constructor must run before the activity uses any of
 * those fields. findRequiredViewAsType fails immediately if an id is missing or the view has a
 * different type. unbind works once; after it, target is null and a second call throws
 * IllegalStateException.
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

public class ActPaySuccess_ViewBinding<T extends ActPaySuccess> implements Unbinder {
  /**
   * Holds the activity from construction until unbind, which is the only place that releases it.
   */
  protected T target;

  @UiThread
  public ActPaySuccess_ViewBinding(T target, View source) {
    this.target = target;

    target.other_btn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'other_btn'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'title'", TextView.class);
    target.txt_paySn = Utils.findRequiredViewAsType(source, R.id.txt_paySn, "field 'txt_paySn'", TextView.class);
    target.txt_payAmount = Utils.findRequiredViewAsType(source, R.id.txt_payAmount, "field 'txt_payAmount'", TextView.class);
    target.txt_real_payAmount = Utils.findRequiredViewAsType(source, R.id.txt_real_payAmount, "field 'txt_real_payAmount'", TextView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.txt_paySns = Utils.findRequiredViewAsType(source, R.id.txt_paySns, "field 'txt_paySns'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.other_btn = null;
    target.back = null;
    target.title = null;
    target.txt_paySn = null;
    target.txt_payAmount = null;
    target.txt_real_payAmount = null;
    target.ll_select = null;
    target.txt_paySns = null;

    // Dropping the reference lets the activity be collected and makes any repeat unbind throw.
    this.target = null;
  }
}
