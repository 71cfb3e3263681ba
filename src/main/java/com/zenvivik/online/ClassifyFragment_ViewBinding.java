/*
 * Connects ClassifyFragment's five annotated view fields to views found under the given root view.
 * The constructor looks each one up by id with a type check. unbind clears the five fields and the
 * target, so the fragment stops holding those views.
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

import com.zenvivik.online.widget.XRecyclerView;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // classify_name must be the app's XRecyclerView, because ClassifyFragment calls smoothToCenter
    // on it.
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'classifyName'", XRecyclerView.class);
    target.classifyLv = Utils.findRequiredViewAsType(source, R.id.classify_lv, "field 'classifyLv'", RecyclerView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classify_layout, "field 'classifyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.classifyName = null;
    target.classifyLv = null;
    target.classifyLayout = null;

    this.target = null;
  }
}
