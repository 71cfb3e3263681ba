/*
 * Binds the views of HomeFragment's layout into its fields by id when constructed, and sets each
 * of them back to null in unbind so the fragment stops holding the views. Each lookup is required:
 * a missing id or a view of another type makes the construction fail.
 */
package com.zenvivik.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.widget.DotView;
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    // target is kept so unbind can reach the fields; it also serves as the marker that binding is
    // still active.
    this.target = target;

    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", LinearLayout.class);
    // Several fields are bound to ids with different names, such as rv to main_rv, ad_viewPager to
    // ad_viewpager, dotview to banner_indicator and newGoodsGv to new_goods; renaming a layout id
    // means changing its line here, not the field.
    target.scrollRefresh = Utils.findRequiredViewAsType(source, R.id.scroll_refresh, "field 'scrollRefresh'", PtrClassicFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'rv'", ListView.class);
    target.ad_viewPager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'ad_viewPager'", ViewPager.class);
    target.dotview = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'dotview'", DotView.class);
    target.mainGvClassify = Utils.findRequiredViewAsType(source, R.id.main_gv_classify, "field 'mainGvClassify'", NoScrollGridView.class);
    target.activityLv = Utils.findRequiredViewAsType(source, R.id.activity_lv, "field 'activityLv'", NoScrollListView.class);
    target.newGoodsGv = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoodsGv'", NoScrollGridView.class);
    target.new_dianpu = Utils.findRequiredViewAsType(source, R.id.new_dianpu, "field 'new_dianpu'", NoScrollListView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", SimpleDraweeView.class);
    // Custom widgets and the pull-to-refresh frame are cast to their own classes, so the layout
    // must declare those exact view types for these ids.
    target.recommendedGoods = Utils.findRequiredViewAsType(source, R.id.recommended_goods, "field 'recommendedGoods'", GridLinearLayout.class);
    target.home_scroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'home_scroll'", ObservableScrollView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.homeSearchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv, "field 'homeSearchIv'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.home_news = Utils.findRequiredViewAsType(source, R.id.home_news, "field 'home_news'", ImageView.class);
    target.llTabbarContent = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_content, "field 'llTabbarContent'", LinearLayout.class);
    target.homeMoreIv = Utils.findRequiredViewAsType(source, R.id.home_more_iv, "field 'homeMoreIv'", ImageView.class);
    target.hsTabbar = Utils.findRequiredViewAsType(source, R.id.hs_tabbar, "field 'hsTabbar'", HorizontalScrollView.class);
    target.llTabbarAll = Utils.findRequiredViewAsType(source, R.id.ll_tabbar_all, "field 'llTabbarAll'", LinearLayout.class);
    target.tvNoticeMore = Utils.findRequiredViewAsType(source, R.id.tv_notice_more, "field 'tvNoticeMore'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here; a field added there needs a matching
    // line here, or the fragment keeps a reference to that view after unbinding.
    target.title_bar_title = null;
    target.scrollRefresh = null;
    target.rv = null;
    target.ad_viewPager = null;
    target.dotview = null;
    target.mainGvClassify = null;
    target.activityLv = null;
    target.newGoodsGv = null;
    target.new_dianpu = null;
    target.iv_loading = null;
    target.recommendedGoods = null;
    target.home_scroll = null;
    target.textView10 = null;
    target.homeSearchIv = null;
    target.tv_more = null;
    target.home_news = null;
    target.llTabbarContent = null;
    target.homeMoreIv = null;
    target.hsTabbar = null;
    target.llTabbarAll = null;
    target.tvNoticeMore = null;
    target.loadingView = null;

    this.target = null;
  }
}
