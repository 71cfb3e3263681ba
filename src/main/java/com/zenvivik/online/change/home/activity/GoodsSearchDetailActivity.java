/*
 * Shows paged product search results for a keyword that the launching screen passes in the intent
 * extras. The index extra picks the request and the adapter: 4 uses the classify-goods request
 * with ClassifySearchListAdapter, and any other value uses the market-list request with
 * GoodsSearchListAdapter. The pull-to-refresh layout drives paging. Pull-down sets pageNo to 1 and
 * pull-up increments it, then both re-issue the same request. The response callbacks replace the
 * list for page 1, append for later pages, and step pageNo back when a later page fails, so pageNo
 * is state shared between the pull handlers and the callbacks.
 */
package com.zenvivik.online.change.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.adapter.DianPuSearchAdapter;
import com.zenvivik.online.change.bean.DianPuSearchBean;
import com.zenvivik.online.change.bean.DianPuSearchIntoBean;
import com.zenvivik.online.change.home.adapter.ClassifySearchListAdapter;
import com.zenvivik.online.change.home.adapter.GoodsSearchListAdapter;
import com.zenvivik.online.change.home.bean.MardetGoodsDetailsVo;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own row binder for DianPuSearchAdapter and its own PtrHandler2, so the
 * refresh and load-more callbacks below run on this instance's fields.
 */
public class GoodsSearchDetailActivity extends BaseActivity implements DianPuSearchAdapter.ListViewHolderListener, PtrHandler2 {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.img_search)
    ImageView img_search;
    private String searchName;
    /**
     * Read once from the extras; 4 selects the classify search, every other value the market
     * search, in initData and both pull handlers.
     */
    private int index;
    private DianPuSearchBean dianPuSearchBean;
    private DianPuSearchAdapter mAdapter;
    /**
     * One-based page sent with the next request; the pull handlers change it before the request,
     * and the callbacks may undo a load-more increment.
     */
    private int pageNo = 1;
    private int pageSize=10;
    public List<DianPuSearchIntoBean> dataList = new ArrayList<>();
    private List<MarketGoodsDetails> detailsList = new ArrayList<>();
    private List<GoodsDetails> classifyList = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this activity; each initViewsAndEvents
     * overwrites it from the extras and both requests send it.
     */
    public static String storeId="";
    private GoodsSearchListAdapter goodslistAdapter;
    private ClassifySearchListAdapter classifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_detail;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText("搜索结果");
        img_search.setVisibility(View.GONE);
        // getExtras() returns null when the intent has no extras, so this screen needs a bundle;
        // GoodsSearchListActivity supplies searchName, index and storeId.
        Bundle b = getIntent().getExtras();
        searchName = b.getString("searchName");
        index = b.getInt("index");
        storeId=b.getString("storeId");
        // Registered both as the header view and as a UI handler so it receives pull-progress
        // events; its title-bar callbacks do nothing.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        myPtrHeader.setHideTitleBarListener(new MyPtrHeader.HideTitleBarListener() {
            @Override
            public void showTitleBar() {

            }

            @Override
            public void hdeTitleBar() {

            }
        });
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        scrollRefresh.setPtrHandler(this);
        // A mostly horizontal drag does not start a pull.
        scrollRefresh.disableWhenHorizontalMove(true);
        initData();

    }

    private void initData() {
        mAdapter = new DianPuSearchAdapter(this, dataList, this);
        goodslistAdapter = new GoodsSearchListAdapter(this);
        classifyAdapter=new ClassifySearchListAdapter(this);
        // The first request goes out with pageNo at its initial 1, so it takes the replace path in
        // the callback.
        if(index==4){
            listview.setAdapter(classifyAdapter);
            getSearchShop(searchName, false);
        }else {
            listview.setAdapter(goodslistAdapter);
            getSearch(searchName, false);
        }
    }

    @Override
    public void setData(DianPuSearchAdapter.ViewHolder viewHolder, int position) {

        viewHolder.tv_name.setText("" + dataList.get(position).getStoreName());
        viewHolder.tv_adress.setText("地址：" + dataList.get(position).getStoreAddress());
        viewHolder.tv_phone.setText(dataList.get(position).getDistance() + "km");
        Glide.with(this)
                .load("http://images.example"+dataList.get(position).getStoreLogo())
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(viewHolder.im_logo);

        viewHolder.tv_sales.setText(dataList.get(position).getStoreSales() + "人付款");
        viewHolder.tv_count.setText("人均消费：" + dataList.get(position).getPercapita() + "元");
    }

    /**
     * 获取市场商品搜索结果
     */
    private void getSearch(String name, boolean isloadmore) {
        final Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("keyword", name);
        // gcIds is always sent empty, so the market search is not narrowed by category here.
        params.put("gcIds", "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
        // Every callback path below calls hideAnim once to end this animation.
        startAnim();
        Call<MardetGoodsDetailsVo> call = NetworkService.getInstance().getAPI().getMarketList(params);
        call.enqueue(new Callback<MardetGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<MardetGoodsDetailsVo> call, Response<MardetGoodsDetailsVo> response) {
                // Called before the body is checked, so the pull header is released even when the
                // body is null.
                scrollRefresh.refreshComplete();
                MardetGoodsDetailsVo repo = response.body();
                // Retrofit leaves the body null for non-2xx responses or when conversion yields
                // nothing; this branch only shows the aborted toast.
                if (repo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    hideAnim();
                } else {
                    if (repo.result == 1) {
                        if(repo.data!=null&&repo.data.size()>0){
                            // Page 1 makes detailsList the response's own list; later pages append
                            // to it. Example: page 1 returns 10 items and page 2 returns 4, so the
                            // adapter receives 14.
                            if(pageNo==1){
                                detailsList.clear();
                                detailsList=repo.data;
                                goodslistAdapter.replaceAll(detailsList);
                            }else{
                                detailsList.addAll(repo.data);
                                goodslistAdapter.replaceAll(detailsList);
                            }

                        }else{
                            // An empty page with result 1 only shows this toast and leaves pageNo
                            // as it is.
                            showToast("暂无更多数据");
                        }
                        scrollRefresh.refreshComplete();
                    } else {
                        showToast(repo.getMsg());
                        // A non-success result on a later page steps pageNo back, so the next
                        // pull-up asks for the same page again.
                        if (pageNo != 1) {
                            pageNo--;
                        }
                    }
                    // Ends the animation started before enqueue. When the body is null the branch
                    // above ends it instead.
                    hideAnim();
                }
            }

            @Override
            public void onFailure(Call<MardetGoodsDetailsVo> call, Throwable t) {
                // A transport failure steps pageNo back, so after a failed load-more the next
                // attempt requests the same page again.
                if (pageNo != 1) {
                    pageNo--;
                }
                scrollRefresh.refreshComplete();
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 获取分类商品搜索结果
     */
    private void getSearchShop(String name, boolean isloadmore) {
        final Map<String, String> params = new HashMap<>();
        // The classify search sends the keyword under goodsName and sends no gcIds.
        params.put("goodsName", name);
        params.put("storeId", storeId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
        startAnim();
        Call<GoodsDetailsVo> call = NetworkService.getInstance().getAPI().classifyGoods(params);
        call.enqueue(new Callback<GoodsDetailsVo>() {
            @Override
            public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
                scrollRefresh.refreshComplete();
                GoodsDetailsVo repo = response.body();
                if (repo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    hideAnim();
                } else {
                    // Success here needs result 1 and a non-empty list; an empty list falls into
                    // the else branch, which shows the server message and steps pageNo back.
                    if (repo.result == 1 && repo.data!=null&&repo.data.size()>0) {
                        if(pageNo==1){
                            classifyList.clear();
                            classifyList=repo.data;
                            classifyAdapter.replaceAll(classifyList);
                        }else{
                            classifyList.addAll(repo.data);
                            classifyAdapter.replaceAll(classifyList);
                        }
                    } else {
                        showToast(repo.getMsg());
                        if (pageNo != 1) {
                            pageNo--;
                        }
                    }
                    hideAnim();
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
                // As in getSearch, a failed later page steps pageNo back so the next pull-up
                // retries it.
                if (pageNo != 1) {
                    pageNo--;
                }
                scrollRefresh.refreshComplete();
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    private void dianPuUi() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler on this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests listview instead of the passed content view, so a pull-down starts only when the
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Likewise, load-more starts only when listview is scrolled to its bottom.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listview, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        pageNo = 1;
        if(index==4){
            getSearchShop(searchName, false);
        }else{
            getSearch(searchName, false);
        }

    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Incremented before the request; the callbacks step it back if that page fails.
        pageNo++;
        if(index==4){
            getSearchShop(searchName, false);
        }else{
            getSearch(searchName, false);
        }

    }

}
