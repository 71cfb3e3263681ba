/*
 * Binds the activity's view fields to views in the layout by id, and clears them again. The
 * constructor looks up each id in the source view and assigns the result, checked against the
 * field's declared type. unbind nulls every field and then the target reference, so each binding
 * can be cleared only once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the activity between construction and unbind; a null target marks the bindings as already
 * cleared.
 */
public class CircleCreateActivity_ViewBinding<T extends CircleCreateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleCreateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", ImageView.class);
    target.layout_img1 = Utils.findRequiredViewAsType(source, R.id.layout_img1, "field 'layout_img1'", FrameLayout.class);
    target.layout_img2 = Utils.findRequiredViewAsType(source, R.id.layout_img2, "field 'layout_img2'", FrameLayout.class);
    target.layout_img3 = Utils.findRequiredViewAsType(source, R.id.layout_img3, "field 'layout_img3'", FrameLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_del1 = Utils.findRequiredViewAsType(source, R.id.img_del1, "field 'img_del1'", ImageView.class);
    target.img_del2 = Utils.findRequiredViewAsType(source, R.id.img_del2, "field 'img_del2'", ImageView.class);
    target.img_del3 = Utils.findRequiredViewAsType(source, R.id.img_del3, "field 'img_del3'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvSubmit'", TextView.class);
    target.circle_ed_cb = Utils.findRequiredViewAsType(source, R.id.circle_ed_cb, "field 'circle_ed_cb'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'etName'", EditText.class);
    target.add_content = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'add_content'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference stops the activity from holding views after unbinding.
    target.backBtn = null;
    target.titlebarTitle = null;
    target.imgBtn = null;
    target.layout_img1 = null;
    target.layout_img2 = null;
    target.layout_img3 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img_add = null;
    target.img_del1 = null;
    target.img_del2 = null;
    target.img_del3 = null;
    target.mRecyclerView = null;
    target.tvSubmit = null;
    target.circle_ed_cb = null;
    target.etName = null;
    target.add_content = null;

    // Clearing the target is what makes any later unbind call throw.
    this.target = null;
  }
}
