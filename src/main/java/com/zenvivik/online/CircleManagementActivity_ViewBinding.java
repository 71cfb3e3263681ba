/*
 * Construction copies five views (tab strip, pager, back icon, name text and a Fresco
 * SimpleDraweeView) into the activity, and unbind nulls those same five and then the target. Calls
 * must come in the order construct, then unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the view fields of CircleManagementActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class CircleManagementActivity_ViewBinding<T extends CircleManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Because the lookup asks for SimpleDraweeView, the view at icon_image must be that Fresco
    // type or a subclass, or the lookup fails.
    target.icon_image = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'icon_image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.tv_name = null;
    target.icon_image = null;

    // Nulling the target after the fields is what turns a later unbind into the exception above.
    this.target = null;
  }
}
