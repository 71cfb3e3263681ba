/*
 * Connects MineFragment's annotated view fields to the views of an inflated layout, and
 * disconnects them again. The constructor looks up each id under the source view, checks that the
 * view has the declared class, and stores it in the matching target field. unbind sets the same 31
 * fields and its own target reference back to null. The two calls pair up: construct once per
 * inflated view, then unbind once, since a second unbind finds target already null and throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.widget.XScrollview;

/**
 * Generic over T extending MineFragment, so the same binding also fills these fields on a subclass
 * instance.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; set by the constructor and cleared by unbind, which also
   * marks the binding as used.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. target is saved before any
   * lookup, so unbind can later reach the same object.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // class. The quoted field name is only used in that error message. A layout lacking any one of
    // these ids therefore fails at bind time, not on first use.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'personalHeader'", SimpleDraweeView.class);
    target.memberDetailLayout = Utils.findRequiredViewAsType(source, R.id.member_detail_layout, "field 'memberDetailLayout'", LinearLayout.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", LinearLayout.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.attentionProduct = Utils.findRequiredViewAsType(source, R.id.attention_product, "field 'attentionProduct'", TextView.class);
    target.attentionStore = Utils.findRequiredViewAsType(source, R.id.attention_store, "field 'attentionStore'", TextView.class);
    target.lookRecode = Utils.findRequiredViewAsType(source, R.id.look_through_recode, "field 'lookRecode'", TextView.class);
    target.myOrder = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'myOrder'", LinearLayout.class);
    target.noPayment = Utils.findRequiredViewAsType(source, R.id.no_payment, "field 'noPayment'", TextView.class);
    target.alreadyShipped = Utils.findRequiredViewAsType(source, R.id.already_shipped, "field 'alreadyShipped'", TextView.class);
    target.noComment = Utils.findRequiredViewAsType(source, R.id.no_comment, "field 'noComment'", TextView.class);
    target.alreadyComplete = Utils.findRequiredViewAsType(source, R.id.already_complete, "field 'alreadyComplete'", TextView.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'customerService'", TextView.class);
    target.useBalance = Utils.findRequiredViewAsType(source, R.id.use_balance, "field 'useBalance'", TextView.class);
    target.integralRecode = Utils.findRequiredViewAsType(source, R.id.integral_recode, "field 'integralRecode'", TextView.class);
    target.lockingBalance = Utils.findRequiredViewAsType(source, R.id.locking_balance, "field 'lockingBalance'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", LinearLayout.class);
    target.accountManager = Utils.findRequiredViewAsType(source, R.id.account_manager, "field 'accountManager'", LinearLayout.class);
    target.account_pinglun = Utils.findRequiredViewAsType(source, R.id.account_pinglun, "field 'account_pinglun'", LinearLayout.class);
    target.ll_tel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'll_tel'", LinearLayout.class);
    // centerRecLayout and tv_all_order are bound here, although the fragment sets no listener or
    // text on them.
    target.centerRecLayout = Utils.findRequiredViewAsType(source, R.id.center_rec_layout, "field 'centerRecLayout'", LinearLayout.class);
    target.noPaymentCount = Utils.findRequiredViewAsType(source, R.id.no_payment_count, "field 'noPaymentCount'", TextView.class);
    target.alreadyShippedCount = Utils.findRequiredViewAsType(source, R.id.already_shipped_count, "field 'alreadyShippedCount'", TextView.class);
    target.noCommentCount = Utils.findRequiredViewAsType(source, R.id.no_comment_count, "field 'noCommentCount'", TextView.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.rcy_for_you_goods = Utils.findRequiredViewAsType(source, R.id.rcy_for_you_goods, "field 'rcy_for_you_goods'", RecyclerView.class);
    target.xscrollview = Utils.findRequiredViewAsType(source, R.id.xscrollview, "field 'xscrollview'", XScrollview.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the fragment's references to views of a layout that may be
    // destroyed while the fragment object lives on.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.personalHeader = null;
    target.memberDetailLayout = null;
    target.loginTv = null;
    target.login = null;
    target.accountName = null;
    target.attentionProduct = null;
    target.attentionStore = null;
    target.lookRecode = null;
    target.myOrder = null;
    target.noPayment = null;
    target.alreadyShipped = null;
    target.noComment = null;
    target.alreadyComplete = null;
    target.customerService = null;
    target.useBalance = null;
    target.integralRecode = null;
    target.lockingBalance = null;
    target.coupon = null;
    target.integral = null;
    target.accountManager = null;
    target.account_pinglun = null;
    target.ll_tel = null;
    target.centerRecLayout = null;
    target.noPaymentCount = null;
    target.alreadyShippedCount = null;
    target.noCommentCount = null;
    target.tv_all_order = null;
    target.rcy_for_you_goods = null;
    target.xscrollview = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
