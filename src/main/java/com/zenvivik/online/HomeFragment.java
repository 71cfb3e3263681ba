/*
 * Drives the home screen: a pull-to-refresh scroll view holding an auto-advancing ad banner, a
 * rotating notice ticker, a grid of service entries, activity and goods lists, and a paged list of
 * nearby shops. Each block is filled from its own Retrofit call, whose callback copies the body
 * into fields and pushes it into an adapter. Shop requests need a longitude and latitude. These
 * stay at the defaults for guests and are resolved from the default delivery address once the user
 * is logged in. Scroll position restyles the title bar and, at the bottom edge, requests the next
 * shop page, while two Handlers time the ticker and the banner.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.zenvivik.online.change.home.activity.ConvenienceStoreActivity;
import com.zenvivik.online.change.home.activity.CurrentPriceListActivity;
import com.zenvivik.online.change.home.activity.GoodsSearchListActivity;
import com.zenvivik.online.change.home.activity.MarketSpecialtyActivity;
import com.zenvivik.online.change.home.activity.MarketTradeActivity;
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
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.StatusBarUtil;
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
 * Acts as its own click listener, pull-to-refresh handler, scroll and overscroll listener for
 * home_scroll, and click hook for the service grid adapter, so all of these callbacks share the
 * fields below.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener,
        MainClassifyAdapter.ClassifyClickListener {

    Unbinder unbinder;
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;

    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;


    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;

    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.main_gv_classify)
    NoScrollGridView mainGvClassify;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;

    @BindView(R.id.main_rv)
    ListView rv;

    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.recommended_goods) //猜你喜欢
            GridLinearLayout recommendedGoods;
    @BindView(R.id.title_bar_title)
    LinearLayout title_bar_title;
    @BindView(R.id.iv_loading)
    SimpleDraweeView iv_loading;

    @BindView(R.id.home_news)
    ImageView home_news;
    @BindView(R.id.home_more_iv)
    ImageView homeMoreIv;

    @BindView(R.id.home_search_iv)
    ImageView homeSearchIv;


    @BindView(R.id.activity_lv)
    NoScrollListView activityLv;
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;

    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_notice_more)
    TextView tvNoticeMore;

    /**
     * Backed by ADAdapter in initAd and advanced by ad_handler; its measured height is the
     * threshold that onScrollListener compares against.
     */
    @BindView(R.id.ad_viewpager)
    ViewPager ad_viewPager;      //广告viewPager

    @BindView(R.id.banner_indicator)
    DotView dotview;

    /**
     * Holds the last address list from getAdress; only its default entry feeds the coordinates and
     * the address label.
     */
    List<Address> addressList;
    /**
     * Tab labels for initTabbar; each label also becomes the radio button tag that setRadioButton
     * switches on.
     */
    List<String> titleList;     //title

    private NoticeBean noticeBean;
    private TextSwitcher tv_tzgg;
    private TextView txtTitle;
    /**
     * Strings the ticker cycles through, set by initNotice; mHandler reads them by index modulo
     * their length.
     */
    private String[] items;

    Home home;
    HomeAdBean homeAdbean;
    MainAdapter mainAdapter;

    private MarketBean marketBean;
    private VegetableShopBean vegetableShopBean;
    private SpecialtyMarketBean specialtyMarketBean;
    MarketListAdapter marketListAdapter;
    VegetableShopListAdapter vegetableShopAdapter;
    MainNewGoodsAdapter newGoodsAdapter;
    /**
     * A second adapter of the same type, kept apart from newGoodsAdapter because it feeds the
     * two-column recommendedGoods layout in refreshUI.
     */
    MainNewGoodsAdapter newGoodsAdapter1;
    SpecialtyMarketAdapter specialtyMarketAdapter;
    MainActivityAdapter activtyAdapter;
    DianPuListAdapter dianPuListAdapter;

    /**
     * Accumulated pages per shop source, with new pages appended; only dataVegetable is shown,
     * through vegetableShopAdapter.
     */
    public List<MarketIntoBean> dataMarket = new ArrayList<>();
    public List<VegetableIntoBean> dataVegetable = new ArrayList<>();
    public List<SpecialtyIntoBean> dataSpecialty = new ArrayList<>();


    /**
     * One-based page counters per source; pageSize is sent with every request. Failed loads step a
     * counter back, so the next attempt asks for the same page again.
     */
    private int pageNo = 1;
    private int pageNoVegetable = 1;
    private int pageNoSpecialty = 1;
    private int pageSize = 10;
    /**
     * Set to true and back to false within onScrollOverListener; setRadioButton reads it to decide
     * whether to reload a list that is not empty.
     */
    private boolean refresh = false;
    /**
     * True when no scroll-triggered page load is pending. It is cleared only in
     * onScrollOverListener before that method requests a page, and it is set again by the success
     * or failure callbacks, so repeated overscroll events do not stack requests.
     */
    private boolean states = true;
    /**
     * Ticker counter: the message handler shows items[i % items.length] and then increments it, so
     * the counter keeps growing while the modulo keeps the index in range.
     */
    private int i = 0;
    /**
     * Selected tab position; 0 is the only value that any branch below handles, and onClick moves
     * it forward by one when a later tab exists.
     */
    private int index;
    private RadioGroup myRadioGroup;


    /**
     * Count of real ads, used to fold the banner's page index back onto a dot position.
     */
    int ad_pageSize;

    /**
     * Holds the fragment only through a WeakReference, so queued banner messages do not keep the
     * fragment from being collected.
     */
    private ADImageHandler ad_handler = new ADImageHandler(new WeakReference<HomeFragment>(HomeFragment.this));
    private DianPuBean DianPuBean;
    /**
     * Banner height in pixels, measured once after the first layout; zero until then.
     */
    private int height;
    /**
     * False until the first onResume finishes, so the first resume skips the address reload that
     * initTabbar has already triggered.
     */
    private boolean isFirstLoad = false;

    //轮播公告
    private Handler mHandler = new Handler() {

        // Each message shows the next notice, increments i and posts the next message 3000 ms
        // later, so a single message keeps the rotation going until onDestroyView clears the
        // queue. With four notices and i at 5, items[1] is shown and i becomes 6.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            tv_tzgg.setText(items[i % (items.length)]);
            i++;
            Message msgg = mHandler.obtainMessage(1);
            msgg.what = i;
            mHandler.sendMessageDelayed(msgg, 3000);
        }
    };
    /**
     * Default longitude and latitude, used until getAdress finds a default address with
     * coordinates. They are restored by clearData or when the address lookup yields nothing
     * usable. adress holds the label text, and empty means no address is chosen.
     */
    String st_jing = "116.661144";
    String st_wei = "40.136389";
    String adress = "";

    @Override
    public int getLayoutId() {
        return R.layout.main_rv;
    }

    /**
     * Wires the views in an order the loads rely on. titleList is filled before initTabbar because
     * checking the first tab fires setRadioButton, which starts the first shop request. Retrofit
     * delivers that response on the main thread after this method returns, so
     * vegetableShopAdapter, created further down, already exists when dianPuUi uses it.
     */
    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        homeMoreIv.setVisibility(View.GONE);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        // The custom header reports when to show or hide the title bar during a pull; INVISIBLE
        // rather than GONE keeps the bar's space in the layout.
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() {
                title_bar_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void hdeTitleBar() {
                title_bar_title.setVisibility(View.INVISIBLE);
            }
        });
        scrollRefresh.setHeaderView(myPtrHeader);        //下拉的头
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        scrollRefresh.setPtrHandler(this);
        scrollRefresh.disableWhenHorizontalMove(true);  //不在左右滑动时下拉  默认为false
        // Service entry labels come from a string array resource and are matched as plain strings
        // in onClassifyClick, so changing the array requires matching case labels there.
        String[] classify_name = mContext.getResources().getStringArray(R.array.function_name);

        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(getActivity());
        viewPagerScroller.initViewPagerScroll(ad_viewPager);

        home_scroll.smoothScrollTo(0, 0);

        //服务模块
        MainClassifyAdapter adapter = new MainClassifyAdapter(mContext, this);
        mainGvClassify.setAdapter(adapter);
        adapter.addAll(Arrays.asList(classify_name));

        home_news.setOnClickListener(this);//新消息

        activtyAdapter = new MainActivityAdapter(mContext, this);
        activityLv.setAdapter(activtyAdapter); //活动adapter

        newGoodsAdapter = new MainNewGoodsAdapter(mContext);
        newGoodsGv.setAdapter(newGoodsAdapter); //新品上架adapter

        // Created here but attached to recommendedGoods only in refreshUI, after the column count
        // has been fixed at two.
        newGoodsAdapter1 = new MainNewGoodsAdapter(mContext);
        //猜你喜欢
        recommendedGoods.setColumns(2); //【猜你喜欢】固定两列显示

        mainAdapter = new MainAdapter(mContext);
        rv.setAdapter(mainAdapter); //猜你喜欢下的adapter

        textView10.setOnClickListener(this); //点击位置
        homeMoreIv.setOnClickListener(this); //更多服务
        tvNoticeMore.setOnClickListener(this);//更多快讯
        homeSearchIv.setOnClickListener(this);
        // Keeps the floor list from taking focus, so setting its data does not make the
        // surrounding scroll view jump to it.
        rv.setFocusable(false);

        titleList = new ArrayList<String>();

        titleList.add("示例商店"); //这里只有一条

        initTabbar(view);//分类标签栏  这里只有一个分类 就是店铺显示

        // Hides the loading image and shows the content after two seconds, whether or not any
        // request has finished.
        setVisible(); //加载页

        // When offline, a second identical delayed run is scheduled; both runs end in the same
        // visibility state.
        if (!NetWorkUtil.isNetworkReachable()) {
            setVisible();
        }
        initScrollListener(); //动态改变导航栏
        // Starts the banner request; its callbacks also end the pull-to-refresh indicator.
        initAdData();       //获取顶部广告
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), DianPuMoreListActivity.class);
                i.putExtra("st_jing", st_jing + "");
                i.putExtra("st_wei", st_wei + "");
                startActivity(i);
            }
        }); //更多市场页面

        // Starts the adapter with the current list, which is still empty here because the first
        // shop response arrives only after this method returns.
        vegetableShopAdapter = new VegetableShopListAdapter(mContext);
        vegetableShopAdapter.replaceAll(dataVegetable);
        new_dianpu.setAdapter(vegetableShopAdapter);
        getNoticeData(view);//获取快讯
    }

    //获取轮播公告
    private void getNoticeData(final View view) {
        // Requests the first page of notices using the shared pageNo and pageSize; a null body
        // leaves the ticker unstarted.
        Call<NoticeBean> call = NetworkService.getInstance().getAPI().getNotice(pageNo + "", pageSize + "");
        call.enqueue(new Callback<NoticeBean>() {
            @Override
            public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                noticeBean = response.body();
                if (noticeBean != null) {
                    if (noticeBean.data != null && noticeBean.data.size() > 0) {
                        // At most four titles are kept, because the loop breaks after filling
                        // index 3. With six notices, slots 0 to 3 are filled; with two, slots 2
                        // and 3 stay null.
                        String[] notice = new String[4];//只获取前4
                        for (int i = 0; i < noticeBean.data.size(); i++) {
                            notice[i] = noticeBean.data.get(i).getTitle(); //最新公告
                            if (i == 3) {
                                break;
                            }
                        }
                        initNotice(view, notice);//初始化公告板

                    } else {
                        String[] notice = new String[]{"", "", "", ""};
                        initNotice(view, notice);
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeBean> call, Throwable t) {
                // A failed notice load also ends the pull-to-refresh indicator.
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Configures the switcher's child factory and slide animations, then hands the titles to the
     * ticker and posts its first message at once; later rotations come from the handler
     * rescheduling itself.
     */
    private void initNotice(View view, String[] notice) {
        tv_tzgg = (TextSwitcher) view.findViewById(R.id.tv_notice_content);
        tv_tzgg.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getActivity());
                tv.setTextSize(12f);
                tv.setTextColor(getResources().getColor(R.color.actionsheet_gray));
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        tv_tzgg.setInAnimation(getActivity(), R.anim.slide_in_bottom);
        tv_tzgg.setOutAnimation(getActivity(), R.anim.slide_out_top);
        items = notice;
        // Sent without delay, so the first title appears immediately; msg.what carries the
        // counter, but the handler reads the field i directly.
        Message msg = mHandler.obtainMessage(1);
        msg.what = i;
        mHandler.sendMessage(msg);
    }

    //分类标签栏  横向滑动
    private void initTabbar(View view) {
        hsTabbar = (HorizontalScrollView) view.findViewById(R.id.hs_tabbar);
        llTabbarContent = (LinearLayout) view.findViewById(R.id.ll_tabbar_content);
        // The radio group is built in code and placed inside the horizontally scrolling container,
        // one button per title, so the bar scrolls sideways when the titles exceed the screen
        // width.
        myRadioGroup = new RadioGroup(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        myRadioGroup.setLayoutParams(params);
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

        llTabbarContent.addView(myRadioGroup);
        for (int i = 0; i < titleList.size(); i++) {
            String channel = (String) titleList.get(i);
            RadioButton radio = new RadioButton(getActivity());
            radio.setButtonDrawable(android.R.color.transparent);
            // Each button wraps its text, fills the bar's height and carries a layout weight of
            // 16; its text is the tab label, and its tag holds the same label for setRadioButton.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 16);
            radio.setLayoutParams(l);
            // Padding values are raw pixels, so the spacing looks different on screens of
            // different density.
            radio.setPadding(30, 8, 10, 8);
            radio.setGravity(Gravity.CENTER_VERTICAL);

            radio.setText(channel);
            radio.setTextSize(16.0f);
            radio.setTag(channel);
            myRadioGroup.addView(radio);

        }
        // Any change of the checked button, including the programmatic one just below, runs
        // setRadioButton.
        myRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        setRadioButton(group);


                    }
                });
        // Checking the first button fires the listener and starts the first shop load; with an
        // empty title list no button exists and nothing loads.
        if (!titleList.isEmpty()) {
            ((RadioButton) myRadioGroup.getChildAt(0)).setChecked(true);//默认选中第一个分类
        }

    }

    //选中分类后加载对应数据
    private void setRadioButton(RadioGroup group) {
        // Reads the checked button back from the group and switches on its tag, not its displayed
        // text; labels without a matching case do nothing.
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) group.findViewById(radioButtonId);
        ColorStateList csl = (ColorStateList) getResources().getColorStateList(R.color.black);
        rb.setTextColor(csl);
        String text = (String) rb.getTag();
        switch (text) {
            case "示例商店":
                index = 0;
                // Guests load shops with the current coordinates, while logged-in users first
                // resolve the default address and its callback then loads the shops. Either way,
                // the request is made only when the list is empty or refresh is set.
                if (!isLogin()) {
                    if (dataVegetable.size() == 0 || refresh) {
                        getVegetableShop(st_jing, st_wei);
                    }
                } else {
                    if (dataVegetable.size() == 0 || refresh) {
                        getAdress(false);
                    }
                }
                break;
        }
    }

    //动态改变导航栏
    private void initScrollListener() {
        // The height is read in a global layout callback because getHeight returns zero before
        // layout. The listener removes itself so it runs only once, and the scroll listeners are
        // registered only afterwards, so onScrollListener always compares against a measured
        // height.
        ViewTreeObserver viewTreeObserver = ad_viewPager.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ad_viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = ad_viewPager.getHeight();
                home_scroll.setScrollListener(HomeFragment.this);
                home_scroll.setScrollOverListener(HomeFragment.this);
            }
        });
    }

    private void setGif() {
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/2130903166"))
                .build();
        iv_loading.setController(mDraweeController);
    }

    //加载页的显示
    public void setVisible() {
        // Runs on mHandler after 2000 ms, so the queue clearing in onDestroyView also drops a run
        // that is still pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failed cast or a missing activity is caught and logged, so the loading image
                // is still hidden when the host is not MainActivity.
                try {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.radioGroupVisible();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_loading.setVisibility(View.GONE);
                scrollRefresh.setVisibility(View.VISIBLE);
            }
        }, 2000);//显示加载页两秒
    }

    /**
     * Loads a page of market shops for the given coordinates into dataMarket. A list that is not
     * empty gets the page appended, while an empty one is cleared and refilled, and the shop list
     * or the empty view is shown to match. It then calls dianPuUi, which renders dataVegetable
     * rather than dataMarket. The two log calls print the coordinates received.
     */
    private void getDianPu(String jing, String wei) {
        Log.i("jingjingjing", "" + jing);
        Log.i("weiweiwei", "" + wei);
        // The label reads as a delivery address when one is known and otherwise as a prompt to
        // search for an address.
        if (!adress.equals("")) {
            textView10.setText("派送至：" + adress);
        } else {
            textView10.setText("搜索地址");
        }
        startAnim();
        Call<MarketBean> call = NetworkService.getInstance().getAPI().getMarketDianPu(pageNo + "", pageSize + "", jing, wei, "");
        call.enqueue(new Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {

                states = true;
                marketBean = response.body();
                if (dataMarket != null && dataMarket.size() > 0) {
                    if (marketBean != null && marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll(marketBean.data);
                    } else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    dataMarket.clear();
                    if (marketBean != null && marketBean.data != null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataMarket.addAll(marketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                if (pageNoSpecialty != 1) {
                    pageNoSpecialty = pageNoSpecialty - 1;
                }
            }
        });
    }

    /**
     * Loads one page of shops sorted by the storeSales field in descending order for the given
     * coordinates, using pageNoVegetable and pageSize, and refreshes the address label first.
     */
    private void getVegetableShop(String jing, String wei) {
        if (!adress.equals("")) {
            textView10.setText("派送至：" + adress);
        } else {
            textView10.setText("搜索地址");
        }
        startAnim();
        Call<VegetableShopBean> call = NetworkService.getInstance().getAPI().getVegetableShop("storeSales", "desc", "", jing, wei, pageNoVegetable + "", pageSize + "");
        call.enqueue(new Callback<VegetableShopBean>() {

            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {

                states = true;
                vegetableShopBean = response.body();
                // Page 1 or an empty list means a fresh load, so the list is replaced and either
                // the shop list or the empty view is shown. Any later page is appended; an empty
                // later page only raises a toast, and the existing list stays visible.
                if (pageNoVegetable == 1 || dataVegetable == null || dataVegetable.size() <= 0) {
                    dataVegetable.clear();
                    if (vegetableShopBean != null && vegetableShopBean.data != null && vegetableShopBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataVegetable.addAll(vegetableShopBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vegetableShopBean != null && vegetableShopBean.data != null && vegetableShopBean.data.size() > 0) {
                        dataVegetable.addAll(vegetableShopBean.data);
                    } else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                // dianPuUi pushes the list into the adapter and hides the spinner. This success
                // path does not end the pull indicator; during a pull, the callback of initAdData
                // does that.
                dianPuUi();
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Rolling the page back makes the next overscroll ask for the same page again. A
                // failed load of page 3 leaves the counter at 2, and the next scroll raises it to
                // 3 once more.
                if (pageNoVegetable != 1) {
                    pageNoVegetable = pageNoVegetable - 1;
                }
            }
        });
    }

    /**
     * Follows the same flow as getDianPu for specialty markets. It sends the type code "SM" and
     * uses pageNoSpecialty to page into dataSpecialty, refilling an empty list and appending to
     * one that is not empty.
     */
    private void getSpecialtyMarket(String jing, String wei) {
        if (!adress.equals("")) {
            textView10.setText("派送至：" + adress);
        } else {
            textView10.setText("搜索地址");
        }
        startAnim();
        Call<SpecialtyMarketBean> call = NetworkService.getInstance().getAPI().getSpecialtyMarket(pageNoSpecialty + "", pageSize + "", jing, wei, "SM");
        call.enqueue(new Callback<SpecialtyMarketBean>() {

            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {

                states = true;
                specialtyMarketBean = response.body();
                if (dataSpecialty != null && dataSpecialty.size() > 0) {
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    dataSpecialty.clear();
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                    }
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
                if (pageNoSpecialty != 1) {
                    pageNoSpecialty = pageNoSpecialty - 1;
                }
            }
        });
    }

    /**
     * Renders dataVegetable into the shop list only while the first tab is selected, and hides the
     * progress animation for any tab. Clearing focusability keeps the list from pulling the scroll
     * position to itself.
     */
    private void dianPuUi() {
        if (index == 0) {
            vegetableShopAdapter.replaceAll(dataVegetable);
            new_dianpu.setFocusable(false);
        }
        hideAnim();
    }

    //获取滚动模块数据
    private void initData(final boolean isFirstLoad) {
        // Fetches the home modules with the "advh5" key; only the first element of data is used,
        // and only when result is 1 and the list is not empty.
        Call<HomeVo> call = NetworkService.getInstance().getAPI().indexList("advh5");
        call.enqueue(new Callback<HomeVo>() {
            @Override
            public void onResponse(Call<HomeVo> call, Response<HomeVo> response) {
                // Ends the pull indicator before the body is checked, so the indicator stops even
                // when the body is null.
                scrollRefresh.refreshComplete();
                HomeVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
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

    /**
     * Restores the default coordinates and clears the address label text, then reloads shops at
     * the current pageNoVegetable, which is left unchanged.
     */
    public void clearData() {
        st_jing = "116.661144";
        st_wei = "40.136389";
        adress = "";
        getVegetableShop(st_jing, st_wei);
    }

    //获取位置
    public void getAdress(final boolean showProgress) {
        // Lists the user's addresses with an empty parameter map. showProgress decides whether
        // this call shows and hides the animation itself: scroll paging passes true, while tab
        // selection, resume and pull-to-refresh pass false.
        Map<String, String> params = new HashMap<>();
        Call<AddressVo> call = NetworkService.getInstance().getAPI().addressList(params);
        if (showProgress) {
            startAnim();
        }
        call.enqueue(new Callback<AddressVo>() {
            @Override
            public void onResponse(Call<AddressVo> call, Response<AddressVo> response) {
                if (showProgress) {
                    hideAnim();
                }
                AddressVo vo = response.body();
                // With no body, the pending page is released and rolled back, and unlike the other
                // branches no shop load follows.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    states = true;
                    if (pageNoVegetable != 1) {
                        pageNoVegetable = pageNoVegetable - 1;
                    }
                    return;
                } else if (vo.result != 1 || ListUtils.isEmpty(vo.data)) {
                    st_jing = "116.661144";
                    st_wei = "40.136389";
                    SpUtil.getInstance(getActivity()).setValue("longitude", st_jing);
                    SpUtil.getInstance(getActivity()).setValue("latidute", st_wei);
                } else {
                    addressList = vo.data;
                    // Scans the list in order and stops at the first entry whose isDefault is "1".
                    // Each entry without that flag that comes before it resets the coordinates and
                    // label to the defaults, so if no entry is the default, the last pass leaves
                    // the defaults in place.
                    for (int i = 0; i < addressList.size(); i++) {
                        if ("1".equals(addressList.get(i).isDefault)) {
                            Log.i("addrLongtidute", "" + addressList.get(i).getAddrLongtidute());
                            if (addressList.get(i).getAddrLongtidute() != null) {
                                st_jing = addressList.get(i).getAddrLongtidute();
                            } else {
                                st_jing = "116.661144";
                            }
                            if (addressList.get(i).getAddrLatidute() != null) {
                                st_wei = addressList.get(i).getAddrLatidute();
                            } else {
                                st_wei = "40.136389";
                            }

                            // Null and empty coordinate strings both fall back to the defaults,
                            // checked one value at a time, so an address can end up with a real
                            // longitude and the default latitude.
                            if (st_jing.equals("")) {
                                st_jing = "116.661144";
                            }
                            if (st_wei.equals("")) {
                                st_wei = "40.136389";
                            }
                            SpUtil.getInstance(getActivity()).setValue("longitude", st_jing);
                            SpUtil.getInstance(getActivity()).setValue("latidute", st_wei);
                            // The label is rebuilt only when areaInfo is not null; otherwise
                            // adress keeps whatever it held before. The map address is preferred
                            // over the area as the prefix: areaInfo "A", an empty mapAddress and
                            // address "B" give "AB", while mapAddress "M" gives "MB".
                            if (addressList.get(i).areaInfo != null) {
                                String str_area, str_mapAddress, str_address;
                                if (TextUtils.isEmpty(addressList.get(i).areaInfo)) {
                                    str_area = "";
                                } else {
                                    str_area = addressList.get(i).areaInfo;
                                }
                                if (TextUtils.isEmpty(addressList.get(i).mapAddress)) {
                                    str_mapAddress = "";
                                } else {
                                    str_mapAddress = addressList.get(i).mapAddress;
                                }
                                if (TextUtils.isEmpty(addressList.get(i).address)) {
                                    str_address = "";
                                } else {
                                    str_address = addressList.get(i).address;
                                }
                                if (TextUtils.isEmpty(addressList.get(i).mapAddress)) {
                                    adress = str_area + str_address;
                                } else {
                                    adress = str_mapAddress + str_address;
                                }
                            }
                            break;
                        } else {
                            st_jing = "116.661144";
                            st_wei = "40.136389";
                            SpUtil.getInstance(getActivity()).setValue("longitude", st_jing);
                            SpUtil.getInstance(getActivity()).setValue("latidute", st_wei);
                            adress = "";
                        }
                    }

                }
                // Every branch that reaches this point reloads shops with the resolved
                // coordinates; any tab index other than 0 loads nothing.
                switch (index) {

                    case 0:
                        getVegetableShop(st_jing, st_wei);
                        break;

                }

            }

            @Override
            public void onFailure(Call<AddressVo> call, Throwable t) {
                // On failure no shop load runs; the page is released and rolled back, as in a
                // failed shop request.
                if (showProgress) {
                    hideAnim();
                }
                states = true;
                if (pageNoVegetable != 1) {
                    pageNoVegetable = pageNoVegetable - 1;
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Spreads the home modules over the screen: the banner when ads exist, the activity list, up
     * to six new goods (nine items show indexes 0 to 5), the floors and the two-column
     * recommendations. The loop keeps only the size of the last activity's objectUnionVOList, so
     * the activity block is hidden when that last entry is empty or there are no activities.
     * Finally it shows the scroll view and recomputes the height of the floor list.
     */
    private void refreshUI() {
        if (!ListUtils.isEmpty(home.advPosition.advList)) {
            initAd(home.advPosition.advList); //初始化广告
        }
        activtyAdapter.replaceAll(home.activityBeenList); //活动数据源
        if (home.recommendGoodslist.size() > 6) {
            newGoodsAdapter.replaceAll(home.recommendGoodslist.subList(0, 6));//拿前六个
        } else {
            newGoodsAdapter.replaceAll(home.recommendGoodslist);//不足六个直接显示
        }
        int size = 0;
        List<ActivityBean> activityBeenList = home.activityBeenList;
        for (ActivityBean activityBean: activityBeenList) {
            size = activityBean.objectUnionVOList.size();
        }
        if (size == 0) {
            activityLv.setVisibility(View.GONE);
            setVisible();
        }
        List<FloorIndex> floorList = home.floorList;
        mainAdapter.replaceAll(floorList);
        newGoodsAdapter1.replaceAll(home.relGoodsRecommedlist);
        recommendedGoods.setAdapter(newGoodsAdapter1);
        recommendedGoods.bindLinearLayout();
        home_scroll.setVisibility(View.VISIBLE);
        UIUtil.setListViewHeight(rv, 0, 0);
    }

    private void initAd(final List<AdvList> advList) {
        // Stores the ad count for the dot mapping and inflates one ImageView per ad, then passes
        // the views together with the ads to ADAdapter.
        ad_pageSize = advList.size();
        ArrayList<ImageView> views = new ArrayList<>();
        dotview.setNum(advList.size());//广告小点数量
        for (int i = 0; i < advList.size(); i++) {
            views.add((ImageView) getActivity().getLayoutInflater().inflate(R.layout.slider_banner_item, null));
        }
        ad_viewPager.setAdapter(new ADAdapter(mContext, views, advList)); //无限轮播
        ad_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are folded onto dots with a modulo: with 5 ads, page 250 gives dot 0 and
                // page 253 gives dot 3. The correction matters only for a negative remainder,
                // which Java's % returns for negative positions.
                int dotPosition = position % ad_pageSize;

                dotPosition = dotPosition < 0 ? dotPosition + ad_pageSize : dotPosition;

                dotview.setSelected(dotPosition);
                // Reports the new position so the handler's next advance continues from it;
                // handling this message also cancels any advance that was pending.
                ad_handler.sendMessage(Message.obtain(ad_handler, ADImageHandler.MSG_PAGE_CHANGED, position, 0));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses auto-advance by cancelling the pending advance, and returning to
                // idle schedules the next advance MSG_DELAY later.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        ad_handler.sendEmptyMessageDelayed(ADImageHandler.MSG_UPDATE_IMAGE, ADImageHandler.MSG_DELAY);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
                        break;
                }
            }
        });
        // Starts at page 250 so there are pages to swipe back to. The listener, added just before
        // this call, reports the jump, which sets the handler's currentItem to 250.
        ad_viewPager.setCurrentItem(250);

        // A background thread waits MSG_DELAY and then sends the first advance; a Handler accepts
        // messages from any thread and still handles them on its own looper thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ADImageHandler.MSG_DELAY);
                } catch (Exception ignored) {
                }
                ad_handler.sendEmptyMessage(ADImageHandler.MSG_UPDATE_IMAGE);
            }
        }).start();
    }

    /**
     * Fetches banner ads for the "appHome" position and builds the banner from the first element's
     * advList when that list is not empty. It runs at setup and at the start of each
     * pull-to-refresh, and both of its callbacks end the pull indicator.
     */
    private void initAdData() {
        Call<HomeAdVo> call = NetworkService.getInstance().getAPI().adList("appHome");
        call.enqueue(new Callback<HomeAdVo>() {
            @Override
            public void onResponse(Call<HomeAdVo> call, Response<HomeAdVo> response) {
                scrollRefresh.refreshComplete();
                HomeAdVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    homeAdbean = vo.data.get(0);
                    if (!ListUtils.isEmpty(homeAdbean.advList)) {
                        initAd(homeAdbean.advList); //初始化广告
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
     * Routes clicks from the views registered in initViewsAndEvents; the Bundle is created up
     * front, but only some cases fill it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.home_more_iv://更多服务
                // Moves to the next tab only while one exists: with a single title, size - 1 is 0,
                // so index never advances. Checking that button fires setRadioButton.
                if (!titleList.isEmpty() && index < titleList.size() - 1) {
                    index = index + 1;
                    ((RadioButton) myRadioGroup.getChildAt(index)).setChecked(true);//点击更多服务跳转到下一个分类
                }
                break;
            case R.id.textView10://点击位置
                // Guests go to the login screen with request code 22, while logged-in users open
                // address management with "xianshi" set to "1".
                if (!isLogin()) {
                    skipActForResult(LoginActivity.class, 22);
                } else {
                    bundle.putString("xianshi", "1");
                    skipActivity(AddressManagerActivity.class, bundle);
                }
                break;
            case R.id.home_search_iv:
                bundle.putInt("index", 3);
                skipActivity(GoodsSearchListActivity.class, bundle);
                break;
            case R.id.home_news://新消息

                skipActivity(HuanxinActivity.class);
                break;
        }
    }

    /**
     * MainClassifyAdapter calls this for each grid cell, and this method attaches a click listener
     * to that cell's view, with the label choosing the target. Screens that depend on location
     * receive the current coordinates as "longitude" and "latitude" at click time, so a later
     * address change is picked up. The follow and after-sales entries require login and otherwise
     * open the login screen; "location" is 1 for followed shops and 0 for followed goods. Labels
     * not listed do nothing.
     */
    @Override
    public void onClassifyClick(BaseAdapterHelper helper, final String item) {
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                switch (item) {


                    case "便民服务":
                        b.putString("longitude", st_jing);
                        b.putString("latitude", st_wei);
                        skipActivity(HandyServiceActivity.class, b);
                        break;
                    case "农贸市场":
                        b.putString("longitude", st_jing);
                        b.putString("latitude", st_wei);
                        skipActivity(MarketTradeActivity.class, b);
                        break;
                    case "专业市场":
                        b.putString("longitude", st_jing);
                        b.putString("latitude", st_wei);
                        skipActivity(MarketSpecialtyActivity.class, b);
                        break;
                    case "便利店":
                        b.putString("longitude", st_jing);
                        b.putString("latitude", st_wei);
                        skipActivity(ConvenienceStoreActivity.class, b);
                        break;
                    case "实时菜价":
                        b.putString("longitude", st_jing);
                        b.putString("latitude", st_wei);
                        skipActivity(CurrentPriceListActivity.class, b);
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
                    case "关注商品":
                        if (!isLogin()) {
                            skipActivity(LoginActivity.class);
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("location", 0);
                            skipActivity(MyConcernActivity.class, bundle1);
                        }
                        break;
                    case "售后":
                        if (!isLogin()) {
                            skipActivity(LoginActivity.class);
                        } else {

                            skipActivity(CoustomerServiceActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * A pull starts only when home_scroll itself can no longer scroll up, that is, when it sits at
     * the top; home_scroll is passed in place of the content view.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, home_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Ads reload on every pull, and their callback is what ends the refresh indicator on
        // success, because the success path of the shop load does not.
        initAdData();
        if (!isLogin()) {
            // Guests reload the shop list from page 1. Logged-in users clear all lists,
            // reset paging and re-resolve the address first.
            pageNoVegetable = 1;
            getVegetableShop(st_jing, st_wei);
        } else {
            dataMarket.clear();
            dataVegetable.clear();
            dataSpecialty.clear();
            pageNo = 1;
            pageNoVegetable = 1;
            getAdress(false);
        }
    }

    //滑动到底部时加载下一页
    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedY together with a nonzero scrollY means the view hit its bottom edge, and states
        // keeps a single page load in flight. The page counter rises before the request, for
        // example from 1 to 2, and the failure paths roll it back. Logged-in users resolve the
        // address first with the progress animation, and that callback loads the page.
        if (clampedY && scrollY != 0 && states) {
            states = false;
            refresh = true;
            switch (index) {

                case 0:
                    pageNoVegetable += 1;
                    if (!isLogin()) {
                        getVegetableShop(st_jing, st_wei);
                    } else {
                        getAdress(true);
                    }

                    break;

            }
        }
        // Reset on every call, so refresh is true only while this method is running.
        refresh = false;
    }
    //动态改变搜索框

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

        // Compares the scroll offset with the banner height. Within the banner, the title bar is
        // transparent over a full-screen status bar; past it, the bar turns white with dark status
        // bar content. With a height of 500, t = 300 gives the transparent style and t = 600 the
        // white one, while t exactly 500 matches neither branch and keeps the current style.
        if (t >= 0 && t < height) {
            title_bar_title.setVisibility(View.VISIBLE);
            setTextView();
            title_bar_title.setBackgroundResource(R.color.transparent);
            StatusBarUtil.fullScreen(activity);
        } else if (t > height) {
            textView10.setBackgroundResource(R.color.search);
            title_bar_title.setVisibility(View.VISIBLE);
            title_bar_title.setBackgroundResource(R.color.white);
            setTextViewSearch();
            StatusBarUtil.setColorFornt(activity, R.color.black, 0);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) onward, hence the version
            // check; the layout flag keeps the content drawn under the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            }
        }

    }

    //切换成白色标题栏下的搜索框样式
    private void setTextViewSearch() {
        // Styles the address label for the white bar. setCompoundDrawables draws using the
        // drawable's bounds, so the bounds are set to its minimum size first; padding values are
        // in pixels.
        textView10.setSingleLine(true);
        textView10.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView10.setBackgroundResource(R.drawable.search_view_shape);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_b);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView10.setCompoundDrawables(null, null, drawable, null);
        textView10.setTextColor(getResources().getColor(R.color.white));
        textView10.setCompoundDrawablePadding(4);
        textView10.setPadding(45, 1, 25, 1);
        // The search button gets a plain white background to match the white bar.
        homeSearchIv.setBackgroundColor(getResources().getColor(R.color.white));
    }

    //切换成透明标题栏下的样式
    private void setTextView() {
        // Styles for the transparent bar: the same text settings as setTextViewSearch but a
        // different arrow icon, and the search button uses its shaped background instead of plain
        // white.
        textView10.setSingleLine(true);
        textView10.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView10.setBackgroundResource(R.drawable.search_view_shape);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_w);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView10.setCompoundDrawables(null, null, drawable, null);
        textView10.setTextColor(getResources().getColor(R.color.white));
        textView10.setCompoundDrawablePadding(4);
        textView10.setPadding(45, 1, 25, 1);
        homeSearchIv.setBackground(getResources().getDrawable(R.drawable.search_button_shape));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mHandler stops the notice rotation and any pending setVisible run before the
        // views are unbound, so neither of them touches released views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    //导航高亮
    public void addHighLight() {

        // Fade-in and fade-out animations of 600 ms each, held at their end state and shared by
        // all guide pages.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // Shows four guide pages in order, highlighting the address label, the search icon, the
        // service grid and the shop list, each with its own overlay layout; "guide1" is the label
        // the library keys this guide on.
        NewbieGuide.with(this)
                .setLabel("guide1")
                .alwaysShow(true) // 总是显示
                .addGuidePage(GuidePage.newInstance().addHighLight(textView10).setLayoutRes(R.layout.view_guide_address).
                        setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(homeSearchIv).setLayoutRes(R.layout.view_guide_search)
                        .setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(mainGvClassify).setLayoutRes(R.layout.view_guide_seletytype)
                        .setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(new_dianpu).setLayoutRes(R.layout.view_guide_shoplv)
                        .setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation)).show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // KEEP_SILENT does nothing by itself, but the handler drops any queued advance before
        // handling it, which pauses the banner while the fragment is paused.
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
    }

    @Override
    public void onResume() {
        // Resumes the banner with an advance MSG_DELAY later, and resets shop paging and clears
        // the list so a later address reload starts from page 1. The first resume skips getAdress
        // because the tab setup has already started a load, and each later resume reloads the
        // address and then the shops. The label is refreshed from adress either way.
        super.onResume();
        title_bar_title.setVisibility(View.VISIBLE);
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_BREAK_SILENT);
        pageNoVegetable = 1;
        dataVegetable.clear();

        if (isFirstLoad == true) {
            getAdress(false);
        }
        isFirstLoad = true;


        if (!adress.equals("")) {
            textView10.setText("派送至：" + adress);
        } else {
            textView10.setText("搜索地址");
        }
    }

    /**
     * Auto-advances the banner. It reaches the fragment only through a weak reference and tracks
     * the pager position in currentItem, which the page listener keeps in sync through
     * MSG_PAGE_CHANGED.
     */
    private static class ADImageHandler extends Handler {
        static final int MSG_UPDATE_IMAGE = 1;
        static final int MSG_KEEP_SILENT = 2;
        static final int MSG_BREAK_SILENT = 3;
        static final int MSG_PAGE_CHANGED = 4;
        static final long MSG_DELAY = 3000;
        private int currentItem = 0;
        private WeakReference<HomeFragment> weakReference;

        ADImageHandler(WeakReference<HomeFragment> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been collected are ignored.
            HomeFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Every message first removes queued advances, so at most one MSG_UPDATE_IMAGE is
            // pending, and a pause, a resume or a page change each restart the countdown.
            if (fragment.ad_handler.hasMessages(MSG_UPDATE_IMAGE)) {
                fragment.ad_handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // Moves one page on from the last known position, for example from 250 to 251,
                    // and schedules the next advance. That page change comes back as
                    // MSG_PAGE_CHANGED, which cancels this schedule; the pager's return to idle
                    // then schedules the following advance.
                    currentItem++;
                    // ButterKnife sets bound view fields to null when it unbinds, so once the
                    // pager is gone no further advance is scheduled.
                    if (fragment.ad_viewPager == null || fragment.ad_handler == null) {
                        return;
                    }
                    fragment.ad_viewPager.setCurrentItem(currentItem);
                    fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    break;
                case MSG_BREAK_SILENT:
                    fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // Syncs with the pager so that user swipes are not undone by the next advance.
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }
}
