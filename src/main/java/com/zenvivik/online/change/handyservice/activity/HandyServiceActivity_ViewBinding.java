/*
 * Wires the views of a HandyServiceActivity layout into the activity's fields and sends clicks on
 * four of them to its onViewClicked method. The constructor finds each view in the given source by
 * resource id and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field, so unbind can later remove the listener. unbind undoes all of this: it nulls
 * every bound field, clears the four listeners and drops the target, so it works only once per
 * binding.
 */
package com.zenvivik.online.change.handyservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.widget.DotView;
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets a subclass of HandyServiceActivity reuse this binding; target is kept
 * only until unbind.
 */
public class HandyServiceActivity_ViewBinding<T extends HandyServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that was given a click listener, so unbind can remove
   * it; they are set in the constructor and nulled in unbind.
   */
  private View view2131624143;

  private View view2131624402;

  private View view2131625050;

  private View view2131624738;

  /**
   * Must run on the UI thread. If any required id is absent from source, the lookup throws an
   * IllegalStateException carrying the quoted field description, so the layout must contain every
   * id listed here.
   */
  @UiThread
  public HandyServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    // A clickable view is first fetched as a plain View, so the same object can be cast into the
    // field and also stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view2131624143 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked must tell the four sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'rv'", ListView.class);
    target.ad_viewPager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'ad_viewPager'", ViewPager.class);
    target.dotview = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'dotview'", DotView.class);
    target.mainGvClassify = Utils.findRequiredViewAsType(source, R.id.main_gv_classify, "field 'mainGvClassify'", NoScrollGridView.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", NoScrollListView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", SimpleDraweeView.class);
    target.recommendedGoods = Utils.findRequiredViewAsType(source, R.id.recommended_goods, "field 'recommendedGoods'", GridLinearLayout.class);
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", ObservableScrollView.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    // The more icon is also clickable, so it uses the store-and-listen pattern again between the
    // plain lookups.
    view = Utils.findRequiredView(source, R.id.home_more_iv, "field 'homeMoreIv' and method 'onViewClicked'");
    target.homeMoreIv = Utils.castView(view, R.id.home_more_iv, "field 'homeMoreIv'", ImageView.class);
    view2131624738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hsTabbar = Utils.findRequiredViewAsType(source, R.id.hs_tabbar, "field 'hsTabbar'", HorizontalScrollView.class);
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass override must still run this body; otherwise the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second call finds it null and fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.back_btn = null;
    target.titlebar_title = null;
    target.img_search = null;
    target.scrollRefresh = null;
    target.rv = null;
    target.ad_viewPager = null;
    target.dotview = null;
    target.mainGvClassify = null;
    target.newGoodsGv = null;
    target.new_dianpu = null;
    target.iv_loading = null;
    target.recommendedGoods = null;
    target.home_scroll = null;
    target.llTabbarContent = null;
    target.homeMoreIv = null;
    target.hsTabbar = null;
    target.llTabbarAll = null;
    target.loadingView = null;

    // The anonymous listeners capture target, so clearing them before dropping the views stops
    // those views from keeping the activity reachable.
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131625050.setOnClickListener(null);
    view2131625050 = null;
    view2131624738.setOnClickListener(null);
    view2131624738 = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
