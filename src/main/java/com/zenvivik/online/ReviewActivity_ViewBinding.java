/*
 * Binds ReviewActivity's back button, title and review list into its fields; unbind() clears all
 * three before dropping the target.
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

/**
 * Binds the view fields of ReviewActivity. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class ReviewActivity_ViewBinding<T extends ReviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    // The field rv comes from id review_rv, a different id from the rv that RejectFragment binds.
    target.rv = Utils.findRequiredViewAsType(source, R.id.review_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejecting a second unbind() keeps the misuse from passing unseen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_btn = null;
    target.titlebar_title = null;
    target.rv = null;

    // With target null this object no longer holds the activity, and later unbind() calls throw.
    this.target = null;
  }
}
