/*
 * Binds the four views of GrouponActivity's layout into its annotated fields when constructed and
 * clears them again in unbind.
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

public class GrouponActivity_ViewBinding<T extends GrouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GrouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name is used only in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.grouponTab = Utils.findRequiredViewAsType(source, R.id.groupon_tab, "field 'grouponTab'", TabLayout.class);
    target.grouponVp = Utils.findRequiredViewAsType(source, R.id.groupon_vp, "field 'grouponVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.grouponTab = null;
    target.grouponVp = null;

    this.target = null;
  }
}
