/*
 * Finds the back button, title, submit button and inquiry editor in the root view and assigns them
 * to the target activity. unbind clears them and then the target, so calling it twice throws.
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

public class PurchaseAdviceActivity_ViewBinding<T extends PurchaseAdviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseAdviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // other_btn is bound as titlebarOther, which the activity uses as its submit button.
    target.titlebarOther = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'titlebarOther'", TextView.class);
    target.consultContent = Utils.findRequiredViewAsType(source, R.id.consult_content, "field 'consultContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat call, because target was nulled at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.titlebarOther = null;
    target.consultContent = null;

    this.target = null;
  }
}
