/*
 * Builds the home page: a pull-to-refresh scroll view with an auto-advancing ad banner, a rotating
 * notice line, a classify grid and one shop list shared by three tabs (市场, 北区菜店, 专业市场). Tab
 * switches, pull-to-refresh and reaching the bottom of home_scroll all end in getDianPu,
 * getVegetableShop or getSpecialtyMarket. When the user is logged in, the call goes through
 * getAdress first, which fills st_jing, st_wei and adress from the default address and then
 * dispatches on index. Each tab keeps its own data list, 1-based page counter and adapter, and
 * dianPuUi pushes all three lists into their adapters after a load. Two Handlers drive the timing:
 * ADImageHandler advances the banner every MSG_DELAY ms, and mHandler rotates the notice text
 * every 3000 ms.
 */
package com.zenvivik.online.change.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.AddressManagerActivity;
import com.zenvivik.online.BaseFragment;
import com.zenvivik.online.CoustomerServiceActivity;
import com.zenvivik.online.HuanxinActivity;
import com.zenvivik.online.LoginActivity;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.MyConcernActivity;
import com.zenvivik.online.NewsActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.ADAdapter;
import com.zenvivik.online.adapter.MainActivityAdapter;
import com.zenvivik.online.adapter.MainAdapter;
import com.zenvivik.online.adapter.MainClassifyAdapter;
import com.zenvivik.online.adapter.MainNewGoodsAdapter;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.change.activity.DianPuMoreListActivity;
import com.zenvivik.online.change.adapter.DianPuListAdapter;
import com.zenvivik.online.change.adapter.MarketListAdapter;
import com.zenvivik.online.change.adapter.SpecialtyMarketAdapter;
import com.zenvivik.online.change.adapter.VegetableShopListAdapter;
import com.zenvivik.online.change.bean.DianPuBean;
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.bean.NoticeBean;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.change.handyservice.activity.HandyServiceActivity;
import com.zenvivik.online.change.home.activity.CurrentPriceListActivity;
import com.zenvivik.online.change.home.activity.GoodsSearchListActivity;
import com.zenvivik.online.entity.ActivityBean;
import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.AddressVo;
import com.zenvivik.online.entity.AdvList;
import com.zenvivik.online.entity.FloorIndex;
import com.zenvivik.online.entity.Home;
import com.zenvivik.online.entity.HomeAdBean;
import com.zenvivik.online.entity.HomeAdVo;
import com.zenvivik.online.entity.HomeVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.NetWorkUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.DotView;
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;
import com.zenvivik.online.widget.ViewPagerScroller;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页：集市tabbar，电子商铺listview，专业市场，无网络状态，实时菜价
 */
public class HomeFragmentMarch extends BaseFragment implements View.OnClickListener, PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener, MainClassifyAdapter.ClassifyClickListener {
    /**
     * Pull-to-refresh container. This fragment is its PtrHandler, and most network callbacks call
     * refreshComplete on it so the pull header retracts on both success and failure.
     */
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.home_more_iv)
    ImageView homeMoreIv;
    /**
     * Banner pager. initAd starts it at item 250 and ADImageHandler moves it forward one item per
     * tick. The dot for a page is its position modulo ad_pageSize.
     */
    @BindView(R.id.ad_viewpager)
    ViewPager ad_viewPager;
    @BindView(R.id.iv_loading)
    SimpleDraweeView iv_loading;
    /**
     * Indicator with one dot per ad. setNum is called with the ad count and setSelected with the
     * wrapped position.
     */
    @BindView(R.id.banner_indicator)
    DotView dotview;
    @BindView(R.id.activity_lv)
    NoScrollListView activityLv;
    MainActivityAdapter activtyAdapter;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    /**
     * One list view shared by the three tabs. setRadioButton swaps in the selected tab's adapter,
     * so switching tabs never recreates the view.
     */
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    /**
     * newGoodsAdapter backs newGoodsGv and gets at most six recommended goods. newGoodsAdapter1
     * backs the two-column recommendedGoods layout.
     */
    MainNewGoodsAdapter newGoodsAdapter,newGoodsAdapter1;
    @BindView(R.id.recommended_goods)
    GridLinearLayout recommendedGoods;
    MainAdapter mainAdapter;
    @BindView(R.id.main_rv)
    ListView rv;
    @BindView(R.id.main_gv_classify)
    NoScrollGridView mainGvClassify;
    @BindView(R.id.tv_more)
    TextView tv_more;
    //无网络时显示
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    /**
     * initTabbar looks this up again from the root view and then builds the tab buttons inside
     * llTabbarContent.
     */
    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    //公告轮播
    @BindView(R.id.tv_notice_more)
    TextView tvNoticeMore;
    /**
     * Address list from the last successful getAdress response. The default entry is found by
     * isDefault equal to "1".
     */
    List<Address> addressList;
    /**
     * Title bar over the banner. The pull header hides and shows it, and onScrollListener
     * recolours it as the page scrolls.
     */
    @BindView(R.id.title_bar_title)
    LinearLayout title_bar_title;
    //设置搜索框
    @BindView(R.id.home_search_iv)
    ImageView homeSearchIv;
    @BindView(R.id.home_news)
    ImageView home_news;
    @BindView(R.id.textView10)
    TextView textView10;
    /**
     * Page scroll view. Its scroll and scroll-over listeners are attached only after the banner
     * has been laid out, and it also decides whether a pull may start.
     */
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    private TextView txtTitle;
    //轮播图数量
    int ad_pageSize;
    private static final int SCANNIN_GREQUEST_CODE = 1;
    //轮播图的高度
    private int height;
    DianPuListAdapter dianPuListAdapter;
    /**
     * Last notice response body. Only its first four titles are shown.
     */
    private NoticeBean noticeBean;
    /**
     * Built in initTabbar. Its children are in titleList order, so child n is tab index n, and
     * onClick relies on that when it checks getChildAt(index).
     */
    private RadioGroup myRadioGroup;
    /**
     * Selected tab: 0 is 市场, 1 is 北区菜店, 2 is 专业市场. It follows the tab order in titleList, and
     * getAdress and onScrollOverListener branch on it.
     */
    private int index;
    /**
     * Tab titles. Their order sets both the index values and the RadioGroup child order, and the
     * strings must match the cases in setRadioButton.
     */
    List<String> titleList;
    /**
     * Shops loaded for 市场 across all pages, appended page by page. setRadioButton refetches only
     * when this list is empty, and onRefreshBegin empties it when the user is logged in.
     */
    public List<MarketIntoBean> dataMarket=new ArrayList<>();
    /**
     * Shops loaded for 北区菜店, kept the same way as dataMarket and paged by pageNoVegetable.
     */
    public List<VegetableIntoBean> dataVegetable=new ArrayList<>();
    /**
     * Shops loaded for 专业市场, kept the same way as dataMarket and paged by pageNoSpecialty.
     */
    public List<SpecialtyIntoBean> dataSpecialty=new ArrayList<>();

    //判断页数
    private int pageNo = 1;
    /**
     * Page counters for 市场 (pageNo), 北区菜店 and 专业市场. Each starts at 1, is increased before a
     * bottom-of-scroll load, and is decreased on failure or a null body, but never below 1. pageNo
     * is also sent as the page of the notice request.
     */
    private int pageNoVegetable = 1;
    private int pageNoSpecialty = 1;
    /**
     * Page size sent with every shop request and with the notice request.
     */
    private int pageSize = 10;
    private DianPuBean DianPuBean;
    private MarketBean marketBean;
    private VegetableShopBean vegetableShopBean;
    private SpecialtyMarketBean specialtyMarketBean;
    //集市适配器
    MarketListAdapter marketListAdapter;
    VegetableShopListAdapter vegetableShopAdapter;
    SpecialtyMarketAdapter specialtyMarketAdapter;
    /**
     * Set true in onScrollOverListener and cleared again before that method returns. While true,
     * setRadioButton would refetch even a tab whose list is already filled.
     */
    private boolean refresh = false;
    //设置是否加载
    private boolean states = true;
    /**
     * First entry of the advh5 home data. refreshUI reads the banner, activities, goods and floors
     * from it.
     */
    Home home;
    /**
     * 公告展示信息
     */
    // 显示的内容
    private String[] items;
    /**
     * Notice switcher. It is looked up and configured in initNotice, and mHandler writes the next
     * title into it on every tick.
     */
    private TextSwitcher tv_tzgg;
    /**
     * Running tick counter for the notices. The shown title is items[i % items.length]; with four
     * items, i = 5 shows items[1].
     */
    private int i = 0;
    /**
     * First entry of the appHome ad response. Its advList feeds initAd.
     */
    HomeAdBean homeAdbean;
    @Override
    public int getLayoutId() {
        return R.layout.main_rv;
    }
    /**
     * Wires the page once the view exists: pull header, classify grid, goods adapters, click
     * listeners, tabs, loading gif, scroll listeners, then the ad and notice requests. initTabbar
     * checks the first tab before the shop adapters below are created, so that first load is
     * already running. The later setAdapter call on new_dianpu then attaches marketListAdapter to
     * match the checked tab.
     */
    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        MyPtrHeader mptr = new MyPtrHeader(mContext);
        // The pull header calls back through this listener to show or hide title_bar_title while a
        // pull is in progress.
        mptr.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() {
                title_bar_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void hdeTitleBar() {
                title_bar_title.setVisibility(View.INVISIBLE);
            }
        });
        scrollRefresh.setHeaderView(mptr);
        scrollRefresh.addPtrUIHandler(mptr);
        scrollRefresh.setPtrHandler(this);
        // Horizontal swipes, such as paging the banner, do not start a pull refresh.
        scrollRefresh.disableWhenHorizontalMove(true);
        String[] classify_name = mContext.getResources().getStringArray(R.array.function_name);
        //轮播减慢
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.initViewPagerScroll(ad_viewPager);
        // Puts the page at the top when the view is first built.
        home_scroll.smoothScrollTo(0, 0);

        // Passing this as the listener routes every grid item through onClassifyClick. The items
        // come from the R.array.function_name string array.
        MainClassifyAdapter adapter1 = new MainClassifyAdapter(mContext,this);
        mainGvClassify.setAdapter(adapter1);
        adapter1.addAll(Arrays.asList(classify_name));
        home_news.setOnClickListener(this);
        activityLv.setAdapter(activtyAdapter);
        newGoodsAdapter = new MainNewGoodsAdapter(mContext);
        newGoodsGv.setAdapter(newGoodsAdapter);
        newGoodsAdapter1 = new MainNewGoodsAdapter(mContext);
        // The recommended goods layout shows two items per row.
        recommendedGoods.setColumns(2);
        mainAdapter = new MainAdapter(mContext);
        rv.setAdapter(mainAdapter);
        //搜索框设置
        textView10.setOnClickListener(this);
        homeMoreIv.setOnClickListener(this);
        //公告更多事件
        tvNoticeMore.setOnClickListener(this);
        homeSearchIv.setOnClickListener(this);
        // Keeps the nested list from taking focus, which would make the scroll view jump down to
        // it.
        rv.setFocusable(false);

        //集市tabbar添加数据---------------------------------------
        titleList = new ArrayList<>();
        titleList.add("市场");
        titleList.add("北区菜店");
        titleList.add("专业市场");
        initTabbar(view);
        //设置是否显示加载---------------------------------------
        setGif();
        // setVisible hides the loading gif and shows scrollRefresh after 2000 ms, whatever happens
        // to the network requests.
        setVisible();
        if (!NetWorkUtil.isNetworkReachable()) {
            setVisible();
        }
        //滚动监听-------------------------------------------
        initScrollListener();
        //获取轮播---------------------------------------------
        initAdData();
        //点击电子商铺更多，跳转集市界面
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current coordinates to the full shop list as strings, so it uses the
                // same location as the home tabs.
                Intent i = new Intent(getActivity(), DianPuMoreListActivity.class);
                i.putExtra("st_jing",""+st_jing);
                i.putExtra("st_wei",""+st_wei);
                startActivity(i);
            }});
        //绑定电子商铺-----------------------------------------
        specialtyMarketAdapter= new SpecialtyMarketAdapter(mContext);
        specialtyMarketAdapter.replaceAll(dataSpecialty);
        vegetableShopAdapter=new VegetableShopListAdapter(mContext);
        vegetableShopAdapter.replaceAll(dataVegetable);
        marketListAdapter = new MarketListAdapter(mContext);
        marketListAdapter.replaceAll(dataMarket);
        new_dianpu.setAdapter(marketListAdapter);
        //获取公告数据并赋值
        getNoticeData(view);
    }

    /**
     * 查询公告数据
     * */
    private void getNoticeData(final View view) {
        // Requests notices using pageNo and pageSize, the same counters used by the 市场 tab. On
        // success it hands up to four titles to initNotice.
        Call<NoticeBean> call = NetworkService.getInstance().
                getAPI().getNotice(pageNo+"", pageSize+"");
        call.enqueue(new Callback<NoticeBean>() {
            @Override
            public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                noticeBean = response.body();
                // Copies at most four titles because the loop breaks after index 3. With two
                // notices, the array holds those two titles and two null slots.
                if (noticeBean!=null&&noticeBean.data!=null&&noticeBean.data.size()>0) {
                    String[] notice = new String[4];
                    for (int i = 0; i < noticeBean.data.size(); i++) {
                        notice[i] = noticeBean.data.get(i).getTitle();
                        if (i == 3) {
                            break;
                        }
                    }
                    initNotice(view, notice);
                } else {
                    // An empty or null body still starts the rotation, using four empty strings,
                    // so the switcher shows a blank line.
                    String[] notice = new String[]{"", "", "", ""};
                    initNotice(view, notice);
                }
            }

            @Override
            public void onFailure(Call<NoticeBean> call, Throwable t) {
                // A failed notice request only ends the pull. initNotice is not called, so no
                // rotation starts.
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Configures the TextSwitcher with a view factory and slide-up animations, stores the titles
     * in items, and posts the first tick to mHandler. Each tick then reposts itself every 3000 ms.
     * mHandler reads the field i, not the message's what, so only the send matters here.
     */
    private void initNotice(View view, String[] notice ) {
        tv_tzgg = (TextSwitcher) view.findViewById(R.id.tv_notice_content);
// 设置显示内容为TextView
        tv_tzgg.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The factory builds both views the switcher alternates between: 12sp grey text on
                // one line, ellipsised at the end.
                TextView tv = new TextView(getActivity());
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.actionsheet_gray));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
// 设置由下到上弹入和弹出的动画效果
        tv_tzgg.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        tv_tzgg.setOutAnimation(getActivity(), R.anim.slide_out_top);
        items=notice;
        Message msg = mHandler.obtainMessage(1);
        msg.what = i;
        mHandler.sendMessage(msg);
    }

    /**
     * Creates one text-only RadioButton per title inside a horizontal RadioGroup and listens for
     * checks. Checking the first child at the end fires the listener, so building the tabs also
     * selects tab 0 and starts its load.
     */
    private void initTabbar(View view) {
        hsTabbar = (HorizontalScrollView)
                view.findViewById(R.id.hs_tabbar);
        llTabbarContent = (LinearLayout)
                view.findViewById(R.id.ll_tabbar_content);
        myRadioGroup = new RadioGroup(getActivity());
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL); //设置RadioGroup为水平放置 默认为竖直放置
        llTabbarContent.addView(myRadioGroup); //将radiogroup 添加到linelayout里
        for (int i = 0; i < titleList.size(); i++) {
            String channel = titleList.get(i);
            RadioButton radio = new RadioButton(getActivity());
            // A transparent button drawable hides the radio circle, so only the text shows.
            radio.setButtonDrawable(android.R.color.transparent);

            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 16f);
            radio.setLayoutParams(l);
            radio.setPadding(30, 10, 10, 10);
            radio.setTextSize(18);
            radio.setGravity(Gravity.CENTER_VERTICAL);
            radio.setText(channel);

            // The title is stored as the tag because setRadioButton picks the tab by tag text, not
            // by view id.
            radio.setTag(channel);
            myRadioGroup.addView(radio);
        }
        myRadioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        setRadioButton(group);
                    }
                });
        // With no titles there is no child 0 to check.
        if (!titleList.isEmpty()) {
            ((RadioButton) myRadioGroup.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Sets index, puts the checked tab's adapter on new_dianpu, and loads only when that tab's
     * list is empty or refresh is set. A logged-out user loads straight away with the current
     * st_jing and st_wei. A logged-in user goes through getAdress, which reloads the default
     * address and then dispatches on index, so index must be set first. For example, switching to
     * 北区菜店 while logged in with dataVegetable empty sets index to 1, calls getAdress(false), and
     * its callback calls getVegetableShop.
     */
    private void setRadioButton(RadioGroup group) {
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(radioButtonId);
        // The checked button gets the state-list colour, so its checked and unchecked text colours
        // follow R.color.radiobutton_textcolor.
        ColorStateList csl = getResources().getColorStateList(R.color.radiobutton_textcolor);
        rb.setTextColor(csl);
        String text = (String) rb.getTag();
        // Matches the exact strings added to titleList. A renamed title that is not changed here
        // too would select nothing.
        switch (text) {
            case "市场":
                //--------------获取数据------------------    判断重新刷datas数据才刷新

                index = 0;
                new_dianpu.setAdapter(marketListAdapter);
                //如果没有登录，使用默认坐标
                if(!isLogin()){
                    if (dataMarket.size() != 0 && !refresh) {
                        return;
                    } else {
                        // 请求网络数据
                        getDianPu(st_jing,st_wei);
                    }
                }else{
                    if (dataMarket.size() != 0 && !refresh) {
                        return;
                    } else {
                        // 请求网络数据
                        getAdress(false);
                    }
                }
                break;
            case "北区菜店":
                //--------------获取数据---------------------   判断重新刷datas数据才刷新
                index = 1;
                new_dianpu.setAdapter(vegetableShopAdapter);
                if(!isLogin()){
                    if (dataVegetable.size() != 0 && !refresh) {
                        return;
                    } else {
                        getVegetableShop(st_jing,st_wei);
                    }
                }else{
                    if (dataVegetable.size() != 0 && !refresh) {
                        return;
                    } else {
                        // 请求网络数据
                        getAdress(false);
                    }
                }
                break;
            case "专业市场":
                //--------------获取数据------------------     判断重新刷datas数据才刷新
                index = 2;
                new_dianpu.setAdapter(specialtyMarketAdapter);
                if(!isLogin()){
                    if (dataSpecialty.size() != 0&&!refresh) {
                        return;//如果已经加载过此项的数据并且不是刷新，不对此数据刷新
                    } else {
                        getSpecialtyMarket(st_jing,st_wei);
                    }
                }else{
                    if (dataSpecialty.size() != 0 && !refresh) {
                        return;
                    } else {
                        getAdress(false);
                    }
                }
                break;
        }
    }


    /**
     * Waits for the first layout so the banner has a real height. The listener removes itself on
     * that first call, so it runs once. The scroll listeners are attached only then, so
     * onScrollListener never compares against an unmeasured height of zero.
     */
    private void initScrollListener(){
        final ViewTreeObserver viewTreeObserver = ad_viewPager.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ad_viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取轮播图的高度
                height = ad_viewPager.getHeight();
                home_scroll.setScrollListener(HomeFragmentMarch.this);
                home_scroll.setScrollOverListener(HomeFragmentMarch.this);
            }
        });
    }

    //对gif进行设置
    private void setGif() {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                //设置uri
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.loading))
                .build();
        //设置Controller
        iv_loading.setController(mDraweeController);
    }

    /**
     * After 2000 ms, asks MainActivity to show its radio group, then swaps the loading gif for
     * scrollRefresh. The cast sits in a try block, so a detached or different host activity only
     * logs the exception. The null checks skip the view changes once the ButterKnife binding has
     * been released.
     */
    public void setVisible() {
        //加载后隐藏gif
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.radioGroupVisible();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iv_loading == null || scrollRefresh == null) {
                    return;
                }
                iv_loading.setVisibility(View.GONE);
                scrollRefresh.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * 电子商铺详情
     *
     */
    //市场接口
    private void getDianPu(String jing,String wei) {
        // Loads page pageNo of 市场 shops for the given coordinates. It first sets the search box to
        // 派送至 plus adress, or to the 搜索地址 hint when adress is empty. If the list was empty, the
        // first page decides between the shop list and loadingView. If it already had shops, the
        // page is appended, or the toast 暂无更多数据 is shown when the page is empty. Example: loading
        // page 3 fails, pageNo drops back to 2, and the next bottom scroll asks for page 3 again.
        Log.i("jingjingjing",""+jing);
        Log.i("weiweiwei",""+wei);
        if(!adress.equals("")){
            textView10.setText("派送至："+adress);
        }else{
            textView10.setText("搜索地址");
        }
        startAnim();
        Call<MarketBean> call = NetworkService.getInstance()
                .getAPI().getMarketDianPu(pageNo+"", pageSize+"", jing, wei, "");
        call.enqueue(new Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {
                // Re-enables bottom-of-scroll loading as soon as any answer arrives, including a
                // null body.
                states = true;
                marketBean = response.body();
                if (marketBean == null) {
                    hideAnim();
                    scrollRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                    // A null body undoes the increment made by onScrollOverListener, but page 1 is
                    // never decremented.
                    if (pageNo != 1) {
                        pageNo--;
                    }
                    return;
                }
                // An empty list means this is a first fill, either at start or after
                // onRefreshBegin cleared it, so an empty page shows loadingView instead of a
                // toast.
                if(null==dataMarket || dataMarket.size()<=0) {
                    dataMarket.clear();
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataMarket.addAll(marketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }else{
                    // For later pages the list stays visible even when the page is empty, because
                    // earlier shops are still shown.
                    if(marketBean.data!=null &&marketBean.data.size()>0){
                        dataMarket.addAll(marketBean.data);
                    }else{
                        //数据加载完了
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                hideAnim();
                // Copies every loaded list into its own adapter, whichever tab is showing.
                dianPuUi();
            }
            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                // Failure stops the spinner, ends any pull and re-enables loading. No toast is
                // shown here, unlike the null-body case.
                hideAnim();

                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                //加载失败时回退页数
                if (pageNo != 1) {
                    pageNo--;
                }
            }});
    }
    //北区菜店接口
    private void getVegetableShop(String jing,String wei) {
        // Same flow as getDianPu for 北区菜店, paged by pageNoVegetable. Besides the coordinates it
        // sends the fixed arguments storeSales, desc and 1, and the page number and size come
        // after the coordinates.
        if(!adress.equals("")){
            textView10.setText("派送至："+adress);
        }else{
            textView10.setText("搜索地址");
        }
        startAnim();
        Call<VegetableShopBean> call = NetworkService.getInstance()
                .getAPI().getVegetableShop("storeSales","desc","1",jing, wei,pageNoVegetable+"", pageSize+"");
        call.enqueue(new Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
                states = true;
                vegetableShopBean = response.body();
                if (vegetableShopBean == null) {
                    hideAnim();
                    scrollRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                    if (pageNoVegetable != 1) {
                        pageNoVegetable--;
                    }
                    return;
                }
                // An empty dataVegetable marks a first fill, so an empty first page shows
                // loadingView.
                if(null==dataVegetable || dataVegetable.size()<=0) {
                    dataVegetable.clear();
                    if (vegetableShopBean.data != null && vegetableShopBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataVegetable.addAll(vegetableShopBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(vegetableShopBean.data!=null &&vegetableShopBean.data.size()>0){
                        dataVegetable.addAll(vegetableShopBean.data);
                    }else{
                        //数据加载完了
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                hideAnim();
                dianPuUi();

            }
            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                //加载失败时回退页数
                if (pageNoVegetable != 1) {
                    pageNoVegetable--;
                }
            }});
    }
    //专业市场接口
    private void getSpecialtyMarket(final String jing, final String wei) {
        // Same flow as getDianPu for 专业市场, paged by pageNoSpecialty, with the fixed last argument
        // SM. The coordinates are final only because the anonymous callback class sits in the same
        // scope.
        if(!adress.equals("")){
            textView10.setText("派送至："+adress);
        }else{
            textView10.setText("搜索地址");
        }
        startAnim();
        // 获取网络数据
        Call<SpecialtyMarketBean> call = NetworkService.getInstance().getAPI().
                getSpecialtyMarket(pageNoSpecialty + "", pageSize + "", jing, wei, "SM");
        call.enqueue(new Callback<SpecialtyMarketBean>() {
            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {
                states = true;
                specialtyMarketBean = response.body();
                if (specialtyMarketBean == null) {
                    hideAnim();
                    scrollRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                    if (pageNoSpecialty != 1) {
                        pageNoSpecialty--;
                    }
                    return;
                }
                // An empty dataSpecialty marks a first fill, so an empty first page shows
                // loadingView.
                if (null == dataSpecialty || dataSpecialty.size() <= 0) {
                    dataSpecialty.clear();
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        //数据加载完了
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<SpecialtyMarketBean> call, Throwable t) {
                hideAnim();
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                // Rolls back the page increment, but never below 1.
                if (pageNoSpecialty != 1) {
                    pageNoSpecialty--;
                }
            }
        });

    }
    //遍历刷新数据
    private void dianPuUi(){
        //同一数据赋值
        marketListAdapter.replaceAll(dataMarket);
        // All three adapters are refilled, not only the one on new_dianpu, so switching to a tab
        // whose list is already loaded shows current data without a new request.
        vegetableShopAdapter.replaceAll(dataVegetable);
        specialtyMarketAdapter.replaceAll(dataSpecialty);
        // Keeps the list from taking focus and pulling the scroll view down to it after its
        // content changes.
        new_dianpu.setFocusable(false);
    }
    //首页数据请求
    private void initData(final boolean isFirstLoad) {
        // Requests the advh5 home block and ends the pull either way. Only a response with result
        // 1 and a non-empty data list replaces home and calls refreshUI.
        Call<HomeVo> call = NetworkService.getInstance().
                getAPI().indexList("advh5");
        call.enqueue(new Callback<HomeVo>() {
            @Override
            public void onResponse(Call<HomeVo> call, Response<HomeVo> response) {
                scrollRefresh.refreshComplete();
                HomeVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (1 == vo.result && !ListUtils.isEmpty(vo.data)) {
                    home = vo.data.get(0);
                    refreshUI();
                }
            }

            @Override
            public void onFailure(Call<HomeVo> call, Throwable t) {
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //存放地址经纬度
    String st_jing = "116.661144";
    /**
     * st_jing and st_wei hold the coordinates as strings. They start at the defaults that
     * getAdress and clearData restore, and onClassifyClick passes them as longitude and latitude.
     * adress holds the default address text. When it is empty, the search box shows 搜索地址.
     */
    String st_wei = "40.136389";
    String adress = "";
    /**
     * Puts back the default coordinates and clears the address text, then requests the 市场 page at
     * the current pageNo with those defaults.
     */
    public void clearData(){
        st_jing =  "116.661144";
        st_wei =  "40.136389";
        adress = "";
        getDianPu(st_jing,st_wei);
    }
    /**
     * Reloads the user's address list and uses the first entry whose isDefault is "1". Its
     * longitude and latitude fall back to the defaults separately when null or empty; for example,
     * an empty longitude with latitude "x" gives the default st_jing and st_wei "x". The current
     * tab is then loaded. A null body stops without loading any tab. A response that is not result
     * 1, or has no data, still loads the tab using the defaults.
     */
    public void getAdress(final boolean showProgress) {
        // Sends an empty parameter map to the address request.
        Map<String, String> params = new HashMap<>();
        Call<AddressVo> call = NetworkService.getInstance().
                getAPI().addressList(params);
        // showProgress is true only for bottom-of-scroll loads. The tab switch and pull refresh
        // paths pass false.
        if (showProgress)
            startAnim();
        call.enqueue(new Callback<AddressVo>() {
            @Override
            public void onResponse(Call<AddressVo> call, Response<AddressVo> response) {
                if (showProgress)
                    hideAnim();
                AddressVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (1 == vo.result && !ListUtils.isEmpty(vo.data)) {
                    addressList = vo.data;
                    // Stops at the first default entry. Every non-default entry before it resets
                    // the coordinates and address text, so only the default's values survive, or
                    // the defaults if none is marked.
                    for (int i = 0; i < addressList.size(); i++) {
                        if ("1".equals(addressList.get(i).isDefault)) {
                            Log.i("addrLongtidute",""+addressList.get(i).getAddrLongtidute());
                            if(addressList.get(i).getAddrLongtidute()!=null) {
                                st_jing = addressList.get(i).getAddrLongtidute();
                            }else{
                                st_jing = "116.661144";
                            }
                            if(addressList.get(i).getAddrLatidute()!=null) {
                                st_wei = addressList.get(i).getAddrLatidute();
                            }else{
                                st_wei = "40.136389";
                            }
                            if (st_jing.equals("")){
                                st_jing="116.661144";
                            }
                            if (st_wei.equals("")){
                                st_wei="40.136389";
                            }
                            // With a null areaInfo the address text is left unchanged rather than
                            // cleared.
                            if(addressList.get(i).areaInfo!=null) {
                            adress = addressList.get(i).areaInfo + addressList.get(i).address;
                            }
                            break;
                        }else{
                            st_jing = "116.661144";
                            st_wei = "40.136389";
                            adress="";
                            continue;
                        }
                    }
                }else{
                    st_jing = "116.661144";
                    st_wei = "40.136389";
                }
                // index picks which tab's request follows the address lookup. This is why
                // setRadioButton sets index before calling getAdress.
                switch (index) {
                    case 0:
                        Log.e("----下拉刷新index---","index="+index );
                        getDianPu(st_jing, st_wei);
                        break;
                    case 1:
                        getVegetableShop(st_jing, st_wei) ;
                        break;
                    case 2:
                        getSpecialtyMarket(st_jing,st_wei);
                        break;
                }
            }

            @Override
            public void onFailure(Call<AddressVo> call, Throwable t) {
                // A failed address request loads no tab, so the page counter already increased for
                // a bottom-of-scroll load stays as it is.
                if (showProgress)
                    hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
    /**
     * Fills the banner, the activity list, up to six recommended goods, the floor list and the
     * related goods from home. size ends as the count of the last activity's objectUnionVOList, or
     * 0 when there are no activities. Only that final value decides whether the activity list is
     * hidden; for example, counts [3, 0] give 0, which hides it.
     */
    private void refreshUI() {
        if (!ListUtils.isEmpty(home.advPosition.advList)) {
            initAd(home.advPosition.advList);//广告地址
        }
        activtyAdapter.replaceAll(home.activityBeenList);//特价活动
        // subList(0, 6) keeps the first six goods. With six or fewer the whole list is used.
        if (home.recommendGoodslist.size() > 6) {
            newGoodsAdapter.replaceAll(home.recommendGoodslist.subList(0, 6));
        } else {
            newGoodsAdapter.replaceAll(home.recommendGoodslist);
        }
        int size = 0;
        //没数据隐藏-------------------
        List<ActivityBean> activityBeenList = home.activityBeenList;
        for (ActivityBean a : activityBeenList) {
            size = a.objectUnionVOList.size();
        }
        if (size == 0) {
            activityLv.setVisibility(View.GONE);
            setVisible();
        }
        List<FloorIndex> floorList = home.floorList;
        mainAdapter.replaceAll(floorList);//活动图片
        newGoodsAdapter1.replaceAll(home.relGoodsRecommedlist);
        // The adapter is set before bindLinearLayout, which is what lays the items out in the grid
        // layout.
        recommendedGoods.setAdapter(newGoodsAdapter1);
        recommendedGoods.bindLinearLayout();
        home_scroll.setVisibility(View.VISIBLE);
        //初始化listview
        UIUtil.setListViewHeight(rv, 0, 0);
    }
    /**
     * Makes one ImageView per ad and starts the pager at item 250. The page listener is added
     * before setCurrentItem(250), so onPageSelected reports 250 to ADImageHandler and the first
     * tick moves to 251, not to 1. For three ads, item 250 shows dot 250 % 3 = 1.
     */
    private void initAd(List<AdvList> advList) {
        ad_pageSize = advList.size();
        ArrayList<ImageView> views = new ArrayList<ImageView>();
        dotview.setNum(advList.size());
        for (int i = 0; i < advList.size(); i++) {
            views.add((ImageView) getActivity().getLayoutInflater().inflate(R.layout.slider_banner_item, null));
        }
        ad_viewPager.setAdapter(new ADAdapter(mContext, views, advList));
        ad_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle and state 1 is dragging. Dragging pauses the auto-advance and
                // idle resumes it after MSG_DELAY, so a manual swipe is not fought by the timer.
                switch (state) {
                    case 0:
                        ad_handler.sendEmptyMessageDelayed(ADImageHandler.MSG_UPDATE_IMAGE, ADImageHandler.MSG_DELAY);
                        break;
                    case 1:
                        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the pager position into the dot range and moves any negative remainder
                // back into 0 to ad_pageSize - 1.
                int dotPosition = position % ad_pageSize;
                if (dotPosition < 0) {
                    dotPosition = ad_pageSize + dotPosition;
                }
                dotview.setSelected(dotPosition);
                // Passes the new position in arg1 so the handler continues from the page the user
                // actually reached.
                ad_handler.sendMessage(Message.obtain(ad_handler, ADImageHandler.MSG_PAGE_CHANGED, position, 0));

            }
        });
        ad_viewPager.setCurrentItem(250);
        // The worker thread only waits 3000 ms and then posts the first tick. The handler runs
        // that message on the main thread where it was created, so the view is changed from the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                ad_handler.sendEmptyMessage(ADImageHandler.MSG_UPDATE_IMAGE);
            }
        }).start();
    }

    /**
     * Holds the fragment through a WeakReference, so queued banner messages do not keep a
     * destroyed fragment alive.
     */
    private ADImageHandler ad_handler = new ADImageHandler(new WeakReference<HomeFragmentMarch>(this));

    /**
     * Timer for the banner. Each MSG_UPDATE_IMAGE moves the pager to currentItem + 1 and queues
     * the next tick after MSG_DELAY, which is 3000 ms. Every message first removes any queued
     * MSG_UPDATE_IMAGE, so MSG_KEEP_SILENT pauses by leaving nothing queued. MSG_BREAK_SILENT
     * restarts the ticks, and MSG_PAGE_CHANGED keeps currentItem in step with manual swipes.
     */
    private static class ADImageHandler extends Handler {

        static final int MSG_UPDATE_IMAGE = 1;
        static final int MSG_KEEP_SILENT = 2;
        static final int MSG_BREAK_SILENT = 3;
        static final long MSG_DELAY = 3000;
        static final int MSG_PAGE_CHANGED = 4;
        //使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
        private WeakReference<HomeFragmentMarch> weakReference;
        /**
         * Last pager position known to the handler. MSG_PAGE_CHANGED overwrites it and
         * MSG_UPDATE_IMAGE increments it.
         */
        private int currentItem = 0;

        ADImageHandler(WeakReference<HomeFragmentMarch> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The WeakReference returns null once the fragment has been collected, and then every
            // message is ignored.
            HomeFragmentMarch fragment = weakReference.get();
            if (fragment == null) {
                //Fragment已经回收，无需再处理UI了
                return;
            }
            //检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
            if (fragment.ad_handler.hasMessages(MSG_UPDATE_IMAGE)) {
                fragment.ad_handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Incremented before the null check, so a tick while the pager is unbound
                    // still moves the count on by one.
                    currentItem++;
                    if (fragment.ad_viewPager != null && fragment.ad_handler != null) {
                        fragment.ad_viewPager.setCurrentItem(currentItem);
                        //准备下次播放
                        fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    }
                    break;
                case MSG_KEEP_SILENT:
                    //只要不发送消息就暂停了
                    break;
                case MSG_BREAK_SILENT:
                    fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    //记录当前的页号，避免播放的时候页面显示不正确。
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }


    private void initAdData() {
        // Requests the appHome ad block and ends the pull either way. It runs at start and on
        // every pull refresh, and a response with result 1 and a non-empty advList rebuilds the
        // banner.
        Call<HomeAdVo> call = NetworkService.getInstance().
                getAPI().adList("appHome");
        call.enqueue(new Callback<HomeAdVo>() {
            @Override
            public void onResponse(Call<HomeAdVo> call, Response<HomeAdVo> response) {
                scrollRefresh.refreshComplete();
                HomeAdVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (1 == vo.result && !ListUtils.isEmpty(vo.data)) {
                    homeAdbean = vo.data.get(0);
                    if (!ListUtils.isEmpty(homeAdbean.advList)) {
                        initAd(homeAdbean.advList);//广告地址
                    }
                }


            }

            @Override
            public void onFailure(Call<HomeAdVo> call, Throwable t) {
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Handles the title bar and notice clicks. home_more_iv moves to the next tab by checking its
     * radio button, which triggers setRadioButton; on the last tab nothing happens. For example,
     * with three titles and index 2, the test 2 > 2 fails.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.home_more_iv:
                if(!titleList.isEmpty() && titleList.size()-1 > index){
                    index++;
                    ((RadioButton) myRadioGroup.getChildAt(index)).setChecked(true);
                }
                break;
            case R.id.tv_notice_more:
                skipActivity(NewsActivity.class);
                break;
            case R.id.textView10:
                // A logged-out user gets the login screen with request code 22. A logged-in user
                // opens address management with xianshi set to "1".
                if(!isLogin()){
                    skipActForResult(LoginActivity.class, 22);
                }else{
                    bundle.putString("xianshi","1");
                    skipActivity(AddressManagerActivity.class,bundle);
                }
                break;
            case R.id.home_search_iv:
                // Opens product search with index 3.
                bundle.putInt("index", 3);
                skipActivity(GoodsSearchListActivity.class, bundle);
                break;
            case R.id.home_news:
                skipActivity(HuanxinActivity.class);
                break;
        }
    }

    /**
     * MainClassifyAdapter calls this for a grid item, and it attaches a click listener to that
     * item's view. The listener picks the action by the item text from R.array.function_name; text
     * that matches no case does nothing.
     */
    @Override
    public void onClassifyClick(BaseAdapterHelper helper, String item) {

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                switch (item) {
                    case "农贸市场":
                        showToast("农贸市场");
                        break;
                    case "实时菜价":
                        // Passes the coordinates held at click time, so the price list follows the
                        // last address loaded by getAdress.
                        b.putString("longitude",st_jing);
                        b.putString("latitude",st_wei);
                        skipActivity(CurrentPriceListActivity.class,b);
                        break;
                    case "关注商品":
                        // Both 关注 entries open MyConcernActivity, with location 0 for goods and 1
                        // for shops, and send logged-out users to login first.
                        if (!isLogin()) {
                            skipActivity(LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("location", 0);
                            skipActivity(MyConcernActivity.class, bundle);
                        }
                        break;
                    case "关注店铺":
                        if (!isLogin()) {
                            skipActivity(LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("location", 1);
                            skipActivity(MyConcernActivity.class, bundle);
                        }
                        break;
                    case "售后":
                        if (!isLogin()) {
                            skipActivity(LoginActivity.class);
                        } else {
                            skipActivity(CoustomerServiceActivity.class);
                        }
                        break;
                    case "便民服务":
                        // Gives the service screen the same coordinates as the shop tabs.
                        b.putString("longitude",st_jing);
                        b.putString("latitude",st_wei);
                        skipActivity(HandyServiceActivity.class,b);
                        break;
                    case "便利店":
                        showToast("便利店");

                        break;
                    case "专业市场":
                        showToast("专业市场");

                        break;
                }
            }
        });

    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when home_scroll itself is at the top. The check uses home_scroll
        // instead of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }
    //下拉刷新：未登录时只刷新市场，登录后按默认地址重新加载当前tab
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The ads reload on every pull. When logged out, refresh is false here, so getDianPu runs
        // only if dataMarket is empty; otherwise only the ads refresh.
        initAdData();
        if(!isLogin()){
            if (dataMarket.size() != 0&&!refresh) {
                return;//如果已经加载过此项的数据并且不是刷新，不对此数据刷新
            } else {
                getDianPu(st_jing, st_wei);
                Log.e("----onRefreshBegin---","======");
            }
        }else{
            Log.e("----下拉刷新---","======");
            //清除集合，重新从第一页加载
            dataMarket.clear();
            dataVegetable.clear();
            dataSpecialty.clear();
            pageNo=1;
            pageNoVegetable=1;
            pageNoSpecialty=1;
            Log.e("----下拉刷新---","dataMarket="+dataMarket.size());
            getAdress(false);
        }
    }
    //首页滑动到底部的监听
    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedY with a non-zero scrollY means the page hit its bottom; a top over-scroll has
        // scrollY 0. states blocks a second bottom load until a shop callback resets it. The
        // current tab's counter is increased before the request, so callbacks can undo it on
        // failure. For example, on 市场 with pageNo 1, reaching the bottom sets pageNo to 2 and
        // requests page 2.
        if (clampedY&&scrollY!=0) {
            if (states) {
                states = false;
                refresh = true;
                switch (index) {
                    case 0:
                        pageNo++;
                        if(!isLogin()){
                            getDianPu(st_jing,st_wei);
                        }else {
                            getAdress(true);
                        }
                        break;
                    case 1:
                        pageNoVegetable++;
                        if(!isLogin()){
                            getVegetableShop(st_jing,st_wei);
                        }else {
                            getAdress(true);
                        }
                        break;
                    case 2:
                        pageNoSpecialty++;
                        if(!isLogin()){
                            getSpecialtyMarket(st_jing,st_wei);
                        }else {
                            getAdress(true);
                        }
                        break;
                }
            }
        }
        // refresh is cleared on every call, including calls that started no load.
        refresh = false;
    }

    //滚动监听
    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {
        //l代表水平滑动，t代表垂直滑动
        if (t >= 0 && t < height) {
            // While t is within the banner height, the title bar is transparent over the banner
            // and the search box uses its light style. Once t passes height, the bar takes the
            // toolbar colour and the box the search colour. At exactly t == height neither branch
            // runs and the previous look stays.
            title_bar_title.setVisibility(View.VISIBLE);
            //文字设置
            setTextView();
            title_bar_title.setBackgroundResource(R.color.transparent);
        } else if (t > height) {
            // Past the banner, the search box gets the flat search colour, replacing the shape
            // background that setTextView sets.
            textView10.setBackgroundResource(R.color.search);
            title_bar_title.setVisibility(View.VISIBLE);
            textView10.setBackgroundResource(R.color.search);
            title_bar_title.setBackgroundResource(R.color.toolbar_color);
        }
    }



    /**
     * Styles the search box for the over-banner state: one line ellipsised in the middle, shaped
     * background, down arrow on the right, white text. setBounds is required because
     * setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, draws a drawable
     * without bounds at zero size.
     */
    private void setTextView() {
        //输入框设置
        textView10.setSingleLine(true);
        textView10.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        //输入框里的格式
        textView10.setBackgroundResource(R.drawable.search_view_shape);
        //右边的下拉箭头
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
        //设置格式
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView10.setCompoundDrawables(null, null, drawable, null);
        textView10.setTextColor(getResources().getColor(R.color.white));
        textView10.setCompoundDrawablePadding(+4);
        textView10.setPadding(+20, +1, +25, +1);
    }

    /**
     * Binds the annotated fields to the view returned by the base class. The Unbinder is kept so
     * onDestroyView can release the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Removes all pending notice ticks so mHandler stops writing into tv_tzgg after the view is
     * gone. unbind then sets the bound fields to null, which setVisible's null check relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Pauses the banner: handling MSG_KEEP_SILENT removes the queued update and sends no new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
    }

    /**
     * Shows the title bar again and restarts the banner with a single delayed update. Any queued
     * update is removed first, so resuming never leaves two timers running.
     */
    @Override
    public void onResume() {
        super.onResume();
        title_bar_title.setVisibility(View.VISIBLE);
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_BREAK_SILENT);
    }
    /**
     * 公告轮播，每三秒切换一条
     */
    private Handler mHandler = new Handler() {
        // Each tick shows items[i % items.length], advances i and reposts itself after 3000 ms.
        // With four items the shown indexes run 0, 1, 2, 3, 0 and so on. items is set in
        // initNotice before the first message is sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_tzgg.setText(items[i % items.length]);
            i++;
            //三秒切换一次
            Message msgg = mHandler.obtainMessage(1);
            // The message's what carries i, but handleMessage reads the field i instead.
            msgg.what = i;
            mHandler.sendMessageDelayed(msgg, 3000);
        }
    };
}
