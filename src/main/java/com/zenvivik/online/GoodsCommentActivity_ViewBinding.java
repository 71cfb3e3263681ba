/*
 * Assigns GoodsCommentActivity's back button, title and five filter RadioButtons from views found
 * by id in source, and sets them to null on unbind. Each lookup is required and type-checked, so a
 * layout that lacks one of these ids or holds a different view class fails while binding. The
 * quoted field name in each lookup identifies which binding failed.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", RadioButton.class);
    target.goodComment = Utils.findRequiredViewAsType(source, R.id.good_comment, "field 'goodComment'", RadioButton.class);
    target.midlleComment = Utils.findRequiredViewAsType(source, R.id.midlle_comment, "field 'midlleComment'", RadioButton.class);
    target.badComment = Utils.findRequiredViewAsType(source, R.id.bad_comment, "field 'badComment'", RadioButton.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail the null check and throw instead of
    // clearing the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titlebarTitle = null;
    target.allComment = null;
    target.goodComment = null;
    target.midlleComment = null;
    target.badComment = null;
    target.imgComment = null;
  }
}
