/*
 * Construction fills the activity's back button, title and list from the source view. Unbind
 * clears those three fields and then the target, after which any further unbind throws.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of BrandListActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class BrandListActivity_ViewBinding<T extends BrandListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the id is missing or its view
    // has another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebar_title = null;
    target.lv = null;

    // Cleared last, so the null check above can detect a repeated unbind.
    this.target = null;
  }
}
