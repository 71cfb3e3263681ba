/*
 * Attaches MerchantXsqgListActivity's six view fields. The constructor finds each id in source and
 * stores the typed view on target; unbind resets every field to null and drops target, so calling
 * it again throws.
 */
package com.zenvivik.online.change.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of MerchantXsqgListActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class MerchantXsqgListActivity_ViewBinding<T extends MerchantXsqgListActivity> implements Unbinder {
  /**
   * Null after unbind; this is what the guard in unbind tests.
   */
  protected T target;

  @UiThread
  public MerchantXsqgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", ListView.class);
    target.goodsLvRefresh = Utils.findRequiredViewAsType(source, R.id.goods_lv_refresh, "field 'goodsLvRefresh'", PtrClassicFrameLayout.class);
    target.tv_nomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tv_nomore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.img_search = null;
    target.titlebar_title = null;
    target.new_dianpu = null;
    target.goodsLvRefresh = null;
    target.tv_nomore = null;

    this.target = null;
  }
}
