/*
 * Fills MarketSpecialtyActivity's view fields from a source view and sends taps on the back
 * button, title and search icon to its onViewClicked. Each view is found by resource id and cast
 * to its field's type. The clicked views are also kept in private fields so unbind can remove
 * their listeners after nulling the activity's fields. A second unbind throws.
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

public class MarketSpecialtyActivity_ViewBinding<T extends MarketSpecialtyActivity> implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, which makes a repeated call fail at the guard.
   */
  protected T target;

  /**
   * Back button view, saved for listener removal.
   */
  private View view2131624143;

  /**
   * Title view, saved for listener removal.
   */
  private View view2131624402;

  /**
   * Search icon view, saved for listener removal.
   */
  private View view2131625050;

  /**
   * Runs each lookup in turn. The three clickable views are also stored and given a debouncing
   * listener that passes the tapped view to onViewClicked.
   */
  @UiThread
  public MarketSpecialtyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity switches on the id of this view to decide what to do.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_title, "field 'titlebar_title' and method 'onViewClicked'");
    target.titlebar_title = Utils.castView(view, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
    target.img_search = Utils.castView(view, R.id.img_search, "field 'img_search'", ImageView.class);
    view2131625050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only.
    target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", NoScrollListView.class);
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", ObservableScrollView.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    // home_more_iv gets no listener here, so taps on it never reach onViewClicked in this screen.
    target.homeMoreIv = Utils.findRequiredViewAsType(source, R.id.home_more_iv, "field 'homeMoreIv'", ImageView.class);
    target.hsTabbar = Utils.findRequiredViewAsType(source, R.id.hs_tabbar, "field 'hsTabbar'", HorizontalScrollView.class);
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
  }

  /**
   * Drops the activity's view references, then detaches the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled before the listeners are removed. The saved views keep the
    // removal possible.
    target.line = null;
    target.title_bar = null;
    target.back_btn = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.scrollRefresh = null;
    target.newGoodsGv = null;
    target.new_dianpu = null;
    target.home_scroll = null;
    target.llTabbarContent = null;
    target.homeMoreIv = null;
    target.hsTabbar = null;
    target.llTabbarAll = null;
    target.loadingView = null;

    // Removing each listener stops the view from keeping the activity alive through the anonymous
    // class.
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131625050.setOnClickListener(null);
    view2131625050 = null;

    // Marks the binding as used up.
    this.target = null;
  }
}
