package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of ShopCarActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class ShopCarActivity_ViewBinding<T extends ShopCarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only the back button is bound. This throws if back_btn is absent or is not an ImageView.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;

    this.target = null;
  }
}
