/*
 * Assigns CircleDetailActivity's view fields from views found by id in a root view, and clears
 * them again. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws when the
 * id is absent or the view has another type, so the layout must contain all ten ids. unbind sets
 * every field and the target back to null. A second unbind call throws IllegalStateException.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null value is what unbind checks to detect
   * a repeat call.
   */
  protected T target;

  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what appears in the exception message when this lookup
    // fails.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", ImageView.class);
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.sdvImg2 = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'sdvImg2'", SimpleDraweeView.class);
    target.tv_circle_name = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tv_circle_name'", TextView.class);
    target.tv_circle_content = Utils.findRequiredViewAsType(source, R.id.tv_circle_content, "field 'tv_circle_content'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_circle_count = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'tv_circle_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_item, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.imgBtn = null;
    target.sdvImg = null;
    target.sdvImg2 = null;
    target.tv_circle_name = null;
    target.tv_circle_content = null;
    target.tv_guanzhu = null;
    target.tv_circle_count = null;
    target.recyclerView = null;

    // Dropping the target lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
