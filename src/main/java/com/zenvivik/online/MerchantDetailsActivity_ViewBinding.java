/*
 * Binds the views of a merchant detail screen to fields on an activity instance and later clears
 * them. The constructor looks up each of 24 views by id inside the given root view, checks it
 * against the field's declared type, and stores it in the matching field of the target. unbind
 * sets those same 24 fields to null and drops the stored target. The constructor must run on the
 * UI thread before the activity reads any bound field, and unbind may succeed only once per
 * binding.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.widget.NoScrollListView;

/**
 * T is bounded by the activity type, so one binding also serves any subclass that inherits the
 * same fields.
 */
public class MerchantDetailsActivity_ViewBinding<T extends MerchantDetailsActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; a null value is how unbind detects that
   * clearing has already happened.
   */
  protected T target;

  @UiThread
  public MerchantDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception whose message contains the quoted field name
    // when the id is absent from source or the view has a different type, so a layout change
    // surfaces at bind time.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_yhhd = Utils.findRequiredViewAsType(source, R.id.ll_yhhd, "field 'll_yhhd'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_hd = Utils.findRequiredViewAsType(source, R.id.tv_hd, "field 'tv_hd'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", SimpleDraweeView.class);
    // Field names do not always match the ids: backBtn reads R.id.back_btn, image reads
    // R.id.iv_icon and tvConllect reads R.id.tv_collect.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'image'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvConllect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvConllect'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.rbAllGoods = Utils.findRequiredViewAsType(source, R.id.rb_allgoods, "field 'rbAllGoods'", RadioButton.class);
    target.rbCoupon = Utils.findRequiredViewAsType(source, R.id.rb_coupon, "field 'rbCoupon'", RadioButton.class);
    target.rbUpNews = Utils.findRequiredViewAsType(source, R.id.rb_upnews, "field 'rbUpNews'", RadioButton.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.store_yyzz = Utils.findRequiredViewAsType(source, R.id.store_yyzz, "field 'store_yyzz'", SimpleDraweeView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.lv_promotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion, "field 'lv_promotion'", NoScrollListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the view tree after the bindings
    // are no longer needed.
    target.ll_layout = null;
    target.ll_content = null;
    target.ll_yhhd = null;
    target.tv_status = null;
    target.tv_content = null;
    target.iv_arrow = null;
    target.tv_hd = null;
    target.iv_collect = null;
    target.imageView4 = null;
    target.backBtn = null;
    target.titlebarTitle = null;
    target.image = null;
    target.tvName = null;
    target.tvConllect = null;
    target.tvPhone = null;
    target.tvGuanzhu = null;
    target.rbAllGoods = null;
    target.rbCoupon = null;
    target.rbUpNews = null;
    target.tv_begin_time = null;
    target.img_search = null;
    target.store_yyzz = null;
    target.tvDescription = null;
    target.lv_promotion = null;

    // Cleared last so that any later unbind call hits the exception above.
    this.target = null;
  }
}
