package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of MyCircleFragment. Every lookup is required, so the layout must contain
 * each id or construction fails.
 */
public class MyCircleFragment_ViewBinding<T extends MyCircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the source tree lacks rcy_my_circle or it is not a RecyclerView.
    target.rcy_my_circle = Utils.findRequiredViewAsType(source, R.id.rcy_my_circle, "field 'rcy_my_circle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy_my_circle = null;

    this.target = null;
  }
}
