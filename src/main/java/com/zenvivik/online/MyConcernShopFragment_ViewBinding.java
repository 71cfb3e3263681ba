/*
 * Binds four views that MyConcernShopFragment uses, from a root view to the fragment's fields, by
 * resource id and expected type, and clears them again on unbind. A missing view or a view of the
 * wrong type makes the constructor fail; after unbind, the target's view fields are null and a
 * second unbind throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyConcernShopFragment_ViewBinding<T extends MyConcernShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyConcernShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only to describe a failed lookup.
    target.tvGoSee = Utils.findRequiredViewAsType(source, R.id.tv_go_see, "field 'tvGoSee'", TextView.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shops, "field 'lvShop'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_qu_guang_guang, "field 'llRoot'", RelativeLayout.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check lets each binding be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoSee = null;
    target.lvShop = null;
    target.llRoot = null;
    target.rvRefresh = null;

    this.target = null;
  }
}
