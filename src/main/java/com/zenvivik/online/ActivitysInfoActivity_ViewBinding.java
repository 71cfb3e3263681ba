/*
 * Connects each view field of ActivitysInfoActivity, including tvMs which the activity never
 * writes to, to the view with the matching id inside source. It clears all of them again on
 * unbind. The constructor must run before the activity uses the fields, and findRequiredViewAsType
 * fails at once on a missing id or a wrong view type. unbind can run only once, because it nulls
 * target and a repeat call then throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivitysInfoActivity_ViewBinding<T extends ActivitysInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind releases it. A null value marks a binding that is already
   * cleared.
   */
  protected T target;

  @UiThread
  public ActivitysInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSyfw = Utils.findRequiredViewAsType(source, R.id.tv_syfw, "field 'tvSyfw'", TextView.class);
    target.tvYxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tvYxq'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvSyyh = Utils.findRequiredViewAsType(source, R.id.tv_syyh, "field 'tvSyyh'", TextView.class);
    target.tvSysp = Utils.findRequiredViewAsType(source, R.id.tv_sysp, "field 'tvSysp'", TextView.class);
    target.tvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMs'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tvDh'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here loudly instead of reaching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSyfw = null;
    target.tvYxq = null;
    target.tvXz = null;
    target.tvSyyh = null;
    target.tvSysp = null;
    target.tvMs = null;
    target.tvDh = null;
    target.backBtn = null;
    target.titlebarTitle = null;

    // Dropping the activity reference here is what makes any later unbind hit the check above.
    this.target = null;
  }
}
