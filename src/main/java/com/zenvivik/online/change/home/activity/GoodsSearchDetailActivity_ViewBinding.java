/*
 * Binds five views of the activity's layout into its fields and routes taps on the back button to
 * the activity's onViewClicked, passing it the tapped view. The constructor fills the fields and
 * attaches the listener. unbind, called once afterwards, nulls the fields, removes the listener
 * and drops the activity.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.online.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of GoodsSearchDetailActivity and wires its clickable views to the click
 * handler. unbind clears the fields and detaches the listeners.
 */
public class GoodsSearchDetailActivity_ViewBinding<T extends GoodsSearchDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.backBtn so that unbind can still reach the view and remove its listener
   * after the activity's field is nulled.
   */
  private View view_back_btn;

  @UiThread
  public GoodsSearchDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titlebar_title = null;
    target.listview = null;
    target.scrollRefresh = null;
    target.img_search = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;

    this.target = null;
  }
}
