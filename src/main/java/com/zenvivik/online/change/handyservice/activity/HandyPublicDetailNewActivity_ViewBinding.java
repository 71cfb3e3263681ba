/*
 * Sets the eight view fields of the activity from the root view and clears them again in unbind;
 * it attaches no listeners, since the activity wires its own clicks in initViewsAndEvents.
 */
package com.zenvivik.online.change.handyservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

/**
 * Binds the view fields of HandyPublicDetailNewActivity. Every lookup is required, so the layout
 * must contain each id or construction fails.
 */
public class HandyPublicDetailNewActivity_ViewBinding<T extends HandyPublicDetailNewActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind so a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each typed lookup throws if its id is absent or the view has another class; the string names
   * the field in that error.
   */
  @UiThread
  public HandyPublicDetailNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_business_hours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'tv_business_hours'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_go_see = Utils.findRequiredViewAsType(source, R.id.tv_go_see, "field 'tv_go_see'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here rather than nulling fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.titlebar_title = null;
    target.im_logo = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_business_hours = null;
    target.tv_phone = null;
    target.tv_go_see = null;

    // From here on this binding holds no reference to the activity.
    this.target = null;
  }
}
