/*
 * Binds fourteen views of the market list layout into the activity's fields and routes taps on the
 * search icon, the title and the back button to its onViewClicked. These match the three ids the
 * activity lists in its @OnClick. The constructor fills the fields in order and attaches a
 * debouncing listener to each clickable view, keeping its own reference to it. unbind, run once
 * afterwards, nulls the fields, removes the three listeners and drops the activity.
 */
package com.zenvivik.online.change.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.online.R;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the view fields of MarketTradeActivity and wires its clickable views to the click handler.
 * unbind clears the fields and detaches the listeners.
 */
public class MarketTradeActivity_ViewBinding<T extends MarketTradeActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * These three references outlive the activity's fields, so unbind can still detach each
   * listener.
   */
  private View view_img_search;

  private View view_titlebar_title;

  private View view_back_btn;

  @UiThread
  public MarketTradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // img_search gets a listener even though the activity sets it to GONE, so taps reach it only
    // while the icon is visible.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view_img_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is clickable too, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.titlebar_title, "field 'titlebar_title' and method 'onViewClicked'");
    target.titlebar_title = Utils.castView(view, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    view_titlebar_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups throw an IllegalStateException naming the field if the id is missing or the
    // widget class differs, for example if new_dianpu is not a NoScrollListView or a subclass.
    target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", NoScrollListView.class);
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", ObservableScrollView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    target.homeMoreIv = Utils.findRequiredViewAsType(source, R.id.home_more_iv, "field 'homeMoreIv'", ImageView.class);
    target.hsTabbar = Utils.findRequiredViewAsType(source, R.id.hs_tabbar, "field 'hsTabbar'", HorizontalScrollView.class);
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    // back_btn is the one click with an effect in the activity: its case calls finish.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is kept as a plain View, so any widget type under that id passes; the activity only
    // hides it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_search = null;
    target.titlebar_title = null;
    target.scrollRefresh = null;
    target.newGoodsGv = null;
    target.new_dianpu = null;
    target.home_scroll = null;
    target.title_bar = null;
    target.llTabbarContent = null;
    target.homeMoreIv = null;
    target.hsTabbar = null;
    target.llTabbarAll = null;
    target.loadingView = null;
    target.back_btn = null;
    target.line = null;

    // Removing each listener releases the anonymous class, which holds the activity.
    view_img_search.setOnClickListener(null);
    view_img_search = null;
    view_titlebar_title.setOnClickListener(null);
    view_titlebar_title = null;
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;

    this.target = null;
  }
}
