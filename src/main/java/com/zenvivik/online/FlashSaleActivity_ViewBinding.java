/*
 * Construction fills the activity's back button, title, TabLayout and the project's
 * CustomViewPager from the source view. Unbind nulls these four and then the target, so only the
 * first unbind succeeds.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.widget.CustomViewPager;

/**
 * Binds the view fields of FlashSaleActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class FlashSaleActivity_ViewBinding<T extends FlashSaleActivity> implements Unbinder {
  /**
   * Held so that unbind can find the fields to clear.
   */
  protected T target;

  @UiThread
  public FlashSaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The view at customer_vp must be the project's CustomViewPager, not a plain ViewPager, or the
    // typed lookup fails.
    target.customerVp = Utils.findRequiredViewAsType(source, R.id.customer_vp, "field 'customerVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls reach here with target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.tabLayout = null;
    target.customerVp = null;

    this.target = null;
  }
}
