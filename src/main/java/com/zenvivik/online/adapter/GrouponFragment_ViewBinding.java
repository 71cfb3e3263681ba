/*
 * Butter Knife view binding for GrouponFragment. The constructor finds the pager, grid, refresh
 * layout and dot view in the source view by id and assigns them to the fragment's fields, failing
 * if any is missing or of the wrong type. unbind nulls those fields and may run once only.
 */
package com.zenvivik.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.DotView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GrouponFragment_ViewBinding<T extends GrouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GrouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.grouponVp = Utils.findRequiredViewAsType(source, R.id.groupon_vp, "field 'grouponVp'", ViewPager.class);
    target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
    target.grouponPtr = Utils.findRequiredViewAsType(source, R.id.groupon_ptr, "field 'grouponPtr'", PtrFrameLayout.class);
    target.dotview = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'dotview'", DotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grouponVp = null;
    target.groupRv = null;
    target.grouponPtr = null;
    target.dotview = null;

    this.target = null;
  }
}
