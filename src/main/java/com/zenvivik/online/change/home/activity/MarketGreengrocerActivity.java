/*
 * Shows a scrollable list of nearby shops in one of three categories (farmers' markets,
 * convenience supermarkets, specialty markets), fetched page by page using the longitude and
 * latitude from the launching intent. The integer index selects the active category. getAdress
 * dispatches to that category's fetch method, whose callback merges the page into the category's
 * list, and dianPuUi then pushes the list into the matching adapter. Over-scrolling past the
 * bottom of the ObservableScrollView raises that category's page counter and loads more.
 * Pull-to-refresh clears all three lists and reloads page one of the current category, and the
 * shared states flag blocks a second load-more until a response or failure arrives.
 */
package com.zenvivik.online.change.home.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.LoginActivity;
import com.zenvivik.online.MyConcernActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.adapter.MarketListAdapter;
import com.zenvivik.online.change.adapter.SpecialtyMarketAdapter;
import com.zenvivik.online.change.adapter.VegetableShopAndMarketListAdapter;
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.network.NetworkService;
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

//农贸市场/便民蔬菜 带滑动的界面
public class MarketGreengrocerActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrHandler, ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {


    private static final int SCANNIN_GREQUEST_CODE = 1;
    Unbinder unbinder;
    @BindView( R.id.home_scroll )
    ObservableScrollView home_scroll;
    @BindView( R.id.img_search )
    ImageView img_search;

    @BindView( R.id.home_more_iv )
    ImageView homeMoreIv;
    @BindView( R.id.titlebar_title )
    TextView titlebar_title;
    @BindView( R.id.line )
    View line;
    @BindView( R.id.back_btn )
    ImageView back_btn;
    @BindView( R.id.title_bar )
    RelativeLayout title_bar;
    //网格view
    @BindView( R.id.new_goods )
    NoScrollGridView newGoodsGv;
    //列表
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    @BindView( R.id.ll_tabbar_all )
    LinearLayout llTabbarAll;
    private RadioGroup myRadioGroup;
    @BindView( R.id.hs_tabbar )
    HorizontalScrollView hsTabbar;
    @BindView( R.id.ll_tabbar_content )
    LinearLayout llTabbarContent;
    //加载中的控件
    @BindView( R.id.loading_view )
    LinearLayout loadingView;
    //刷新的控件
    @BindView( R.id.scroll_refresh )
    PtrClassicFrameLayout scrollRefresh;
    /**
     * Tab captions. setRadioButton matches each checked button's tag against these exact strings,
     * so a caption changed here must also change in its switch cases.
     */
    List<String> titleList;

    /**
     * 农贸市场
     */

    MarketListAdapter marketListAdapter;
    /**
     * Accumulates every loaded page of market results. It is cleared on pull-to-refresh and copied
     * into marketListAdapter by dianPuUi.
     */
    public List<MarketIntoBean> dataMarket = new ArrayList<>();

    /**
     * 便民超市
     */

    VegetableShopAndMarketListAdapter vegetableShopAdapter;
    private VegetableShopBean vegetableShopBean;
    public List<VegetableIntoBean> dataVegetable = new ArrayList<>();

    /**
     * 专业市场
     */

    SpecialtyMarketAdapter specialtyMarketAdapter;
    private SpecialtyMarketBean specialtyMarketBean;
    public List<SpecialtyIntoBean> dataSpecialty = new ArrayList<>();

    private MarketBean marketBean;
    /**
     * Latest request per category, kept so onDestroy can cancel whichever ones are still pending.
     */
    private Call<MarketBean> marketCall;
    private Call<VegetableShopBean> vegetableCall;
    private Call<SpecialtyMarketBean> specialtyCall;
    private int height;
    /**
     * One 1-based page counter per category, so switching tabs keeps each category's paging
     * position.
     */
    private int pageNo = 1;
    private int pageNoVegetable = 1;
    private int pageNoSpecialty = 1;
    /**
     * Page size sent with every request in all three categories.
     */
    private int pageSize = 10;
    private int index; //0农贸市场  1便民蔬菜 2 专业市场
    /**
     * Set to true only while onScrollOverListener runs. When true, the emptiness checks before
     * fetching request data even if the list already holds some.
     */
    private boolean refresh = false;

    /**
     * True when no load-more is waiting for its result. onScrollOverListener clears it, and every
     * response or non-cancelled failure sets it back.
     */
    private boolean states = true;
    /**
     * Default coordinates, replaced in initViewsAndEvents by the launching intent's extras.
     */
    private String longitude = "116.661144";  //经度
    private String latitude = "40.136389"; //纬度

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_greengrocer;
    }

    @Override
    public void initViewsAndEvents() {
        line.setVisibility( View.GONE );
        titlebar_title.setText( "逛逛市场" );


        // The intent must carry extras. If getExtras() returns null the next line throws, and a
        // missing key sets the coordinate field to null.
        Bundle bundle = getIntent().getExtras();
        longitude = bundle.getString( "longitude" );
        latitude = bundle.getString( "latitude" );


        // Installs the pull-to-refresh header and makes this activity the refresh handler.
        MyHeader();
        //scrollView滑动到顶部
        home_scroll.smoothScrollTo( 0, 0 );
        /**
         * tabbar的标签
         */
        titleList = new ArrayList<>();//0==农贸市场 1==便民超市 2==专业市场
        titleList.add( "农贸市场" );
        titleList.add( "便民超市" );
        titleList.add( "专业市场" );
        //隐藏tabbar
        llTabbarAll.setVisibility( View.GONE );

        /**
         * 便民蔬菜的信息界面
         */
        index = 1;
        new_dianpu.setAdapter( vegetableShopAdapter );
        //网络抓取
        if (dataVegetable.size() == 0 || refresh) {
            // Index 1 means the supermarket list loads first. The enqueued callback runs later, by
            // which time the adapters created below exist for dianPuUi to fill.
            getAdress(false);
        }
        initScrollListener();


        // Each adapter starts from its category's current list, and dianPuUi replaces its contents
        // after every response.
        specialtyMarketAdapter = new SpecialtyMarketAdapter( mContext );
        specialtyMarketAdapter.replaceAll( dataSpecialty );

        marketListAdapter = new MarketListAdapter( mContext );
        marketListAdapter.replaceAll( dataMarket );

        vegetableShopAdapter = new VegetableShopAndMarketListAdapter( mContext );
        vegetableShopAdapter.replaceAll( dataVegetable );
        // The supermarket adapter is shown first, matching index 1.
        new_dianpu.setAdapter( vegetableShopAdapter );

    }


    /**
     * Builds one horizontal RadioButton per titleList entry inside ll_tabbar_content and tags each
     * button with its caption so setRadioButton can identify it. Checking the first button at the
     * end fires the listener, which selects category 0 and fetches it if its list is empty.
     */
    private void initTabbar() {
        //左滑tab
        hsTabbar = findViewById( R.id.hs_tabbar );
        llTabbarContent = findViewById( R.id.ll_tabbar_content );
        myRadioGroup = new RadioGroup( this );
        myRadioGroup.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        myRadioGroup.setOrientation( LinearLayout.HORIZONTAL );
        llTabbarContent.addView( myRadioGroup );
        for (int i = 0; i < titleList.size(); i++) {
            String channel = titleList.get( i );
            RadioButton radio = new RadioButton( this );
            // 去掉系统自带的按钮
            radio.setButtonDrawable( android.R.color.transparent );
            // Every tab button gets a fixed height of 90 pixels and a layout weight of 16.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, 90, 16F );
            radio.setLayoutParams( l );
            radio.setPadding( 30, 10, 10, 10 );
            radio.setTextSize( 18 );
            radio.setGravity( Gravity.CENTER_VERTICAL );
            radio.setText( channel );
            radio.setTag( channel );
            myRadioGroup.addView( radio );
        }
        // Fires on every check change, including the programmatic check of the first button below.
        myRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRadioButton( group );
            }
        } );
        if (!titleList.isEmpty()) {
            RadioButton radioButton = (RadioButton) myRadioGroup.getChildAt( 0 );
            radioButton.setChecked( true );
        }
    }


    //界面切换的说设置样式
    private void setRadioButton(RadioGroup group) {
        // Applies the radiobutton_textcolor state list to the checked button, then maps its tag to
        // a category: it sets index, swaps the list's adapter, and fetches only when that list is
        // empty or refresh is set. Returning to a loaded tab therefore reuses its cached data, and
        // an unmatched tag changes nothing.
        int radioButtonId = group.getCheckedRadioButtonId();
        //根据ID获取RadioButton的实例
        RadioButton rb = (RadioButton) group.findViewById( radioButtonId );
        ColorStateList csl = getResources().getColorStateList( R.color.radiobutton_textcolor );
        rb.setTextColor( csl );
        String  text = (String) rb.getTag();
        switch (text) {
            case "农贸市场":
                index = 0;
                new_dianpu.setAdapter( marketListAdapter );
                //网络抓取
                if (dataMarket.size() == 0||refresh) {
                    getAdress(false);
                }
                break;
            case "便民超市":
                index = 1;
                new_dianpu.setAdapter( vegetableShopAdapter );
                //网络抓取
                if (dataVegetable.size() == 0|| refresh) {
                    getAdress(false);
                }
                break;
            case "专业市场":
                index = 2;
                new_dianpu.setAdapter( specialtyMarketAdapter );
                //网络抓取
                if (dataSpecialty.size() == 0 || refresh) {
                    getAdress(false);
                }
                break;

            default:
                break;
        }
    }

    private void initScrollListener() {
        // Routes scroll and over-scroll events back to this activity, where onScrollOverListener
        // drives load-more.
        home_scroll.setScrollListener( this );
        home_scroll.setScrollOverListener( this );
    }


    //获取农贸市场的数据
    private void getDianPu(String jing, String wei) {
        // Shows the loading animation, requests page pageNo of the market list for the given
        // coordinates, and stores the Call so onDestroy can cancel it.
        startAnim();
        Call<MarketBean> call = NetworkService.getInstance().getAPI().getMarketDianPu( pageNo + "", pageSize + "", jing, wei, "" );
        marketCall = call;

        call.enqueue( new Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {
                states = true;
                marketBean = response.body();
                // A null body only hides the animation and returns, leaving the list and pageNo as
                // they are.
                if (marketBean == null) {
                    hideAnim();
                    return;
                }
                // A non-empty list means this is a follow-up page. A page with data is appended;
                // an empty page steps pageNo back so the next scroll asks for the same page again.
                // Example: page 3 returns nothing, pageNo drops to 2, and the next bottom
                // over-scroll raises it to 3 again.
                if (dataMarket != null && dataMarket.size() > 0) {
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        dataMarket.addAll( marketBean.data );
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showToast( "暂无更多数据" );
                    }
                    new_dianpu.setVisibility( View.VISIBLE );
                    loadingView.setVisibility( View.GONE );
                } else {
                    // An empty list means a first load. If the result is also empty, the list is
                    // hidden and loadingView is shown in its place.
                    dataMarket.clear();
                    if (marketBean.data != null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility( View.VISIBLE );
                        loadingView.setVisibility( View.GONE );
                        dataMarket.addAll( marketBean.data );
                    } else {
                        new_dianpu.setVisibility( View.GONE );
                        loadingView.setVisibility( View.VISIBLE );

                    }
                }
                hideAnim();
                // Pushes the merged list into the adapter of whichever category index selects at
                // this moment.
                dianPuUi();
            }

            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                // A cancelled call, as made by onDestroy, returns here without touching views,
                // states or the page counter.
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Undoes the increment made for the failed page, but never drops below page 1.
                if (pageNo != 1) {
                    pageNo--;
                }
            }
        } );

    }

    //获取便民超市的数据
    private void getVegetableShop(String jing, String wei) {
        // Same flow as getDianPu but for supermarkets, paged by pageNoVegetable. The fixed string
        // arguments are sent unchanged with every request.
        startAnim();
        Call<VegetableShopBean> call = NetworkService.getInstance().getAPI().getVegetableShopPriceAll("storeSales", "desc", "", jing, wei, pageNoVegetable + "", pageSize + "", "1");
        vegetableCall = call;

        call.enqueue( new Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
                states = true;
                vegetableShopBean = response.body();
                if (vegetableShopBean == null) {
                    hideAnim();
                    return;
                }
                // Appends the page, or rolls pageNoVegetable back on an empty page, exactly as the
                // market callback does.
                if (dataVegetable != null && dataVegetable.size() > 0) {
                    if (vegetableShopBean.data != null && vegetableShopBean.data.size() > 0) {
                        dataVegetable.addAll( vegetableShopBean.data );
                    } else {
                        if (pageNoVegetable > 1) {
                            pageNoVegetable--;
                        }
                        showToast( "暂无更多数据" );
                    }
                    new_dianpu.setVisibility( View.VISIBLE );
                    loadingView.setVisibility( View.GONE );
                } else {
                    dataVegetable.clear();
                    if (vegetableShopBean.data != null && vegetableShopBean.data.size() > 0) {
                        new_dianpu.setVisibility( View.VISIBLE );
                        loadingView.setVisibility( View.GONE );
                        dataVegetable.addAll( vegetableShopBean.data );
                    } else {
                        new_dianpu.setVisibility( View.GONE );
                        loadingView.setVisibility( View.VISIBLE );

                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                states = true;
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Rolls back the supermarket page counter after a failed follow-up page.
                if (pageNoVegetable != 1) {
                    pageNoVegetable--;
                }
            }
        } );

    }

    //获取专业商城的数据
    private void getSpecialtyMarket(String jing, String wei) {
        // Same flow for specialty markets, paged by pageNoSpecialty, with a constant last
        // argument.
        startAnim();
        Call<SpecialtyMarketBean> call = NetworkService.getInstance().getAPI().getSpecialtyMarket( pageNoSpecialty + "", pageSize + "", jing, wei, "SM" );
        specialtyCall = call;

        call.enqueue( new Callback<SpecialtyMarketBean>() {
            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {
                states = true;
                specialtyMarketBean = response.body();
                if (specialtyMarketBean == null) {
                    hideAnim();
                    return;
                }

                // Same append-or-roll-back rule as the other two categories, applied to
                // dataSpecialty.
                if (dataSpecialty != null && dataSpecialty.size() > 0) {
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        dataSpecialty.addAll( specialtyMarketBean.data );
                    } else {
                        if (pageNoSpecialty > 1) {
                            pageNoSpecialty--;
                        }
                        showToast( "暂无更多数据" );
                    }
                    new_dianpu.setVisibility( View.VISIBLE );
                    loadingView.setVisibility( View.GONE );
                } else {
                    dataSpecialty.clear();
                    if (specialtyMarketBean.data != null && specialtyMarketBean.data.size() > 0) {
                        new_dianpu.setVisibility( View.VISIBLE );
                        loadingView.setVisibility( View.GONE );
                        dataSpecialty.addAll( specialtyMarketBean.data );
                    } else {
                        new_dianpu.setVisibility( View.GONE );
                        loadingView.setVisibility( View.VISIBLE );
                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<SpecialtyMarketBean> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                hideAnim();
                scrollRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                states = true;
                // Unlike the other two failure handlers, states is reset after the cancel call
                // here. The end state is the same.
                if (pageNoSpecialty != 1) {
                    pageNoSpecialty--;
                }
            }
        } );


    }

    private void dianPuUi() {

        // Refreshes only the active category's adapter, so an index outside 0 to 2 leaves every
        // adapter unchanged. setFocusable(false) stops the list from taking focus.
        if (index == 0) {
            marketListAdapter.replaceAll( dataMarket );
            new_dianpu.setFocusable( false );
        } else if (index == 1) {
            vegetableShopAdapter.replaceAll( dataVegetable );
            new_dianpu.setFocusable( false );
        } else if (index == 2) {
            specialtyMarketAdapter.replaceAll( dataSpecialty );
            new_dianpu.setFocusable( false );
        }
    }

    /**
     * Starts the fetch for the active category with the stored coordinates. An index other than 0,
     * 1 or 2 starts no request.
     */
    public void getAdress(boolean model) {
        switch (index) {
            case 0:
                getDianPu( longitude, latitude );
                break;
            case 1:
                getVegetableShop( longitude, latitude );
                break;
            case 2:
                getSpecialtyMarket( longitude, latitude );
                break;
        }
    }


    /**
     * Back closes the screen. Search opens GoodsSearchListActivity with the active category and
     * coordinates. The more icon moves to the next tab.
     */
    @OnClick({R.id.back_btn, R.id.img_search, R.id.home_more_iv,R.id.img_scan})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search:
                bundle.putInt( "index", index );
                bundle.putString( "longitude", longitude );
                bundle.putString( "latitude", latitude );
                skipActivity( GoodsSearchListActivity.class, bundle );
                break;
            case R.id.home_more_iv:
                // Advances only when the tab bar exists and a later tab remains. Example: with
                // three titles and index 1, 2 > 1, so index becomes 2, and checking that button
                // runs setRadioButton, which fetches if needed.
                if (myRadioGroup != null && !titleList.isEmpty() && titleList.size() - 1 > index) {
                    index++;

                    RadioButton radioButton = (RadioButton) myRadioGroup.getChildAt( index );
                    radioButton.setChecked( true );
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions 2 and 3 send a logged-out user to LoginActivity; otherwise they open
        // MyConcernActivity with location 0 or 1. Positions 4 to 7 only show their number in a
        // toast, and other positions do nothing.
        switch (i) {
            case 2:
                if (!isLogin()) {//判断是否登录
                    skipActivity( LoginActivity.class );
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt( "location", 0 );
                skipActivity( MyConcernActivity.class, bundle1 );
                break;
            case 3:
                if (!isLogin()) {//判断是否登录
                    skipActivity( LoginActivity.class );
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt( "location", 1 );
                skipActivity( MyConcernActivity.class, bundle );
                break;
            case 4:
                showToast( "4" );
                break;
            case 5:
                showToast( "5" );
                break;
            case 6:
                showToast( "6" );
                break;
            case 7:
                showToast( "7" );
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests home_scroll instead of the passed content view, so a pull-down starts a refresh
        // only while the scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown( frame, home_scroll, header );
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Ends the header animation at once; the fetch started below shows its own loading
        // animation.
        scrollRefresh.refreshComplete();
        // All three lists and counters are reset, but only the active category reloads now. The
        // other categories refetch when their tab is chosen, because their lists are empty.
        dataMarket.clear();
        dataVegetable.clear();
        dataSpecialty.clear();
        pageNo = 1;
        pageNoVegetable = 1;
        pageNoSpecialty = 1;
        getAdress(false);
    }


    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX,
                                     boolean clampedY) {
        // clampedY with a non-zero scrollY means the scroll view hit its bottom edge. The states
        // check lets only one load-more start until its response or failure arrives.
        if (clampedY && scrollY != 0) {
            if (states) {
                states = false;
                refresh = true;
                // Example: on the market tab with pageNo 2, pageNo becomes 3 and page 3 is
                // requested; an empty or failed result sets it back to 2.
                switch (index) {
                    case 0:
                        pageNo++;
                        getAdress( true );
                        break;
                    case 1:
                        pageNoVegetable++;
                        getAdress( true );
                        break;
                    case 2:
                        pageNoSpecialty++;
                        getAdress( true );
                        break;
                }
            }
        }
        // Reset on every call, so refresh is true only while this handler runs.
        refresh = false;
    }

    @Override
    public void onScrollListener(int l, int t, int oldl, int oldt) {

    }


    /**
     * Creates the custom pull header and registers it with scroll_refresh as both the header view
     * and a UI handler, then makes this activity the PtrHandler. The header's title-bar callbacks
     * have empty bodies, and horizontal drags do not start a refresh.
     */
    private MyPtrHeader MyHeader() {
        MyPtrHeader header = new MyPtrHeader( mContext );
        header.setHideTitleBarListener( new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void hdeTitleBar() {
            }

            @Override
            public void showTitleBar() {
            }
        } );
        scrollRefresh.setHeaderView( header );
        scrollRefresh.addPtrUIHandler( header );
        scrollRefresh.setPtrHandler( this );
        scrollRefresh.disableWhenHorizontalMove( true );
        return header;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Binds the @BindView fields and the @OnClick handler to this activity's views. The
        // binding is released through unbinder in onDestroy.
        unbinder = ButterKnife.bind( this );
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so their failure callbacks return early at the isCanceled check
        // instead of updating a closing screen.
        if (marketCall != null) {
            marketCall.cancel();
        }
        if (vegetableCall != null) {
            vegetableCall.cancel();
        }
        if (specialtyCall != null) {
            specialtyCall.cancel();
        }
        super.onDestroy();
        // Releases the ButterKnife bindings after super.onDestroy, as the last step of teardown.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
