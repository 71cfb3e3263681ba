/*
 * Binds four views, found by id in a source view, into the fields of a NewsFragment target. The
 * constructor fills the fields. unbind nulls each field and then the stored target, so a second
 * unbind throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.DotView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if source lacks the id or the view found is not of the named
    // class.
    target.newsVp = Utils.findRequiredViewAsType(source, R.id.news_vp, "field 'newsVp'", ViewPager.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'dotView'", DotView.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_rv, "field 'newsRv'", RecyclerView.class);
    target.newsPtr = Utils.findRequiredViewAsType(source, R.id.news_ptr, "field 'newsPtr'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsVp = null;
    target.dotView = null;
    target.newsRv = null;
    target.newsPtr = null;

    this.target = null;
  }
}
