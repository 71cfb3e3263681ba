/*
 * Wires a ModifyNickNameActivity to its four views and releases them later. The constructor looks
 * up each view by id under the given root and stores it in the target's field of the same name.
 * unbind clears those fields and the held target, and it may run only once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.ClearEditText;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is absent or the view is not of the
    // given class, so the layout and the field types must agree.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", ClearEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backBtn = null;
    target.titlebarTitle = null;
    target.otherBtn = null;
    target.nickName = null;

    this.target = null;
  }
}
