/*
 * Looks up nine views of RejectDetailsActivity (the back button, a LinearLayout and seven
 * TextViews: title, status, two prices, time, txt_chae and a second status) and stores them in its
 * fields; unbind() nulls every one and then the target.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the view fields of RejectDetailsActivity. Every lookup is required, so the layout must
 * contain each id or construction fails.
 */
public class RejectDetailsActivity_ViewBinding<T extends RejectDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RejectDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    // layout is bound from id layout and typed LinearLayout; any other container type at that id
    // throws.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPayPrice = Utils.findRequiredViewAsType(source, R.id.txt_pay_price, "field 'txtPayPrice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtChae = Utils.findRequiredViewAsType(source, R.id.txt_chae, "field 'txtChae'", TextView.class);
    // txtStatus1 reads txt_status1, a view separate from txtStatus, and both must exist in the
    // layout.
    target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txt_status1, "field 'txtStatus1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebarTitle = null;
    target.layout = null;
    target.txtStatus = null;
    target.txtPrice = null;
    target.txtPayPrice = null;
    target.txtTime = null;
    target.txtChae = null;
    target.txtStatus1 = null;

    // Nulling target after the nine field clears ends this object's hold on the activity.
    this.target = null;
  }
}
