/*
 * Shows the detail screen for one goods item. It reads the goods, market and store ids, price,
 * title, image path, coordinates and a type flag from the launching intent's extras, then fills
 * the header, two embedded web pages and two lists. initViewsAndEvents sets the order: it finishes
 * both page query strings before either WebView loads them, builds the tab bar, hands the shared
 * data lists to the adapters, and then starts the shop-list request and the goods-detail request.
 * The detail response fills the description, price, unit and platform price list. Shop-list
 * responses add pages to dataMarket, dataVegetable or dataSpecialty, chosen by index, and
 * overscrolling at the bottom requests the next page.
 */
package com.zenvivik.online.change.home.activity;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.GoodsImgAdapter;
import com.zenvivik.online.change.adapter.MarketListAdapter;
import com.zenvivik.online.change.adapter.SpecialtyMarketAdapter;
import com.zenvivik.online.change.adapter.VegetableShopAndMarketListAdapter;
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.change.home.adapter.MarketPlatformListAdapter;
import com.zenvivik.online.change.home.bean.MardetGoodsDetailsVo;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;
import com.zenvivik.online.change.home.bean.TypeAndValue;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.ObservableScrollView;
import com.zenvivik.online.widget.wheel.ProgressBarWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品详情新页面
 */
public class GoodsDetailNewActivity extends BaseActivity implements ObservableScrollView.ScrollListener, ObservableScrollView.ScrollOverListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.home_more_iv)
    ImageView homeMoreIv;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    /**
     * Hosts the WebView built in vegetablesWebView; the price-details tab hides it.
     */
    @BindView(R.id.web_detail)
    FrameLayout web_detail;
    @BindView(R.id.item_goods_list_icon)
    SimpleDraweeView sdv_icon;
    /**
     * Shows whichever adapter was set last: the platform price list, or the mobile-body entries
     * from the detail response.
     */
    @BindView(R.id.lv_platform)
    NoScrollListView lv_platform;
    /**
     * Hosts the WebView built in setupWebView, which loads the price-chart page.
     */
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    private ProgressBarWebView webView;
    /**
     * Shop list whose adapter and data list follow index; the shop responses show or hide it
     * depending on whether any rows came back.
     */
    @BindView(R.id.new_dianpu)
    NoScrollListView new_dianpu;
    /**
     * Sends overscroll events to onScrollOverListener, which drives paging of the shop list.
     */
    @BindView(R.id.home_scroll)
    ObservableScrollView home_scroll;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    /**
     * Container that initTabbar fills with its radio group.
     */
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    /**
     * Container that initTabbarTwo fills with its radio group.
     */
    @BindView(R.id.ll_tabbar_two)
    LinearLayout llTabbarTwo;
    /**
     * Relative image path from the extras; the site host is prepended before it is loaded into
     * sdv_icon.
     */
    private String imgUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_goods_detail;
    }

    /**
     * Base of the price-chart page; initViewsAndEvents appends the id and marketId query, so that
     * must happen before setupWebView loads it.
     */
    private String url = "http://www.shop.example/portal/apps/b2c/weixin/priceChart1.jsp?";
    /**
     * Base of the vegetable-info page; initViewsAndEvents appends only the id query before
     * vegetablesWebView loads it.
     */
    private String vegetablesUrl = "http://www.shop.example/portal/apps/b2c/weixin/detailVegeInfo.jsp?";
    /**
     * Holds whichever radio group was built last, because initTabbarTwo and initTabbar both assign
     * it; onViewClicked picks children out of it by index.
     */
    private RadioGroup myRadioGroup;
    List<String> twoList;
    List<String> titleList;
    GoodsImgAdapter vegetableAdapter;
    VegetableShopAndMarketListAdapter vegetableShopAdapter;
    MarketListAdapter marketListAdapter;
    SpecialtyMarketAdapter specialtyMarketAdapter;
    MarketPlatformListAdapter platformAdapter;
    //下标
    private int index = 1;
    /**
     * Set to true while a bottom overscroll is being handled; setRadioButton reads it to decide
     * whether to fetch shops again.
     */
    private boolean refresh = false;
    /**
     * True when no shop-list request is pending; onScrollOverListener clears it, and every
     * shop-list callback sets it back to true.
     */
    private boolean states = true;
    /**
     * Default coordinates; initViewsAndEvents overwrites both with the extras even when those are
     * absent.
     */
    private String longitude = "116.661144";
    private String latitude = "40.136389";
    /**
     * marketId and storeId stay empty unless the extras carry a non-empty value, and are sent as
     * they are in the detail request.
     */
    private String marketId ="";
    private String storeId="";
    private String libraryGoodsId ="";
    private VegetableShopBean vegetableShopBean;
    /**
     * Kept so onDestroy can cancel a detail request that is still pending.
     */
    private Call<MardetGoodsDetailsVo> detailCall;
    /**
     * Kept so onDestroy can cancel a vegetable-shop request that is still pending.
     */
    private Call<VegetableShopBean> vegetableCall;
    /**
     * Pages collected for index 0, 1 and 2 in turn; dianPuUi hands each list to its adapter.
     */
    public List<MarketIntoBean> dataMarket = new ArrayList<MarketIntoBean>();
    public List<VegetableIntoBean> dataVegetable = new ArrayList<VegetableIntoBean>();
    public List<SpecialtyIntoBean> dataSpecialty = new ArrayList<SpecialtyIntoBean>();
    private MarketBean marketBean;
    private SpecialtyMarketBean specialtyMarketBean;
    /**
     * One page counter per index. Each rises on a bottom overscroll and drops back when that page
     * fails, but never below 1. RequestNet applies detail data only while pageNo is 1.
     */
    private int pageNo=1;
    private int pageNoVegetable=1;
    private int pageNoSpecialty=1;
    /**
     * 0 adds the price-details tab; 1 gives every tab in initTabbarTwo an icon drawable.
     */
    private int type;
    private int pageSize=10;
    /**
     * Detail items from the last successful response; only the first element is displayed.
     */
    private List<MarketGoodsDetails> detailsList;
    private ProgressBarWebView vegetablesWebView;
    private List<MarketGoodsDetails> platformList = new ArrayList<>();
    /**
     * Mobile-body entries of the first detail item, which vegetableAdapter displays.
     */
    private List<TypeAndValue> vegetableList = new ArrayList<>();


    /**
     * Runs the screen setup in a fixed order: extras, page addresses, tabs, adapters, WebViews,
     * then the two network requests.
     */
    @Override
    public void initViewsAndEvents() {
        img_search.setVisibility(View.GONE);
        homeMoreIv.setVisibility(View.GONE);

        // Starts the page at the top of the scroll view.
        home_scroll.smoothScrollTo(0, 0);
        // The extras are required here, since every value below is read from them.
        Bundle bundle = getIntent().getExtras();
      // The price and title from the extras show at once; a successful detail response later
      // overwrites the price.
      if (bundle.getString("price")!=null){
          tvGoodsPrice.setText(bundle.getString("price"));
      }

      if (bundle.getString("title")!=null){
          titlebar_title.setText(bundle.getString("title"));
      }
        longitude =bundle.getString("longitude");
        latitude=bundle.getString("latitude");

        // Only a non-empty id replaces the empty default.
        if(bundle.getString("marketId")!=null&&!"".equals(bundle.getString("marketId"))){
            marketId=bundle.getString("marketId");
        }
        if(bundle.getString("storeId")!=null&&!"".equals(bundle.getString("storeId"))){
            storeId=bundle.getString("storeId");
        }
        libraryGoodsId=bundle.getString("libraryGoodsId");
        imgUrl=bundle.getString("GoodsImage");
        type = bundle.getInt("type");

        // Example: libraryGoodsId "42" with the default empty marketId appends "id=42&marketId="
        // to the chart address.
        url=url+"id="+libraryGoodsId+"&marketId="+marketId;
        Log.e("价格折线图==",url+"");
        vegetablesUrl=vegetablesUrl+"id="+libraryGoodsId;
        if (!TextUtils.isEmpty(imgUrl)) {
            // The image path is relative, so it is prefixed with the host before parsing.
            sdv_icon.setImageURI(Uri.parse("http://www.shop.example"+imgUrl));
        }

        // Type 0 produces two tabs, price details followed by goods intro; any other type produces
        // only the intro tab.
        twoList = new ArrayList<String>();
        if(type == 0){
            twoList.add("价格详情");
        }
        twoList.add("商品介绍");
        // Building the tabs checks the first button, which already runs setRadioButton once here.
        initTabbarTwo();

        // Holds a single shop tab; onViewClicked uses its size as the upper bound for index.
        titleList = new ArrayList<String>();
        titleList.add("邻里小店");

        initScrollListener();
        // Each adapter receives its shared list now, and dianPuUi refreshes it after every page;
        // new_dianpu starts on vegetableShopAdapter to match the initial index of 1.
        specialtyMarketAdapter = new SpecialtyMarketAdapter(mContext);
        specialtyMarketAdapter.replaceAll(dataSpecialty);
        vegetableShopAdapter = new VegetableShopAndMarketListAdapter(mContext);
        vegetableShopAdapter.replaceAll(dataVegetable);
        marketListAdapter = new MarketListAdapter(mContext);
        marketListAdapter.replaceAll(dataMarket);
        new_dianpu.setAdapter(vegetableShopAdapter);
        vegetableAdapter=new GoodsImgAdapter(mContext);
        platformAdapter=new MarketPlatformListAdapter(mContext);
        platformAdapter.replaceAll(platformList);
        lv_platform.setAdapter(platformAdapter);
        // Both WebViews are created before the requests start. getAdress loads page 1 of the shop
        // list for the current index, and RequestNet(true) fetches the detail with the loading
        // animation.
        vegetablesWebView();
        setupWebView();
        getAdress(false);
        RequestNet(true);
    }
    /**
     * Builds the tab row in llTabbarTwo with one RadioButton per twoList entry. Each button has no
     * visible radio mark, is half of UIUtil.getWidth() wide and 90 px tall, and is tagged with its
     * label so that setRadioButton can switch on the tag.
     */
    private void initTabbarTwo() {

        int width = UIUtil.getWidth();

        myRadioGroup=new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        llTabbarTwo.addView(myRadioGroup);
        for(int i=0;i<twoList.size();i++){
            String channel = twoList.get(i);
            RadioButton radio=new RadioButton(this);
            radio.setButtonDrawable(android.R.color.transparent);
            LinearLayout.LayoutParams l =new LinearLayout.LayoutParams(
                    width/2, 90, Gravity.CENTER_VERTICAL);
            radio.setLayoutParams(l);
            radio.setPadding(10,10,10,10);
            //设置字体大小
            radio.setTextSize(18);
            //设置垂直居中，默认是也居中
            radio.setGravity(Gravity.CENTER);
            radio.setText(channel);
            radio.setTag(channel);
            // Type 1 swaps the transparent button drawable for an icon.
            if(type==1){
                radio.setButtonDrawable(R.mipmap.icon_vegetables);
            }
            myRadioGroup.addView(radio);
        }
        myRadioGroup.setPadding(1,0,0,0);

        // The listener is attached before the first button is checked, so that initial check also
        // runs setRadioButton.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRadioButton(group);
            }
        });
        if(!twoList.isEmpty()){
            RadioButton rb = (RadioButton)myRadioGroup.getChildAt(0);
            rb.setChecked(true);
        }
    }

    /**
     * Builds the same kind of tab row from titleList in llTabbarContent, using wrap-content
     * widths; it also replaces myRadioGroup.
     */
    private void initTabbar() {
        myRadioGroup=new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        llTabbarContent.addView(myRadioGroup);
        for(int i=0;i<titleList.size();i++){
            String channel = titleList.get(i);
            RadioButton radio=new RadioButton(this);
            radio.setButtonDrawable(android.R.color.transparent);
            LinearLayout.LayoutParams l =new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
            radio.setLayoutParams(l);
            radio.setPadding(30,10,10,10);
            //设置字体大小
            radio.setTextSize(18);
            //设置垂直居中
            radio.setGravity(Gravity.CENTER_VERTICAL);
            radio.setText(channel);
            radio.setTag(channel);
            myRadioGroup.addView(radio);
        }

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRadioButton(group);
            }
        });
        if(!titleList.isEmpty()){
            RadioButton rb = (RadioButton)myRadioGroup.getChildAt(0);
            rb.setChecked(true);
        }
    }

    /**
     * Creates the vegetable-info WebView in web_detail with JavaScript enabled and zoom allowed
     * but its on-screen buttons hidden, then loads vegetablesUrl, which must already carry its id.
     */
    private void vegetablesWebView() {
        vegetablesWebView = new ProgressBarWebView(this);
        web_detail.addView(vegetablesWebView);
        WebSettings webSettings = vegetablesWebView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //适应分辨率
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        vegetablesWebView.getSettings().setSupportZoom(true);
        vegetablesWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //打开网页时不调用系统浏览器， 而是在本WebView中显示
        vegetablesWebView.setWebViewClient(new WebViewClient() {
            // Loading the link here and returning true keeps each navigation inside this WebView
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // 加载需要显示的网页
        vegetablesWebView.loadUrl(vegetablesUrl);
    }

    /**
     * Same WebView setup as vegetablesWebView, but placed in mWebContainer and loading the
     * price-chart url.
     */
    private void setupWebView() {
        webView = new ProgressBarWebView(this);
        mWebContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //适应分辨率
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //打开网页时不调用系统浏览器， 而是在本WebView中显示
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // 加载需要显示的网页
        webView.loadUrl(url);
    }


    /**
     * Fetches the goods detail for marketId, storeId and libraryGoodsId. isFirstLoad only decides
     * whether the loading animation is started and stopped.
     */
    private void RequestNet(final boolean isFirstLoad) {

        Map<String, String> params = new HashMap<>();
        params.put("marketId", marketId);
        params.put("storeId", storeId);
        params.put("libraryGoodsId", libraryGoodsId);

        if (isFirstLoad) {
            startAnim();
        }
        Call<MardetGoodsDetailsVo> call = NetworkService
                .getInstance().getAPI().getGoodsDetail(params);
        // Stored so onDestroy can cancel it.
        detailCall = call;
        call.enqueue(new retrofit2.Callback<MardetGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<MardetGoodsDetailsVo> call, Response<MardetGoodsDetailsVo> response) {

                if (isFirstLoad) {
                    hideAnim();
                }

                // Retrofit gives a null body for an error status or an unparsable reply, which is
                // reported as an aborted request.
                MardetGoodsDetailsVo vo = response.body();
                if (vo == null) {

                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // A result of 1 means success; any other value shows the server's message.
                if (vo.result == 1) {
                    if (pageNo == 1) {

                        // The first detail item fills the header. lv_platform then switches to
                        // vegetableAdapter, so the mobile-body entries replace the platform list
                        // whichever tab is checked.
                        if (vo.data!=null&&vo.data.size()>0) {
                            detailsList = vo.data;
                            setData(detailsList);
                            vegetableList=detailsList.get(0).getMobileBody();
                            lv_platform.setAdapter(vegetableAdapter);
                            if (vegetableList!=null&&vegetableList.size()>0) {
                                vegetableAdapter.replaceAll(vegetableList);
                            }
                        }
                        // The platform list is replaced only when the reply has entries; an empty
                        // reply leaves the previous list in place.
                        if(vo.marketPriceList!=null&&vo.marketPriceList.size()>0){
                            platformList = vo.marketPriceList;
                            setPlatformData(platformList);
                        }
                    }

                } else {

                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MardetGoodsDetailsVo> call, Throwable t) {

                // A failure only stops the animation and logs; the screen keeps whatever it
                // already shows.
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void setPlatformData(List<MarketGoodsDetails> platformList) {
        platformAdapter.replaceAll(platformList);
    }

    /**
     * Fills the description as HTML, the current price and the unit from the first item. Example:
     * unit "kg" gives "元/kg", while a null or empty unit gives the default "元/斤".
     */
    private void setData(List<MarketGoodsDetails> detailsList) {
        MarketGoodsDetails bean =detailsList.get(0);
        tv_detail.setText(Html.fromHtml(bean.getGoodsBody()+""));
        String price = bean.getCurrentGoodsPrice()+"";
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        tvGoodsPrice.setText(price);
        tvUnit.setText((!TextUtils.isEmpty(bean.unit) ? "元/"+bean.unit : "元/斤"));
    }

    /**
     * Runs on every check change. It colors the checked button from radiobutton_textcolor and then
     * switches on the button's tag.
     */
    private void setRadioButton(RadioGroup group){
        int radioButtonId = group.getCheckedRadioButtonId();
        //根据ID获取RadioButton的实例
        RadioButton rb = (RadioButton)group.findViewById(radioButtonId);
        ColorStateList csl = getResources().getColorStateList(R.color.radiobutton_textcolor);
        rb.setTextColor(csl);

        String text=(String) rb.getTag();
        switch (text) {
            // Price details: lv_platform shows the platform prices and the web page is hidden.
            case "价格详情":
                lv_platform.setAdapter(platformAdapter);
                web_detail.setVisibility(View.GONE);
                break;
            case "蔬菜介绍":
                lv_platform.setAdapter(vegetableAdapter);
                if (vegetableList!=null&&vegetableList.size()>0) {
                    vegetableAdapter.replaceAll(vegetableList);
                }
                break;
            // Shop tab: the text turns black, index returns to the vegetable-shop list, and shops
            // are fetched only when that list is empty or a bottom refresh is in progress.
            case "邻里小店":
                ColorStateList cs = getResources().getColorStateList(R.color.black);
                rb.setTextColor(cs);
                index = 1;
                new_dianpu.setAdapter(vegetableShopAdapter);
                //首次加载或者页面刷新时请求
                if (dataVegetable.size()==0||refresh) {
                    getAdress(false);
                }
                break;
        }
    }

    /**
     * Registers this activity for both normal scroll and overscroll callbacks.
     */
    private void initScrollListener() {
        home_scroll.setScrollOverListener(this);
        home_scroll.setScrollListener(this);
    }
    /**
     * Requests page pageNo of markets near (jing, wei) for index 0. If the list already has rows,
     * a reply is appended, or a "no more data" toast is shown when it is empty. An empty list is
     * cleared and filled instead, and new_dianpu is hidden when nothing comes back.
     */
    private void getDianPu(String jing,String wei){
        startAnim();
        Call<MarketBean> call =  NetworkService
                .getInstance().getAPI().getMarketDianPu(""+pageNo,""+pageSize,jing,wei,"");
        call.enqueue(new retrofit2.Callback<MarketBean>() {
            @Override
            public void onResponse(Call<MarketBean> call, Response<MarketBean> response) {
                states=true;
                marketBean= response.body();
                if (dataMarket!=null&&dataMarket.size()>0) {
                    if (marketBean.data!=null&&marketBean.data.size()>0) {
                        dataMarket.addAll(marketBean.data);
                    }else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                }else {
                    dataMarket.clear();
                    if (marketBean.data!= null && marketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        dataMarket.addAll(marketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<MarketBean> call, Throwable t) {
                hideAnim();
                states=true;
                t.printStackTrace();
                call.cancel();
                // Undoes the increment from onScrollOverListener so the same page is asked for
                // again: a failed page 3 sets pageNo back to 2, and the next overscroll requests 3
                // again.
                if(pageNo!=1){
                    pageNo--;
                }
            }
        });
    }
    /**
     * Requests page pageNoVegetable of vegetable shops near (jing, wei), sorted by storeSales
     * descending, using the same append-or-fill rule as getDianPu.
     */
    private void getVegetableShop(String jing,String wei){
        startAnim();
        Call<VegetableShopBean> call = NetworkService
                .getInstance().getAPI().getVegetableShopPriceAll("storeSales","desc","",jing,wei,""+pageNoVegetable,""+pageSize,"1");
        vegetableCall = call;
        //异步发送请求
        call.enqueue(new retrofit2.Callback<VegetableShopBean>() {
            @Override
            public void onResponse(Call<VegetableShopBean> call, Response<VegetableShopBean> response) {
              // states is reset before the null check, so a null body still unblocks paging.
              states=true;
                vegetableShopBean=response.body();
                if (vegetableShopBean == null) {
                    hideAnim();
                    return;
                }
                if (dataVegetable!=null&&dataVegetable.size()>0) {
                    if (vegetableShopBean.data!=null&&vegetableShopBean.data.size()>0) {
                        dataVegetable.addAll(vegetableShopBean.data);
                    }else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                }else {
                    dataVegetable.clear();
                    if (vegetableShopBean.data!= null && vegetableShopBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        dataVegetable.addAll(vegetableShopBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<VegetableShopBean> call, Throwable t) {
                hideAnim();
                states=true;
                t.printStackTrace();
                call.cancel();
                // Rolls the page counter back after a failure, as getDianPu does.
                if(pageNoVegetable!=1){
                    pageNoVegetable--;
                }
            }
        });

    }
    /**
     * Requests page pageNoSpecialty of markets of kind "SM" for index 2, using the same
     * append-or-fill rule and the same rollback on failure.
     */
    private void getSpecialtyMarket(String jing,String wei){
        startAnim();
        Call<SpecialtyMarketBean> call =  NetworkService
                .getInstance().getAPI().getSpecialtyMarket(""+pageNoSpecialty,""+pageSize,jing,wei,"SM");
        call.enqueue(new retrofit2.Callback<SpecialtyMarketBean>() {
            @Override
            public void onResponse(Call<SpecialtyMarketBean> call, Response<SpecialtyMarketBean> response) {
                states=true;
                specialtyMarketBean = response.body();
                if (dataSpecialty!=null&&dataSpecialty.size()>0) {
                    if (specialtyMarketBean.data!=null&&specialtyMarketBean.data.size()>0) {
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    }else {
                        showToast("暂无更多数据");
                    }
                    new_dianpu.setVisibility(View.VISIBLE);
                }else {
                    dataSpecialty.clear();
                    if (specialtyMarketBean.data!= null && specialtyMarketBean.data.size() > 0) {
                        new_dianpu.setVisibility(View.VISIBLE);
                        dataSpecialty.addAll(specialtyMarketBean.data);
                    } else {
                        new_dianpu.setVisibility(View.GONE);
                    }
                }
                hideAnim();
                dianPuUi();
            }

            @Override
            public void onFailure(Call<SpecialtyMarketBean> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
                states=true;
                if(pageNoSpecialty!=1){
                    pageNoSpecialty--;
                }
            }
        });
    }
    /**
     * Pushes the list for the current index into its adapter. Turning off focus keeps the list
     * inside the scroll view from taking focus.
     */
    private void dianPuUi(){
        if(index==0){
            marketListAdapter.replaceAll(dataMarket);
            new_dianpu.setFocusable(false);
        }else if(index==1) {
            vegetableShopAdapter.replaceAll(dataVegetable);
            new_dianpu.setFocusable(false);
        }else if(index==2) {
            specialtyMarketAdapter.replaceAll(dataSpecialty);
            new_dianpu.setFocusable(false);
        }
    }


    /**
     * Starts the shop request that matches index, passing the stored coordinates; an index outside
     * 0 to 2 sends nothing. showProgress is not read here.
     */
    public void getAdress(final boolean showProgress) {

        switch (index) {
            case 0:
                getDianPu(longitude, latitude);
                break;
            case 1:
                getVegetableShop(longitude, latitude);
                break;
            case 2:
                getSpecialtyMarket(longitude, latitude);
                break;
        }
    }

    /**
     * Set in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so their callbacks don't update a destroyed screen.
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (vegetableCall != null) {
            vegetableCall.cancel();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Back closes the screen. The more button moves index forward and checks the matching tab,
     * stopping at the last titleList entry: with one entry and index 1, 0 <= 1 returns at once.
     */
    @OnClick({R.id.back_btn, R.id.home_more_iv,R.id.tv_detail,R.id.web_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.home_more_iv:
                if (titleList.isEmpty() || titleList.size() - 1 <= index) {
                    return;
                }
                index++;
                ((RadioButton) myRadioGroup.getChildAt(index)).setChecked(true);
                break;
        }
    }
    /**
     * A vertical clamp with scrollY other than 0 means the bottom was reached. If no shop request
     * is pending, the counter for the current index rises and that page is requested. Example:
     * index 1 with pageNoVegetable 1 asks for page "2". refresh stays true only while this call
     * runs.
     */
    @Override
    public void onScrollOverListener(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedY&&scrollY !=0&&states == true) {

            states=false;
            // 底部刷新
            refresh = true;
            switch (index) {
                case 0:
                    pageNo++;
                    getAdress(true);
                    break;
                case 1:
                    pageNoVegetable++;
                    getAdress(true);
                    break;
                case 2:
                    pageNoSpecialty++;
                    getAdress(true);
                    break;
            }
        }

        refresh = false;
    }

    /**
     * Required by ScrollListener; ordinary scrolling needs no work.
     */
    @Override
    public void onScrollListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

}
