/*
 * Binds the five @BindView fields of DianPuGoodsNewActivity to views found by id inside a source
 * view, and clears them again on unbind.
 */
package com.zenvivik.online.change.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.XRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DianPuGoodsNewActivity_ViewBinding<T extends DianPuGoodsNewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has
   * another type. Layout changes must therefore keep these ids and view classes.
   */
  @UiThread
  public DianPuGoodsNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'classifyName'", XRecyclerView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.classify_lv, "field 'rvRefresh'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_storegood, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Calling unbind a second time throws, because target is set to null at the end. The view fields
   * are nulled so the activity no longer holds its views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.classifyName = null;
    target.rvRefresh = null;
    target.recyclerView = null;

    this.target = null;
  }
}
