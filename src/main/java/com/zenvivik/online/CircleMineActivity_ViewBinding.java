/*
 * Assigns CircleMineActivity's eight view fields from views found by id in a root view, and clears
 * them again. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws when the
 * id is absent or the view has another type, so the layout must hold all eight ids. unbind nulls
 * every field and then the target, and calling it again throws IllegalStateException.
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

public class CircleMineActivity_ViewBinding<T extends CircleMineActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind relies on this to reject a repeat call.
   */
  protected T target;

  @UiThread
  public CircleMineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message if this view is missing.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'imgBtn'", ImageView.class);
    target.rcy_hot_circle = Utils.findRequiredViewAsType(source, R.id.rcy_hot_circle, "field 'rcy_hot_circle'", RecyclerView.class);
    target.rcy_hot_card = Utils.findRequiredViewAsType(source, R.id.rcy_hot_card, "field 'rcy_hot_card'", RecyclerView.class);
    target.tv_more1 = Utils.findRequiredViewAsType(source, R.id.tv_more1, "field 'tv_more1'", TextView.class);
    target.tv_more2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'tv_more2'", TextView.class);
    target.iv_go_management = Utils.findRequiredViewAsType(source, R.id.iv_go_management, "field 'iv_go_management'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.imgBtn = null;
    target.rcy_hot_circle = null;
    target.rcy_hot_card = null;
    target.tv_more1 = null;
    target.tv_more2 = null;
    target.iv_go_management = null;

    // Releases the activity reference and marks these bindings as cleared for the check above.
    this.target = null;
  }
}
