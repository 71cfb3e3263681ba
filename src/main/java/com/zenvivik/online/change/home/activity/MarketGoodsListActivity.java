/*
 * Shows one market's goods in a two-column grid below a header with the market name, address,
 * hours and logo taken from the launching intent's extras, and pages through the goods from a
 * Retrofit endpoint. initViewsAndEvents wires the clicks, the pull-to-refresh frame and the spec
 * filter list, then initData builds the grid adapter, fills the header and sends the first request
 * with a loading animation. pageNo is the paging cursor shared by every request: pull-down sets it
 * to 1, each non-empty successful response advances it, and page 1 replaces the grid data while
 * later pages are appended. Tapping a goods item opens its detail screen, and the search icon
 * opens a search scoped to this market.
 */
package com.zenvivik.online.change.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.AllSpecValueListAdapter;
import com.zenvivik.online.change.home.adapter.MarketGoodslistAdapter;
import com.zenvivik.online.change.home.bean.MardetGoodsDetailsVo;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketGoodsListActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.im_logo)
    ImageView tvImLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.goods_lv_refresh)
    PtrClassicFrameLayout goodsLvRefresh;
    @BindView(R.id.gl_rv)
    RecyclerView rv;
    @BindView(R.id.spec_lv)
    ListView specLv;
    private AllSpecValueListAdapter allSpecValueListAdapter;
    /**
     * Only decides whether the very first request shows the loading animation; RequestNet's
     * parameter of the same name shadows this field inside that method.
     */
    private boolean isFirstLoad = true;
    /**
     * Next page to request, starting at 1; it advances only after a page that returned at least
     * one item.
     */
    private int pageNo = 1;
    /**
     * Items asked for per page; onLoadMoreBegin also compares the first page's size against it.
     */
    private int pageSize = 20;
    public static final String SORT_FILED_PRICE = "goodsStorePrice";
    /**
     * Static, so every instance of this screen shares it; onDestroy puts it back to -1.
     */
    public static int checkBack = -1;
    String marketId = "";
    String marketName = "";
    String areaAddress = "";
    String officeHour  = "";
    String imLogo  = "";
    /**
     * One map reused by every request: RequestNet overwrites the same keys each time, so only the
     * latest values are sent.
     */
    Map<String, String> params = new HashMap<>();
    @BindView(R.id.min_price)
    TextView min_price;
    @BindView(R.id.max_price)
    TextView max_price;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm)
    TextView confirm;
    private String brandId;
    int index;


    @Override
    public int getLayoutId() {
        return R.layout.activity_market_goods_list;
    }

    @Override
    public void initViewsAndEvents() {

        img_search.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        // Locked closed, so the drawer cannot be opened by a swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);
        //刷新
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        // This activity acts as the PtrHandler2, so its onRefreshBegin, onLoadMoreBegin and check
        // methods drive pull-down and pull-up.
        goodsLvRefresh.setPtrHandler(this);
        //筛选规格适配器
        allSpecValueListAdapter = new AllSpecValueListAdapter(this);
        specLv.setAdapter(allSpecValueListAdapter);

        // Runs after every view has been wired, since initData sets header texts and starts the
        // first request.
        initData();
    }

    private void initData()  {
        goodslistAdapter = new MarketGoodslistAdapter();
        rv.setLayoutManager(new GridLayoutManager(this,2));
        rv.setAdapter(goodslistAdapter);
        Bundle bundle = this.getIntent().getExtras();
        // The extras must be present: each header value below is read from them without a
        // fallback.
        index = bundle.getInt("index");
        marketId = bundle.getString("marketId");
        marketName = bundle.getString("marketName");
        areaAddress = bundle.getString("areaAddress");
        officeHour = bundle.getString("officeHour");
        imLogo = bundle.getString("imLogo");
        titlebar_title.setText(marketName);
        tvName.setText(marketName);
        tvAddress.setText("地址：" + areaAddress);
        tvBusinessHours.setText(officeHour);
        Log.e("MarketGoodsListActivity", "===marketId=  " + marketId);
        // The stored logo path is appended to a fixed host. A 0.1 thumbnail shows a tenth-size
        // preview first, and the placeholder shows until the image arrives.
        Glide.with(this).load("http://www.shop.example" + imLogo).thumbnail(0.1f).placeholder(R.drawable.img_default).into(tvImLogo);


        goodslistAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Each value is read from the item at the tapped position and handed to the detail
                // screen; type 1 and the price are passed as plain extras.
                bundle.putString("GoodsImage", goodslistAdapter.getItem(position).getGoodsImage());
                bundle.putString("libraryGoodsId", goodslistAdapter.getItem(position).getLibraryGoodsId());
                bundle.putString("marketId", goodslistAdapter.getItem(position).getMarketId());
                bundle.putString("storeId", goodslistAdapter.getItem(position).getStoreId());
                bundle.putInt("type", 1);
                bundle.putString("price", goodslistAdapter.getItem(position).getCurrentGoodsPrice() + "");
                bundle.putString("title", goodslistAdapter.getItem(position).getGoodsName());
                skipActivity(GoodsDetailNewActivity.class, bundle);
            }
        });
        // isFirstLoad is still true here, so this request shows the loading animation.
        RequestNet(isFirstLoad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Clicks other than back and search reset paging to the first page, so a later load
        // starts again from page 1.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search:
                // Opens search with index 3 and this market's id passed as storeId.
                bundle.putInt("index", 3);
                bundle.putString("storeId", marketId);
                skipActivity(GoodsSearchListActivity.class, bundle);
                break;
            default:
                pageNo = 1;
                break;
        }
    }

    /**
     * Set only from a page-1 response, so it keeps the first page's items even after later pages
     * are appended.
     */
    private List<MarketGoodsDetails> detailsList;
    private MarketGoodslistAdapter goodslistAdapter;

    private void RequestNet(final boolean isFirstLoad) {
        // storeId is the market id; pageNo and pageSize take the current paging values.
        params.put("storeId", marketId);
        params.put("gcIds", "");
        params.put("kewWord", String.valueOf(pageNo));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        Log.i("paramsparams","" + params);
        if (isFirstLoad) {
            startAnim();
        }
        // enqueue runs the call off the main thread, and the callbacks below update the adapter
        // and views.
        Call<MardetGoodsDetailsVo> call = NetworkService.getInstance().getAPI().getMarketList(params);
        call.enqueue(new Callback<MardetGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<MardetGoodsDetailsVo> call, Response<MardetGoodsDetailsVo> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                // A null body, for example on a non-success HTTP status, ends the refresh and
                // shows the aborted-request message.
                MardetGoodsDetailsVo vo = response.body();
                if (vo == null) {
                    goodsLvRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result == 1) {
                    if (vo.data != null && vo.data.size() > 0) {
                        // Page 1 replaces whatever the grid held, which is how a pull-down refresh
                        // clears old items; any later page is added to the end.
                        if (pageNo == 1) {
                            detailsList = vo.data;
                            goodslistAdapter.setNewData(detailsList);
                        } else {
                            goodslistAdapter.addData(vo.data);
                        }
                        // With pageNo at 1 and 20 items returned, the next load-more asks for page
                        // 2.
                        pageNo++;
                    } else {
                        // An empty page leaves pageNo unchanged, so a later pull-up asks for the
                        // same page again.
                        showToast("暂无更多数据");
                    }
                    // The success branch ends the pull-to-refresh here; when result is not 1 or
                    // the body is null, the header is completed in those branches.
                    goodsLvRefresh.refreshComplete();
                } else {
                    goodsLvRefresh.refreshComplete();
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MardetGoodsDetailsVo> call, Throwable t) {
                goodsLvRefresh.refreshComplete();

                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                // Once the error is printed, the spinner is stopped and the call is cancelled.
                call.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 22 with RESULT_OK stores the returned brandId and reloads with the
            // loading animation, using whatever pageNo currently holds.
            case 22:
                if (resultCode == RESULT_OK) {
                    brandId = data.getStringExtra("brandId");
                    RequestNet(true);
                }
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Going back to page 1 makes the response replace the grid instead of appending to it.
        pageNo = 1;
        RequestNet(false);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // a first page shorter than pageSize means there is nothing more to load
        if (detailsList != null && detailsList.size() > 0 && detailsList.size() < pageSize) {
            goodsLvRefresh.refreshComplete();
        } else {
            // If the first page was full, for example 20 of 20, this asks for the page pageNo now
            // holds.
            RequestNet(false);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the RecyclerView rather than the content view passed in, so pull-down begins only
        // when the grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Pull-up likewise begins only when the grid can scroll no further down.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the shared static flag back to its initial -1 when this screen is destroyed.
        checkBack = -1;

    }
}
