/*
 * Connects an OrderContainerFragment to the views of its inflated layout, and later disconnects
 * it. The constructor looks up thirteen views by id and writes each into the matching fragment
 * field. unbind sets the same fields and its own target to null. The fragment's code reads these
 * fields, so they must be bound before any of it touches a view.
 */
package com.zenvivik.online.change.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderContainerFragment_ViewBinding<T extends OrderContainerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderContainerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type. The quoted field name appears in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tv_pull_refresh = Utils.findRequiredViewAsType(source, R.id.tv_pull_refresh, "field 'tv_pull_refresh'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", RecyclerView.class);
    target.hsTabbar = Utils.findRequiredViewAsType(source, R.id.hs_tabbar, "field 'hsTabbar'", HorizontalScrollView.class);
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.tv_line3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tv_line3'", TextView.class);
    target.tv_line4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tv_line4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.tv_pull_refresh = null;
    target.img_search = null;
    target.rvRefresh = null;
    target.orderRv = null;
    target.hsTabbar = null;
    target.llTabbarAll = null;
    target.llTabbarContent = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.tv_line3 = null;
    target.tv_line4 = null;

    // Dropping the target reference lets the fragment be collected independently of this binder.
    this.target = null;
  }
}
