/*
 * Connects ClipImageActivitiy's crop view, back button, title and confirm button fields to their
 * views by id, with a type check on each. unbind nulls those four fields and the target.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;

public class ClipImageActivitiy_ViewBinding<T extends ClipImageActivitiy> implements Unbinder {
  protected T target;

  @UiThread
  public ClipImageActivitiy_ViewBinding(T target, View source) {
    this.target = target;

    // The crop view must be the CropImageView class from the cropper library, or the lookup
    // throws.
    target.clipimage = Utils.findRequiredViewAsType(source, R.id.clipimage, "field 'clipimage'", CropImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'title'", TextView.class);
    target.otherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'otherBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clipimage = null;
    target.back = null;
    target.title = null;
    target.otherBtn = null;

    this.target = null;
  }
}
