/*
 * Finds the back button, title and result list in the given root view and assigns them to the
 * target activity's fields. unbind nulls those fields and then the target, so it can run only
 * once.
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

public class PostingResultActivity_ViewBinding<T extends PostingResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostingResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.rcy_posting_search_result = Utils.findRequiredViewAsType(source, R.id.rcy_posting_search_result, "field 'rcy_posting_search_result'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.rcy_posting_search_result = null;

    this.target = null;
  }
}
