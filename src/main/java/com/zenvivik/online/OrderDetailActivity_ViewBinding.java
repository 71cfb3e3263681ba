/*
 * Binds the order-detail screen's views to the activity's fields and later clears them. The
 * constructor looks up each view id in `source`, checks its type and assigns it to the matching
 * field on `target`. `unbind` sets every one of those fields back to null and drops `target`, so
 * the binding can be cleared only once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets a subclass of OrderDetailActivity reuse this binding, since every field
 * is reached through `T`.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Kept so `unbind` can reach the same fields later; null once `unbind` has run, which is how a
   * second call is detected.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lv_change = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lv_change'", ListView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_goodsAmount = Utils.findRequiredViewAsType(source, R.id.txt_goodsAmount, "field 'txt_goodsAmount'", TextView.class);
    target.txt_practical = Utils.findRequiredViewAsType(source, R.id.txt_practical, "field 'txt_practical'", TextView.class);
    target.txt_predepositAmount = Utils.findRequiredViewAsType(source, R.id.txt_predepositAmount, "field 'txt_predepositAmount'", TextView.class);
    target.txt_shippingFee = Utils.findRequiredViewAsType(source, R.id.txt_shippingFee, "field 'txt_shippingFee'", TextView.class);
    target.txt_paytype = Utils.findRequiredViewAsType(source, R.id.txt_paytype, "field 'txt_paytype'", TextView.class);
    target.txt_dispatch = Utils.findRequiredViewAsType(source, R.id.txt_dispatch, "field 'txt_dispatch'", TextView.class);
    target.txt_orders = Utils.findRequiredViewAsType(source, R.id.txt_orders, "field 'txt_orders'", TextView.class);
    target.txt_send = Utils.findRequiredViewAsType(source, R.id.txt_send, "field 'txt_send'", TextView.class);
    target.txt_receive_name = Utils.findRequiredViewAsType(source, R.id.txt_receive_name, "field 'txt_receive_name'", TextView.class);
    target.txt_receive_phone = Utils.findRequiredViewAsType(source, R.id.txt_receive_phone, "field 'txt_receive_phone'", TextView.class);
    target.txt_receive_address = Utils.findRequiredViewAsType(source, R.id.txt_receive_address, "field 'txt_receive_address'", TextView.class);
    target.txt_order_code = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'txt_order_code'", TextView.class);
    target.tv_inv_info = Utils.findRequiredViewAsType(source, R.id.tv_inv_info, "field 'tv_inv_info'", TextView.class);
    target.tv_corp = Utils.findRequiredViewAsType(source, R.id.tv_corp, "field 'tv_corp'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // The `ll_` fields are LinearLayout containers, so a layout change that makes any of these ids
    // another view type makes the cast fail here.
    target.ll_zzs = Utils.findRequiredViewAsType(source, R.id.ll_zzs, "field 'll_zzs'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_sender = Utils.findRequiredViewAsType(source, R.id.ll_sender, "field 'll_sender'", LinearLayout.class);
    // `tv_Tel` and `tv_tel` are two separate fields bound to two separate ids; they differ only in
    // letter case.
    target.tv_Tel = Utils.findRequiredViewAsType(source, R.id.tv_Tel, "field 'tv_Tel'", TextView.class);
    target.txt_sender = Utils.findRequiredViewAsType(source, R.id.txt_sender, "field 'txt_sender'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
    // From here on, the field names do not match their ids (`txtCancleCause` to `txt_cancleCause`,
    // `txtisRecise` to `txt_isRevise`, `ll_ordermessage` to `ll_orderMessage`, `ordermessage` to
    // `txt_ordermessage`). A rename must update the field, this line and its line in `unbind`
    // together.
    target.txtCancleCause = Utils.findRequiredViewAsType(source, R.id.txt_cancleCause, "field 'txtCancleCause'", TextView.class);
    target.txtisRecise = Utils.findRequiredViewAsType(source, R.id.txt_isRevise, "field 'txtisRecise'", TextView.class);
    target.ll_ordermessage = Utils.findRequiredViewAsType(source, R.id.ll_orderMessage, "field 'll_ordermessage'", LinearLayout.class);
    target.ordermessage = Utils.findRequiredViewAsType(source, R.id.txt_ordermessage, "field 'ordermessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after this object has been cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer holds references to the views after
    // unbinding; every field set in the constructor has a matching line here.
    target.backBtn = null;
    target.titlebar_title = null;
    target.ll_change = null;
    target.lv = null;
    target.lv_change = null;
    target.tv_change = null;
    target.txt_status = null;
    target.txt_price = null;
    target.txt_goodsAmount = null;
    target.txt_practical = null;
    target.txt_predepositAmount = null;
    target.txt_shippingFee = null;
    target.txt_paytype = null;
    target.txt_dispatch = null;
    target.txt_orders = null;
    target.txt_send = null;
    target.txt_receive_name = null;
    target.txt_receive_phone = null;
    target.txt_receive_address = null;
    target.txt_order_code = null;
    target.tv_inv_info = null;
    target.tv_corp = null;
    target.tv_code = null;
    target.tv_address = null;
    target.tv_tel = null;
    target.tv_bank = null;
    target.tv_account = null;
    target.ll_zzs = null;
    target.ll_address = null;
    target.ll_sender = null;
    target.tv_Tel = null;
    target.txt_sender = null;
    target.txt_mobile = null;
    target.txtCancleCause = null;
    target.txtisRecise = null;
    target.ll_ordermessage = null;
    target.ordermessage = null;

    // Dropping the target is what makes a later `unbind` throw at the check above.
    this.target = null;
  }
}
