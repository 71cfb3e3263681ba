/*
 * Builds the page from three independent requests started together in initViewsAndEvents, each
 * callback filling its own part of one shared scroll view. The shop list grows in dataShop, one
 * page per request; pageNo and states form the paging state, which the scroll-over callback
 * advances and the shop callback settles, stepping pageNo back whenever a page brings nothing.
 * Pull-to-refresh clears the list, restarts at page 1 and reloads kinds and shops, while the
 * banner is loaded only once.
 */
package com.zenvivik.online.change.handyservice.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.ADAdapter;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.change.handyservice.adapter.HandyPublicListAdapter;
import com.zenvivik.online.entity.AdvList;
import com.zenvivik.online.entity.HomeAdVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.DotView;
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 便民服务 (from the home grid, extras "longitude"/"latitude"): a banner, a grid of service
 * kinds and the nearby service shops, best-selling first, page by page as the page scrolls to
 * the bottom. Banner and kinds are ad positions of advApi/adv: apKey "handyBanner" and
 * "handyService"; a kind's advTitle is its name, resUrl its icon and urlTypeId the storeType its
 * shop list (HandyServicePublicActivity) shows. A shop row opens HandyPublicDetailNewActivity.
 */
public class HandyServiceActivity extends BaseActivity implements PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    /**
     * Ad position keys passed to adList; of each response only the first ad group is used.
     */
    public static final String AP_KEY_BANNER = "handyBanner";
    public static final String AP_KEY_SERVICE = "handyService";

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.main_rv)
    ListView rv;
    @BindView(R.id.ad_viewpager)
    ViewPager ad_viewPager;
    @BindView(R.id.banner_indicator)
    DotView dotview;
    @BindView(R.id.main_gv_classify)
    NoScrollGridView mainGvClassify;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    @BindView(R.id.iv_loading)
    SimpleDraweeView iv_loading;
    @BindView(R.id.recommended_goods)
    GridLinearLayout recommendedGoods;
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    @BindView(R.id.home_more_iv)
    ImageView homeMoreIv;
    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    /**
     * dataShop is the full list shown so far; shopAdapter is reset to it with replaceAll each time
     * rather than appended to.
     */
    private ServiceKindAdapter serviceKindAdapter;
    private HandyPublicListAdapter shopAdapter;
    public List<VegetableIntoBean> dataShop = new ArrayList<>();
    /**
     * Number of banner ads, the modulus for mapping pager positions to dots; set by initAd.
     */
    private int adPageSize;

    /**
     * 1-based page of shops last requested; moves up before a scroll load and back down when that
     * page fails or is empty, so the next scroll asks for it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * False while a page request is in flight, so scrolling cannot start a second one.
     */
    private boolean states = true;

    /**
     * Defaults used when the extras carry no coordinates; both are sent as strings with every shop
     * request.
     */
    private String longitude = "116.661144";  //经度
    private String latitude = "40.136389";    //纬度

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_service;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // An empty or missing extra keeps the default rather than overwriting it with null.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("longitude"))) {
                longitude = bundle.getString("longitude");
            }
            if (!TextUtils.isEmpty(bundle.getString("latitude"))) {
                latitude = bundle.getString("latitude");
            }
        }
        titlebar_title.setText("便民服务");
        // Views of the home-style layout that this screen does not fill.
        img_search.setVisibility(View.GONE);
        llTabbarAll.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
        newGoodsGv.setVisibility(View.GONE);
        recommendedGoods.setVisibility(View.GONE);
        iv_loading.setVisibility(View.GONE);
        // Banner views start hidden and are shown only by initAd, so no ads or a failed request
        // leave no empty pager on screen.
        ad_viewPager.setVisibility(View.GONE);
        dotview.setVisibility(View.GONE);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        // Both callbacks are left empty, so pulling never hides or shows the title bar.
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() { }

            @Override
            public void hdeTitleBar() { }
        });
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        scrollRefresh.setPtrHandler(this);
        // Horizontal drags, such as swiping the banner, do not start a refresh.
        scrollRefresh.disableWhenHorizontalMove(true);
        // Scroll-over events drive paging, see onScrollOverListener.
        home_scroll.setScrollListener(this);
        home_scroll.setScrollOverListener(this);

        serviceKindAdapter = new ServiceKindAdapter(mContext);
        mainGvClassify.setAdapter(serviceKindAdapter);
        mainGvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openServiceKind(serviceKindAdapter.getItem(position));
            }
        });

        shopAdapter = new HandyPublicListAdapter(mContext);
        // The adapter starts from the empty list; rows appear only once getShops adds a page.
        shopAdapter.replaceAll(dataShop);
        new_dianpu.setAdapter(shopAdapter);

        // The three requests run in parallel and may finish in any order; each callback touches
        // only its own views.
        getBanner();
        getServiceKinds();
        getShops();
    }

    /**
     * Opens the shop list of one service kind.
     */
    private void openServiceKind(AdvList kind) {
        Bundle b = new Bundle();
        b.putString("title", kind.advTitle);
        b.putString("storeType", kind.urlTypeId);
        skipActivity(HandyServicePublicActivity.class, b);
    }

    /**
     * 顶部广告: shown only when the position has ads.
     */
    private void getBanner() {
        // Same adList endpoint as the service kinds, differing only by apKey.
        Call<HomeAdVo> call = NetworkService.getInstance().getAPI().adList(AP_KEY_BANNER);
        call.enqueue(new Callback<HomeAdVo>() {
            @Override
            public void onResponse(Call<HomeAdVo> call, Response<HomeAdVo> response) {
                // A null body, a failed result or an empty first group leaves the banner hidden
                // without telling the user; a failure does the same.
                HomeAdVo vo = response.body();
                if (vo != null && vo.result == 1 && vo.data != null && !vo.data.isEmpty()
                        && vo.data.get(0).advList != null && !vo.data.get(0).advList.isEmpty()) {
                    initAd(vo.data.get(0).advList);
                }
            }

            @Override
            public void onFailure(Call<HomeAdVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void initAd(List<AdvList> advList) {
        // Stored for the page listener below, which reads it on each page change.
        adPageSize = advList.size();
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < advList.size(); i++) {
            views.add((ImageView) getLayoutInflater().inflate(R.layout.slider_banner_item, null));
        }
        dotview.setNum(adPageSize);
        ad_viewPager.setAdapter(new ADAdapter(mContext, views, advList));
        ad_viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps a pager position onto 0..adPageSize-1; with 3 ads, position 301 selects dot
                // 1, and the start item adPageSize * 100 (300) is a multiple of the count, so it
                // selects dot 0.
                int dot = position % adPageSize;
                dotview.setSelected(dot < 0 ? dot + adPageSize : dot);
            }
        });
        // Started well inside the endless range so the banner can also be swiped backwards.
        ad_viewPager.setCurrentItem(adPageSize * 100);
        // Made visible only after the adapter and dots are set up.
        ad_viewPager.setVisibility(View.VISIBLE);
        dotview.setVisibility(View.VISIBLE);
    }

    /**
     * 服务分类
     */
    private void getServiceKinds() {
        Call<HomeAdVo> call = NetworkService.getInstance().getAPI().adList(AP_KEY_SERVICE);
        call.enqueue(new Callback<HomeAdVo>() {
            @Override
            public void onResponse(Call<HomeAdVo> call, Response<HomeAdVo> response) {
                HomeAdVo vo = response.body();
                // No body shows the abort toast and leaves the grid as it was; a failed result or
                // missing group hides the grid.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && vo.data != null && !vo.data.isEmpty() && vo.data.get(0).advList != null) {
                    serviceKindAdapter.replaceAll(vo.data.get(0).advList);
                    // A group with no ads hides the grid instead of leaving an empty area.
                    mainGvClassify.setVisibility(vo.data.get(0).advList.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    mainGvClassify.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomeAdVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 附近的便民服务店铺: page pageNo of all service shops; an empty first page shows loadingView in
     * place of the list.
     */
    private void getShops() {
        // startAnim and hideAnim pair up: every callback path below calls hideAnim.
        startAnim();
        // The paging arguments are read when the call is built, so pageNo must already point at
        // the wanted page.
        Call<VegetableShopBean> call = NetworkService.getInstance().getAPI().getHandyShop("", longitude, latitude,
                String.valueOf(pageNo), String.valueOf(pageSize), "storeSales", "desc");
        call.enqueue(new Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
                // Set first so every return path below re-enables scroll loading.
                states = true;
                hideAnim();
                scrollRefresh.refreshComplete();
                VegetableShopBean vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    // Steps back so the same page is requested again on the next scroll; on page 1
                    // it stays 1.
                    if (pageNo != 1) pageNo--;
                    return;
                }
                if (vo.result != 1) {
                    showToast(vo.getMsg());
                    if (pageNo != 1) pageNo--;
                    return;
                }
                // A non-empty page is appended; an empty later page rolls pageNo back, for example
                // from 4 to 3, so further scrolls keep asking for page 4.
                if (vo.data != null && vo.data.size() > 0) {
                    dataShop.addAll(vo.data);
                } else if (pageNo != 1) {
                    showToast("暂无更多数据");
                    pageNo--;
                }
                // Visibility depends on the whole list, not this page: an empty first page shows
                // loadingView, and once any shop is loaded a later empty page keeps the list
                // shown.
                boolean empty = dataShop.isEmpty();
                new_dianpu.setVisibility(empty ? View.GONE : View.VISIBLE);
                loadingView.setVisibility(empty ? View.VISIBLE : View.GONE);
                shopAdapter.replaceAll(dataShop);
                // Not focusable, so the list does not take focus from the enclosing scroll view
                // when its rows change.
                new_dianpu.setFocusable(false);
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                // Same settling as a failed response: hide loading, end the refresh, re-enable
                // paging and step pageNo back.
                hideAnim();
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                if (pageNo != 1) pageNo--;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.titlebar_title, R.id.img_search, R.id.home_more_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks home_scroll instead of the content argument, so a pull starts only when that
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The list and page reset before the requests, so page 1 replaces rather than extends the
        // old rows; the banner is not reloaded.
        dataShop.clear();
        pageNo = 1;
        getServiceKinds();
        getShops();
    }

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // A clamped vertical overscroll at a non-zero offset means the bottom was reached, since
        // the top clamps at 0.
        if (clampedY && scrollY != 0 && states) {
            states = false;
            pageNo++;
            getShops();
        }
    }

    /**
     * One cell per service kind: its icon and name.
     */
    private static class ServiceKindAdapter extends QuickAdapter<AdvList> {

        ServiceKindAdapter(Context context) {
            super(context, R.layout.main_classify_item);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, AdvList item) {
            SimpleDraweeView draweeView = helper.getView(R.id.main_gv_classify_img);
            if (!TextUtils.isEmpty(item.resUrl)) {
                // resUrl is a path joined to a fixed host.
                draweeView.setImageURI(Uri.parse("http://www.app.example" + item.resUrl));
            }
            helper.setText(R.id.main_gv_classify_tv, item.advTitle);
        }
    }
}
