/*
 * Connects ReviewEditActivity's annotated view fields to the views in its inflated layout and
 * later disconnects them. The constructor looks up every field's view by id in source; Butter
 * Knife's findRequiredViewAsType throws when a view is missing or has a different type, naming the
 * field in the message. unbind sets the same fields back to null and drops target, so a second
 * call fails with an IllegalStateException. Adding or removing a bound field in the activity means
 * changing both methods in step.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over subclasses of the activity, so the same binding also fills fields inherited by a
 * subclass.
 */
public class ReviewEditActivity_ViewBinding<T extends ReviewEditActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout exists; each lookup searches only inside source.
   */
  @UiThread
  public ReviewEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.tv_word_num = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.review_ed_img = Utils.findRequiredViewAsType(source, R.id.review_ed_img, "field 'review_ed_img'", SimpleDraweeView.class);
    target.review_ed_name = Utils.findRequiredViewAsType(source, R.id.review_ed_name, "field 'review_ed_name'", TextView.class);
    target.review_ed_price = Utils.findRequiredViewAsType(source, R.id.review_ed_price, "field 'review_ed_price'", TextView.class);
    target.review_ed_etxt = Utils.findRequiredViewAsType(source, R.id.review_ed_etxt, "field 'review_ed_etxt'", EditText.class);
    // The four rating bars map rbar_1 to rbar_4 in order, so ratings keep their meaning by id, not
    // by position in the layout.
    target.rbar1 = Utils.findRequiredViewAsType(source, R.id.rbar_1, "field 'rbar1'", RatingBar.class);
    target.rbar2 = Utils.findRequiredViewAsType(source, R.id.rbar_2, "field 'rbar2'", RatingBar.class);
    target.rbar3 = Utils.findRequiredViewAsType(source, R.id.rbar_3, "field 'rbar3'", RatingBar.class);
    target.rbar4 = Utils.findRequiredViewAsType(source, R.id.rbar_4, "field 'rbar4'", RatingBar.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_del1 = Utils.findRequiredViewAsType(source, R.id.img_del1, "field 'img_del1'", ImageView.class);
    target.img_del2 = Utils.findRequiredViewAsType(source, R.id.img_del2, "field 'img_del2'", ImageView.class);
    target.img_del3 = Utils.findRequiredViewAsType(source, R.id.img_del3, "field 'img_del3'", ImageView.class);
    target.review_ed_cb = Utils.findRequiredViewAsType(source, R.id.review_ed_cb, "field 'review_ed_cb'", CheckBox.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.txt_cb = Utils.findRequiredViewAsType(source, R.id.txt_cb, "field 'txt_cb'", TextView.class);
    target.layout_img1 = Utils.findRequiredViewAsType(source, R.id.layout_img1, "field 'layout_img1'", FrameLayout.class);
    target.layout_img2 = Utils.findRequiredViewAsType(source, R.id.layout_img2, "field 'layout_img2'", FrameLayout.class);
    target.layout_img3 = Utils.findRequiredViewAsType(source, R.id.layout_img3, "field 'layout_img3'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
  }

  /**
   * Nulls every view field so the activity no longer holds the views once the bindings are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: null means bindings are already cleared, so repeated unbinds
    // fail fast instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar_title = null;
    target.tv_word_num = null;
    target.back_btn = null;
    target.review_ed_img = null;
    target.review_ed_name = null;
    target.review_ed_price = null;
    target.review_ed_etxt = null;
    target.rbar1 = null;
    target.rbar2 = null;
    target.rbar3 = null;
    target.rbar4 = null;
    target.img_add = null;
    target.img_del1 = null;
    target.img_del2 = null;
    target.img_del3 = null;
    target.review_ed_cb = null;
    target.btn_send = null;
    target.txt_cb = null;
    target.layout_img1 = null;
    target.layout_img2 = null;
    target.layout_img3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.goodsLayout = null;

    this.target = null;
  }
}
