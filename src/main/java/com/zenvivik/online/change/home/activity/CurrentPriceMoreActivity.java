/*
 * Shows a two-column, paged grid of market goods loaded from the network, with pull-down refresh
 * and pull-up load-more. initViewsAndEvents sets up the title bar, the refresh header and the
 * adapters, and then initData sends the first request. onRefreshBegin and onLoadMoreBegin send the
 * later ones. Every request goes through RequestNet, which reads the shared pageNo and params. Its
 * callback either replaces the grid (page 1) or appends to it, and then advances pageNo. Tapping a
 * grid item opens GoodsDetailNewActivity with that item's fields.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import retrofit2.Response;

/**
 * Acts as its own click listener and as the PtrHandler2 that the refresh layout calls for
 * pull-down and pull-up.
 */
public class CurrentPriceMoreActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.spec_lv)
    ListView specLv;

    private AllSpecValueListAdapter allSpecValueListAdapter;

    @BindView(R.id.gl_rv)
    RecyclerView rv;
    @BindView(R.id.goods_lv_refresh)
    PtrClassicFrameLayout goodsLvRefresh;

    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.ln_background)
    LinearLayout ln_background;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    private MarketGoodslistAdapter goodslistAdapter;

    //列表第一次访问请求数据
    private boolean isFirstLoad = true;
    public static final String SORT_FILED_PRICE = "goodsStorePrice";

    /**
     * Next page to request, starting at 1. It is set back to 1 by pull-down refresh and by every
     * click other than search, and it is incremented only after a response that carries data.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size, and also used by onLoadMoreBegin as the full-page threshold.
     */
    private int pageSize = 20;
    /**
     * Request parameters reused across calls; RequestNet overwrites its keys before each request.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Assigned only when a page-1 response arrives, and read by onLoadMoreBegin to decide whether
     * more pages exist.
     */
    private List<MarketGoodsDetails> detailsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_goods_list;
    }

    @Override
    public void initViewsAndEvents() {
        ln_background.setVisibility(View.GONE);
        titlebar_title.setText("示例商城");
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);        //锁定抽屉
        img_search.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The header is both the visible header and a UI handler, so it receives the pull and
        // refresh state changes it draws.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        // With this activity as handler, checkCanDoRefresh and checkCanDoLoadMore decide whether a
        // pull may start, and onRefreshBegin and onLoadMoreBegin run the loads.
        goodsLvRefresh.setPtrHandler(this);

        allSpecValueListAdapter = new AllSpecValueListAdapter(this);
        specLv.setAdapter(allSpecValueListAdapter);

        initData();
    }

    private void initData() {
        goodslistAdapter = new MarketGoodslistAdapter();
        // Two items per row.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(goodslistAdapter);
        goodslistAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extras for the detail screen, each taken from the tapped adapter item: the
                // image, the library id, a fixed type of 1, the current price turned into a
                // string, and the name.
                Bundle bundle = new Bundle();
                bundle.putString("GoodsImage", goodslistAdapter.getItem(position).getGoodsImage());
                bundle.putString("libraryGoodsId", goodslistAdapter.getItem(position).getLibraryGoodsId());
                bundle.putInt("type", 1);
                bundle.putString("price", "" + goodslistAdapter.getItem(position).getCurrentGoodsPrice());
                bundle.putString("title", goodslistAdapter.getItem(position).getGoodsName());
                skipActivity(GoodsDetailNewActivity.class, bundle);
            }
        });
        // The first request passes the field isFirstLoad, which is true, so the loading animation
        // shows.
        RequestNet(isFirstLoad);
    }

    @Override
    public void onClick(View v) {
        // This reset runs for every click except search, before the switch picks the view.
        if (v.getId() != R.id.img_search) {
            pageNo = 1;
        }
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 3);
                skipActivity(GoodsSearchListActivity.class, bundle);
                break;
        }
    }

    /**
     * Builds the query from params and the current pageNo and sends it asynchronously. The
     * parameter shadows the field, so only callers that pass true get the loading animation.
     * Example: on the first call pageNo is 1 and 20 items come back, so the grid is replaced and
     * pageNo becomes 2. The next load-more sends pageNo 2, appends the items and moves pageNo to
     * 3.
     */
    private void RequestNet(final boolean isFirstLoad) {
        params.put("gcIds", "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        Log.i("paramsparams", "" + params);
        if (isFirstLoad) {
            startAnim();
        }
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, which is why they can touch views.
        Call<MardetGoodsDetailsVo> call = NetworkService.getInstance().getAPI().getMarketList(params);
        call.enqueue(new retrofit2.Callback<MardetGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<MardetGoodsDetailsVo> call, Response<MardetGoodsDetailsVo> response) {
                // Hides the animation only if this request started it.
                if (isFirstLoad) {
                    hideAnim();
                }
                MardetGoodsDetailsVo vo = response.body();
                // A null body, such as an HTTP error, completes the refresh and returns.
                if (vo == null) {
                    goodsLvRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // A result of 1 marks success; any other value shows the server's message.
                if (vo.result == 1) {
                    // An empty or missing list leaves pageNo unchanged, so the next load-more asks
                    // for the same page again.
                    if (vo.data == null || vo.data.size() <= 0) {
                        showToast("暂无更多数据");
                    } else {
                        if (pageNo == 1) {
                            //当前页数是第一页,重新展示列表数据
                            detailsList = vo.data;
                            goodslistAdapter.setNewData(detailsList);
                        } else {
                            //继续加载数据
                            goodslistAdapter.addData(vo.data);
                        }
                        // Advances only after data has arrived, so the next request asks for the
                        // following page.
                        pageNo++;
                    }
                    // Ends the indicator for both refresh and load-more, since both run in the
                    // same layout.
                    goodsLvRefresh.refreshComplete();
                } else {
                    // When result is not 1, the refresh is also completed.
                    goodsLvRefresh.refreshComplete();
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MardetGoodsDetailsVo> call, Throwable t) {
                // Stops the pull indicator so the layout does not stay in its refreshing state
                // after a network error.
                goodsLvRefresh.refreshComplete();
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private String brandId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 is handled. On RESULT_OK the brandId extra is stored and the list
        // is requested again with the loading animation, using whatever pageNo currently holds.
        switch (requestCode) {
            case 22:
                if (resultCode == RESULT_OK) {
                    brandId = data.getStringExtra("brandId");
                    RequestNet(true);
                }
                break;
        }
    }

    /**
     * Static, so every instance shares it; onDestroy sets it back to -1.
     */
    public static int checkBack = -1;

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Goes back to page 1 so the response replaces the grid instead of appending to it.
        pageNo = 1;
        RequestNet(false);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // detailsList comes from page 1 alone. A first page shorter than pageSize, for example 12
        // of 20, therefore means there are no more pages, and the pull just ends without a
        // request. A null list, before any data has arrived, ends the pull the same way.
        if (detailsList == null || detailsList.size() < pageSize) {
            goodsLvRefresh.refreshComplete();
        } else {
            RequestNet(false);
        }
    }

    /**
     * 下拉动作检测
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks rv rather than the passed content view, so a pull-down starts only when the grid
        // is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    /**
     * 上拉动作检测
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Likewise, a pull-up starts only when rv is scrolled to its bottom.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checkBack = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; those fields are null until this
        // runs.
        ButterKnife.bind(this);
    }
}
