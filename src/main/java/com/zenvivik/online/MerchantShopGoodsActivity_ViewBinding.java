/*
 * Binds the views of the store goods screen to fields on an activity instance and later clears
 * them. The constructor looks up 15 views by id in the given root, checks each against its field
 * type, and stores it on the target; unbind sets the same 15 fields to null and drops the target.
 * The constructor runs on the UI thread before the fields are used, and a second unbind call
 * throws.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is bounded by the activity type, so the binding also works for subclasses with the same
 * fields.
 */
public class MerchantShopGoodsActivity_ViewBinding<T extends MerchantShopGoodsActivity> implements Unbinder {
  /**
   * A null value after unbind is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MerchantShopGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception whose message contains the quoted
    // field name.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // The tab fields use different names from their ids: tvTogether, tvSale, tvPrice and tvNew
    // read tab_together, tab_sale, tab_price and tab_new.
    target.tvTogether = Utils.findRequiredViewAsType(source, R.id.tab_together, "field 'tvTogether'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tab_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tab_price, "field 'tvPrice'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tab_new, "field 'tvNew'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_storegood, "field 'recyclerView'", RecyclerView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.ln_zh = Utils.findRequiredViewAsType(source, R.id.ln_zh, "field 'ln_zh'", LinearLayout.class);
    target.ln_xl = Utils.findRequiredViewAsType(source, R.id.ln_xl, "field 'ln_xl'", LinearLayout.class);
    target.ln_jg = Utils.findRequiredViewAsType(source, R.id.ln_jg, "field 'ln_jg'", LinearLayout.class);
    target.ln_sx = Utils.findRequiredViewAsType(source, R.id.ln_sx, "field 'ln_sx'", LinearLayout.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails if unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.tvTogether = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.tvNew = null;
    target.recyclerView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.ln_zh = null;
    target.ln_xl = null;
    target.ln_jg = null;
    target.ln_sx = null;
    target.tab3 = null;
    target.rvRefresh = null;

    // Cleared last, so any later call reaches the exception above.
    this.target = null;
  }
}
