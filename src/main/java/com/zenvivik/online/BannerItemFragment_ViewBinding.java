package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of BannerItemFragment. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class BannerItemFragment_ViewBinding<T extends BannerItemFragment> implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public BannerItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming 'bannerImg', if banner_item_image is absent or is not an ImageView.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_item_image, "field 'bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerImg = null;

    this.target = null;
  }
}
