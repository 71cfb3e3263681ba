/*
 * Connects each @BindView field of InputRejectOrderActivity to its view under a given root view,
 * matched by id and checked against the field's type. The constructor does every lookup at once,
 * so a missing or mistyped view fails at bind time instead of when the field is first used.
 * unbind() sets each of those fields back to null, and then the target reference, which also marks
 * the binding as spent.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.NoScrollListView;

public class InputRejectOrderActivity_ViewBinding<T extends InputRejectOrderActivity> implements Unbinder {
  /**
   * Non-null while the binding is live; unbind() uses null here to detect a second call.
   */
  protected T target;

  @UiThread
  public InputRejectOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.etxtContent = Utils.findRequiredViewAsType(source, R.id.etxt_content, "field 'etxtContent'", EditText.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img_del1 = Utils.findRequiredViewAsType(source, R.id.img_del1, "field 'img_del1'", ImageView.class);
    target.img_del2 = Utils.findRequiredViewAsType(source, R.id.img_del2, "field 'img_del2'", ImageView.class);
    target.img_del3 = Utils.findRequiredViewAsType(source, R.id.img_del3, "field 'img_del3'", ImageView.class);
    target.layout_img1 = Utils.findRequiredViewAsType(source, R.id.layout_img1, "field 'layout_img1'", FrameLayout.class);
    target.layout_img2 = Utils.findRequiredViewAsType(source, R.id.layout_img2, "field 'layout_img2'", FrameLayout.class);
    target.layout_img3 = Utils.findRequiredViewAsType(source, R.id.layout_img3, "field 'layout_img3'", FrameLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'ivSub'", TextView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'rbtn1'", RadioButton.class);
    target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'rbtn2'", RadioButton.class);
    target.rbtn3 = Utils.findRequiredViewAsType(source, R.id.radiobutton3, "field 'rbtn3'", RadioButton.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", TextView.class);
    target.refund_layout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refund_layout'", LinearLayout.class);
    target.rejectedNumLayout = Utils.findRequiredViewAsType(source, R.id.rejected_num_layout, "field 'rejectedNumLayout'", LinearLayout.class);
    target.rejectedLayout = Utils.findRequiredViewAsType(source, R.id.rejected_layout, "field 'rejectedLayout'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the view tree be released while the activity object is still
    // referenced.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.etxtContent = null;
    target.img_add = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img_del1 = null;
    target.img_del2 = null;
    target.img_del3 = null;
    target.layout_img1 = null;
    target.layout_img2 = null;
    target.layout_img3 = null;
    target.btnSubmit = null;
    target.ivAdd = null;
    target.ivSub = null;
    target.radiogroup = null;
    target.rbtn1 = null;
    target.rbtn2 = null;
    target.rbtn3 = null;
    target.refund = null;
    target.refund_layout = null;
    target.rejectedNumLayout = null;
    target.rejectedLayout = null;
    target.listview = null;

    // Cleared last, after the fields, so a repeated call hits the check above.
    this.target = null;
  }
}
