package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of ImageViewActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class ImageViewActivity_ViewBinding<T extends ImageViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageViewActivity_ViewBinding(T target, View source) {
    // Holds the target until unbind, which nulls it to reject a second call.
    this.target = target;

    // This throws if iv_icon is absent or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
