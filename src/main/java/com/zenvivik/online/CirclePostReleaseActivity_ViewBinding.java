/*
 * Connects CirclePostReleaseActivity's annotated view fields to real views. The constructor looks
 * up each of the five ids under the given root view and stores the typed view on the target.
 * unbind then clears those fields and the target, so the binding no longer holds the views.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CirclePostReleaseActivity_ViewBinding<T extends CirclePostReleaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CirclePostReleaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all five views with these exact types.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.other_btn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'other_btn'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", EditText.class);
    target.cardContent = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'cardContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.other_btn = null;
    target.cardName = null;
    target.cardContent = null;

    this.target = null;
  }
}
