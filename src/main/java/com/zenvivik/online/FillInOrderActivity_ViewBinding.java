/*
 * Links FillInOrderActivity's fields to the views of its layout by id when it is constructed, and
 * unbind later clears every one of those fields. The same set of fields is assigned in the
 * constructor and nulled in unbind, so a field added to one must also be added to the other.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.ListViewInScrollView;

/**
 * The generic T lets a subclass of FillInOrderActivity be bound through the same code.
 */
public class FillInOrderActivity_ViewBinding<T extends FillInOrderActivity> implements Unbinder {
  /**
   * This holds the activity until unbind. Setting it to null is what marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public FillInOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // class given. The quoted field text is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.buyers_name = Utils.findRequiredViewAsType(source, R.id.tv_buyers_name, "field 'buyers_name'", TextView.class);
    target.buyers_num = Utils.findRequiredViewAsType(source, R.id.tv_buyers_phone, "field 'buyers_num'", TextView.class);
    target.buyers_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'buyers_address'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_top_address, "field 'rl_address'", RelativeLayout.class);
    // The class passed here is the one that is checked, so the view with id iv_selectadd must be a
    // TextView in the layout.
    target.iv_selectadd = Utils.findRequiredViewAsType(source, R.id.iv_selectadd, "field 'iv_selectadd'", TextView.class);
    target.txt_shippingName = Utils.findRequiredViewAsType(source, R.id.txt_shippingName, "field 'txt_shippingName'", TextView.class);
    target.txt_psrq = Utils.findRequiredViewAsType(source, R.id.txt_psrq, "field 'txt_psrq'", TextView.class);
    target.txt_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'txt_paytype'", TextView.class);
    target.rl_invoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rl_invoice'", RelativeLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPrice'", TextView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.txt_pd = Utils.findRequiredViewAsType(source, R.id.txt_pd, "field 'txt_pd'", TextView.class);
    target.ln_yepass = Utils.findRequiredViewAsType(source, R.id.ln_yepass, "field 'ln_yepass'", LinearLayout.class);
    target.ln_psdate = Utils.findRequiredViewAsType(source, R.id.ln_psdate, "field 'ln_psdate'", LinearLayout.class);
    // The list_goods view must be a ListViewInScrollView in the layout, or the type check fails.
    target.lv = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'lv'", ListViewInScrollView.class);
    target.cb_isPd = Utils.findRequiredViewAsType(source, R.id.cb_isPd, "field 'cb_isPd'", CheckBox.class);
    target.txt_coupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txt_coupon'", TextView.class);
    target.txt_price_total = Utils.findRequiredViewAsType(source, R.id.txt_price_total, "field 'txt_price_total'", TextView.class);
    target.txt_price_shipping = Utils.findRequiredViewAsType(source, R.id.txt_price_shipping, "field 'txt_price_shipping'", TextView.class);
    target.txt_price_ye = Utils.findRequiredViewAsType(source, R.id.txt_price_ye, "field 'txt_price_ye'", TextView.class);
    target.txt_price_couponmember = Utils.findRequiredViewAsType(source, R.id.txt_price_couponmember, "field 'txt_price_couponmember'", TextView.class);
    target.txt_price_discount = Utils.findRequiredViewAsType(source, R.id.txt_price_discount, "field 'txt_price_discount'", TextView.class);
    target.txt_price_total_payfor = Utils.findRequiredViewAsType(source, R.id.txt_price_total_payfor, "field 'txt_price_total_payfor'", TextView.class);
    target.etxtUsername = Utils.findRequiredViewAsType(source, R.id.etxt_username, "field 'etxtUsername'", EditText.class);
    target.etxtMobile = Utils.findRequiredViewAsType(source, R.id.etxt_mobile, "field 'etxtMobile'", EditText.class);
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", LinearLayout.class);
    target.paisong = Utils.findRequiredViewAsType(source, R.id.paisong, "field 'paisong'", LinearLayout.class);
    target.shiwu = Utils.findRequiredViewAsType(source, R.id.shiwu, "field 'shiwu'", LinearLayout.class);
    target.xuni = Utils.findRequiredViewAsType(source, R.id.xuni, "field 'xuni'", LinearLayout.class);
    // The field mobile is a third EditText, separate from etxtUsername and etxtMobile.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.ed_yepass = Utils.findRequiredViewAsType(source, R.id.ed_yepass, "field 'ed_yepass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so they are not kept alive
    // through the activity after unbinding.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.buyers_name = null;
    target.buyers_num = null;
    target.buyers_address = null;
    target.rl_address = null;
    target.iv_selectadd = null;
    target.txt_shippingName = null;
    target.txt_psrq = null;
    target.txt_paytype = null;
    target.rl_invoice = null;
    target.textView7 = null;
    target.mOrderPrice = null;
    target.tvSubmitOrder = null;
    target.txt_pd = null;
    target.ln_yepass = null;
    target.ln_psdate = null;
    target.lv = null;
    target.cb_isPd = null;
    target.txt_coupon = null;
    target.txt_price_total = null;
    target.txt_price_shipping = null;
    target.txt_price_ye = null;
    target.txt_price_couponmember = null;
    target.txt_price_discount = null;
    target.txt_price_total_payfor = null;
    target.etxtUsername = null;
    target.etxtMobile = null;
    target.ziti = null;
    target.paisong = null;
    target.shiwu = null;
    target.xuni = null;
    target.mobile = null;
    target.ed_yepass = null;

    // Clearing target last is what lets the check at the top detect a repeated call.
    this.target = null;
  }
}
