/*
 * Looks up three views in the source tree, casts each into a GuideActivity field, and clears them
 * again later; the constructor must run before unbind(), and unbind() may run only once.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of GuideActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the id is absent or
    // holds a different view type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.other_btn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'other_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tv_next = null;
    target.other_btn = null;

    this.target = null;
  }
}
