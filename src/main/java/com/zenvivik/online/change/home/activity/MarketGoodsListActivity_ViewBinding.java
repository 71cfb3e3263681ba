/*
 * Looks up sixteen views of the market goods screen, checks each one's widget type and assigns it
 * straight to the activity's field. No listeners are attached here. unbind nulls the same sixteen
 * fields and then the activity reference, and may run only once after construction.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of MarketGoodsListActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class MarketGoodsListActivity_ViewBinding<T extends MarketGoodsListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on that.
   */
  protected T target;

  @UiThread
  public MarketGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id or mismatched type throws an IllegalStateException quoting the field name, so
    // the layout must keep all sixteen ids with these widget classes.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.tvImLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'tvImLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tvBusinessHours'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.goodsLvRefresh = Utils.findRequiredViewAsType(source, R.id.goods_lv_refresh, "field 'goodsLvRefresh'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.gl_rv, "field 'rv'", RecyclerView.class);
    target.specLv = Utils.findRequiredViewAsType(source, R.id.spec_lv, "field 'specLv'", ListView.class);
    // min_price and max_price only need to be a TextView or a subclass, so an EditText under these
    // ids passes the check.
    target.min_price = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'min_price'", TextView.class);
    target.max_price = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'max_price'", TextView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran. Once the fields below are nulled, the activity no longer
    // references its views through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.back_btn = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.tvImLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBusinessHours = null;
    target.drawerLayout = null;
    target.goodsLvRefresh = null;
    target.rv = null;
    target.specLv = null;
    target.min_price = null;
    target.max_price = null;
    target.reset = null;
    target.confirm = null;

    this.target = null;
  }
}
