/*
 * Connects ImgCommentFragment's two annotated view fields to views found in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ImgCommentFragment_ViewBinding<T extends ImgCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImgCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRefresh = null;
    target.imgRv = null;

    this.target = null;
  }
}
