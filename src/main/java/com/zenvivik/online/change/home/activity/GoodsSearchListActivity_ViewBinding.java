/*
 * Binds twelve views of the search screen into the activity's fields and sends taps on nine of
 * them to the activity's single onViewClicked(View), which must tell them apart by view id. Each
 * clickable view is found once, cast into its field and given a debouncing listener; the other
 * three are plain typed lookups. unbind, called once after construction, nulls all twelve fields.
 * It then uses the binding's own view references to remove the nine listeners and finally drops
 * the activity.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.ClearEditText;

/**
 * Binds the view fields of GoodsSearchListActivity and wires its clickable views to the click
 * handler. unbind clears the fields and detaches the listeners.
 */
public class GoodsSearchListActivity_ViewBinding<T extends GoodsSearchListActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * This field and the eight view fields after it keep the clickable views, so their listeners can
   * still be removed in unbind after the activity's fields are nulled.
   */
  private View view_back_btn;

  private View view_back_menus;

  private View view_tv_hot_one;

  private View view_tv_hot_two;

  private View view_tv_hot_three;

  private View view_tv_hot_four;

  private View view_tv_hot_five;

  private View view_tv_hot_six;

  private View view_tv_clean;

  /**
   * Bindings run in the order written. A missing id or wrong widget type throws an
   * IllegalStateException at that step, leaving the earlier fields and listeners set and the rest
   * unset.
   */
  @UiThread
  public GoodsSearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped view
    // in hand for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view_back_btn = view;
    // The debouncing listener ignores a tap made before clicks are re-enabled on the main thread,
    // so a double tap reaches onViewClicked only once. The flag is shared, so a tap on another
    // bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_clean, the list and the search field are bound without listeners, so taps on them never
    // reach onViewClicked.
    target.ll_clean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'll_clean'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    // search must be the app's ClearEditText or a subclass in the layout, or the cast check
    // throws.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.back_menus, "field 'backMenus' and method 'onViewClicked'");
    target.backMenus = Utils.castView(view, R.id.back_menus, "field 'backMenus'", TextView.class);
    view_back_menus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six hot-search TextViews share one handler, and each tap passes its own TextView as the
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_hot_one, "field 'tvHotOne' and method 'onViewClicked'");
    target.tvHotOne = Utils.castView(view, R.id.tv_hot_one, "field 'tvHotOne'", TextView.class);
    view_tv_hot_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_two, "field 'tvHotTwo' and method 'onViewClicked'");
    target.tvHotTwo = Utils.castView(view, R.id.tv_hot_two, "field 'tvHotTwo'", TextView.class);
    view_tv_hot_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_three, "field 'tvHotThree' and method 'onViewClicked'");
    target.tvHotThree = Utils.castView(view, R.id.tv_hot_three, "field 'tvHotThree'", TextView.class);
    view_tv_hot_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_four, "field 'tvHotFour' and method 'onViewClicked'");
    target.tvHotFour = Utils.castView(view, R.id.tv_hot_four, "field 'tvHotFour'", TextView.class);
    view_tv_hot_four = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_five, "field 'tvHotFive' and method 'onViewClicked'");
    target.tvHotFive = Utils.castView(view, R.id.tv_hot_five, "field 'tvHotFive'", TextView.class);
    view_tv_hot_five = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_six, "field 'tvHotSix' and method 'onViewClicked'");
    target.tvHotSix = Utils.castView(view, R.id.tv_hot_six, "field 'tvHotSix'", TextView.class);
    view_tv_hot_six = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvClean is a separate view from the ll_clean container bound earlier, and only tvClean gets
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    view_tv_clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.ll_clean = null;
    target.recyclerView = null;
    target.search = null;
    target.backMenus = null;
    target.tvHotOne = null;
    target.tvHotTwo = null;
    target.tvHotThree = null;
    target.tvHotFour = null;
    target.tvHotFive = null;
    target.tvHotSix = null;
    target.tvClean = null;

    // Listeners are removed after the fields are nulled, which works because the binding keeps its
    // own references. Clearing them releases the anonymous listeners, each of which holds the
    // activity.
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_back_menus.setOnClickListener(null);
    view_back_menus = null;
    view_tv_hot_one.setOnClickListener(null);
    view_tv_hot_one = null;
    view_tv_hot_two.setOnClickListener(null);
    view_tv_hot_two = null;
    view_tv_hot_three.setOnClickListener(null);
    view_tv_hot_three = null;
    view_tv_hot_four.setOnClickListener(null);
    view_tv_hot_four = null;
    view_tv_hot_five.setOnClickListener(null);
    view_tv_hot_five = null;
    view_tv_hot_six.setOnClickListener(null);
    view_tv_hot_six = null;
    view_tv_clean.setOnClickListener(null);
    view_tv_clean = null;

    this.target = null;
  }
}
