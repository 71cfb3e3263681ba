/*
 * Lists nearby stores from the storeNearList API in a pull-to-refresh RecyclerView that can switch
 * between a one-column list and a two-column grid. Sort tabs, a filter drawer with latitude and
 * longitude inputs, pull to refresh and load-more all end in RequestNet, which builds the request
 * from the current sort and filter fields plus pageNo. A successful response for pageNo 1 replaces
 * the adapter contents and is kept in storeList; later pages are appended, and after each success
 * pageNo moves forward by one. IsGrid decides which of the two adapters is on screen and so which
 * one receives new data. Each adapter's item click opens MerchantActivity with that row's store
 * ID.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.StoreNearListAdapter;
import com.zenvivik.online.adapter.StoreNearListAdapter2;
import com.zenvivik.online.entity.Filter;
import com.zenvivik.online.entity.Store;
import com.zenvivik.online.entity.StoreNearVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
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

/**
 * 附近店铺
 */

public class StoreNearListActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.back_btn) ImageView           back_btn;
    @BindView(R.id.img_btn) ImageView           img_btn;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.reset) TextView              reset;
    @BindView(R.id.confirm) TextView            confirm;
    @BindView(R.id.store_near_refresh) PtrClassicFrameLayout storeLvRefresh;
    @BindView(R.id.st_rv) RecyclerView rv;
    @BindView(R.id.tab_sale) TextView           sale;
    @BindView(R.id.ln_xiaoliang) LinearLayout   ln_xiaoliang;
    @BindView(R.id.tab_credit) TextView         credit;
    @BindView(R.id.ln_xinyong) LinearLayout     ln_xinyong;
    @BindView(R.id.tab_collection) TextView     collection;
    @BindView(R.id.ln_shoucang) LinearLayout    ln_shoucang;
    @BindView(R.id.ln_sx) LinearLayout          ln_sx;
    @BindView(R.id.tab_lift) TextView           lift;
    @BindView(R.id.storeAtitude) TextView       storeAtitude;
    @BindView(R.id.storeLongitude) TextView     storeLongitude;
    @BindView(R.id.tab1) TextView               tab1;
    @BindView(R.id.tab2) TextView               tab2;
    @BindView(R.id.tab3) TextView               tab3;

    /**
     * Always true here; it is passed to the first RequestNet so that load shows the loading
     * animation.
     */
    private boolean isFirstLoad=true;
    /**
     * pageNo is the next page to request, starting at 1; each sort value flips between 0 and 1 to
     * alternate its tab's order.
     */
    private int     pageNo=1, pageSize=20, sortSale, sortCredit, sortCollection;
    /**
     * Sent with every request; an empty sortField requests no particular sort, and desc is the
     * order until a tab is tapped.
     */
    private String sortOrder="desc", sortField="";

    /**
     * Rows of the last page-one response; the view toggle and the load-more check read it, and it
     * stays null until the first success.
     */
    private List<Store> storeList;
    private StoreNearListAdapter storelistAdapter;
    private StoreNearListAdapter2 storelistAdapter2;

    /**
     * Sent as keyword and searchType on every request; nothing in this class changes them from
     * empty.
     */
    String searchType = "", keyWord = "";
    /**
     * One map reused across requests; RequestNet overwrites all eight keys on each call, so no
     * value from an earlier call survives.
     */
    Map<String,String> params=new HashMap<>();

    private String searchFilter;

    Filter filter;
    //转换布局
    private boolean IsGrid=false;//listview
    /**
     * Values written into sortField by the sort tabs.
     */
    public static final String STORE_COLLECT = "storeCollect";
    public static final String STORE_CREDIT = "storeCredit";
    public static final String STORE_SALES = "storeSales";
    public static final String KEYWORD_SEARCH = "keywordSearch";



    @Override public int getLayoutId() {
        return R.layout.activity_store_near_list;
    }

    @Override public void initViewsAndEvents() {
        img_btn.setBackgroundResource(R.drawable.change_list);
        img_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        lift.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // The custom header serves both as the visible header and as a UI handler that follows the
        // pull state, while this activity handles the refresh and load-more triggers.
        MyPtrHeader myPtrHeader=new MyPtrHeader(mContext);
        storeLvRefresh.setHeaderView(myPtrHeader);
        storeLvRefresh.addPtrUIHandler(myPtrHeader);
        storeLvRefresh.setPtrHandler(this);
        ln_sx.setVisibility(View.GONE);
        // initData also sends the first request, before the sort tabs below get their listeners.
        initData();
        ln_xiaoliang.setOnClickListener(this);
        ln_xinyong.setOnClickListener(this);
        ln_shoucang.setOnClickListener(this);


    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Both adapters are created up front so the view toggle can swap between them without
        // another request.
        storelistAdapter = new StoreNearListAdapter();
        storelistAdapter2 = new StoreNearListAdapter2();

        // IsGrid is false at this point, so the linear branch is the one taken on startup.
        if (!IsGrid) {
            rv.setLayoutManager(new LinearLayoutManager(this));

            rv.setAdapter(storelistAdapter);
        } else {
            rv.setLayoutManager(new GridLayoutManager(this, 2));
            rv.setAdapter(storelistAdapter);

        }

        storelistAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                // getItem reads from the clicked adapter, so the ID matches the row that was
                // shown.
                bundle.putString("storeId", storelistAdapter.getItem(position).storeId);
                skipActivity(MerchantActivity.class, bundle);
            }
        });

        storelistAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("storeId", storelistAdapter2.getItem(position).storeId);
                skipActivity(MerchantActivity.class, bundle);

            }
        });

        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until a page-one response has filled storeList.
                if (!ListUtils.isEmpty(storeList)) {
                    if (!IsGrid) {
                        // Child views are cleared before the layout manager and adapter are
                        // replaced; the new adapter is then given storeList so the rows reappear
                        // in the new layout.
                        rv.removeAllViews();
                        rv.setLayoutManager(new GridLayoutManager(StoreNearListActivity.this, 2));
                        rv.setAdapter(storelistAdapter2);
                        storelistAdapter2.setNewData(storeList);
                        IsGrid=true;
                    } else {
                        rv.removeAllViews();
                        rv.setLayoutManager(new LinearLayoutManager(StoreNearListActivity.this));
                        rv.setAdapter(storelistAdapter);
                        storelistAdapter.setNewData(storeList);
                        IsGrid=false;

                    }



                }

            }
        });
        // Sends page 1 with the loading animation, because isFirstLoad is true.
        RequestNet(isFirstLoad);

    }

    @Override
    public void onClick(View v) {
                // Each click resets to page 1, so a sort change or a confirmed filter replaces the
                // list instead of appending to it.
                pageNo=1;
        switch(v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.tab_lift:
                //筛选
                sortField="";
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.reset:
                /** 重置*/
                storeLongitude.setText("");
                storeAtitude.setText("");

                break;
            case R.id.confirm:
                /** 确认*/
                drawerLayout.closeDrawer(Gravity.END);
                // The drawer closes now, and again after a successful response.
                RequestNet(true);
                break;
            case R.id.ln_xiaoliang:
                //销量
                ChangeImage();

                // Each tab keeps its own toggle: with sortSale at 0 a tap sets it to 1 and sends
                // asc with the up icon; the next tap sets 0 and sends desc with the down icon.
                // Tapping another tab leaves sortSale as it was.
                if (sortSale == 0) {
                    sortSale = 1;
                    sortOrder="asc";
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));

                } else {
                    sortOrder="desc";
                    sortSale = 0;
                    tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                sale.setTextColor(getResources().getColor(R.color.now_buy));
                sortField=STORE_SALES;
                RequestNet(true);
                break;

            case R.id.ln_xinyong:
                ChangeImage();

                // Same toggle as the sales tab, driven by sortCredit and sending the credit field.
                if (sortCredit == 0) {
                    sortCredit = 1;
                    sortOrder="asc";

                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));

                } else {
                    sortOrder="desc";

                    sortCredit = 0;
                    tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                credit.setTextColor(getResources().getColor(R.color.now_buy));
                sortField=STORE_CREDIT;

                RequestNet(true);
                break;

            case R.id.ln_shoucang:
                ChangeImage();

                // Same toggle again, driven by sortCollection.
                if (sortCollection == 0) {
                    sortCollection = 1;
                    sortOrder="asc";
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));

                } else {
                    sortOrder="desc";
                    sortCollection = 0;
                    tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                collection.setTextColor(getResources().getColor(R.color.now_buy));
                sortField=STORE_COLLECT;

                RequestNet(true);
                break;

        }
    }

    /**
     * Returns all three sort tabs to the neutral icon and black text.
     */
    private void ChangeImage(){
        //销量
        tab1.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        //信用
        tab2.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        //收藏
        tab3.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        sale.setTextColor(getResources().getColor(R.color.black));
        credit.setTextColor(getResources().getColor(R.color.black));
        collection.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Description 请求网络
     */
    private void RequestNet(final boolean isFirstLoad){
        // The filter coordinates are read as text from the drawer inputs when the request is sent,
        // so edits take effect with the next request.
        params.put("sortOrder",sortOrder);
        params.put("sortField",sortField);
        params.put("storeAtitude",getStringByUI(storeAtitude));
        params.put("storeLongitude",getStringByUI(storeLongitude));
        params.put("pageNo",String.valueOf(pageNo));
        params.put("pageSize",String.valueOf(pageSize));
        params.put("keyword",keyWord);
        params.put("searchType",searchType);

        // The parameter hides the field of the same name; only calls that pass true show and hide
        // the animation.
        if(isFirstLoad){ startAnim();}
        Call<StoreNearVo> call = NetworkService.getInstance().getAPI().storeNearList(params);
        call.enqueue(new Callback<StoreNearVo>() {
            @Override
            public void onResponse(Call<StoreNearVo> call, Response<StoreNearVo> response) {
                if(isFirstLoad){  hideAnim();}
                // Retrofit gives a null body for an unsuccessful HTTP status, and that case is
                // reported as an aborted request.
                StoreNearVo storeNearVo=response.body();
                if (null==storeNearVo){
                    storeLvRefresh.refreshComplete();
                    showToast(getString(R.string.request_was_aborted));
                }else if (1==storeNearVo.result){
                    // Page 1 replaces both the adapter data and storeList; later pages are only
                    // appended to the adapter on screen.
                    if(1==pageNo){
                        storeList=storeNearVo.data;
                        if (!IsGrid) {
                            storelistAdapter.setNewData(storeList);

                        } else {
                            storelistAdapter2.setNewData(storeList);

                        }


                    }else {
                        if (!IsGrid) {
                            storelistAdapter.addData(storeNearVo.data);

                        } else {
                            storelistAdapter2.addData(storeNearVo.data);
                        }

                    }

                    // Advanced only on success: after page 1 loads pageNo is 2, so the next
                    // load-more asks for page 2, while a failed request leaves the same page to be
                    // asked for again.
                    pageNo++;
                    drawerLayout.closeDrawer(Gravity.END);
                    storeLvRefresh.refreshComplete();

                }else {
                    // A result other than 1 shows the server's message and leaves pageNo
                    // unchanged.
                    storeLvRefresh.refreshComplete();
                    showToast(storeNearVo.getMsg());
                }
            }
            @Override
            public void onFailure(Call<StoreNearVo> call, Throwable t) {
                // Ends the pull indicator so the user can pull again; pageNo is left as it was.
                storeLvRefresh.refreshComplete();

                if(isFirstLoad){ hideAnim(); }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling down starts again from page 1 without the loading animation.
        pageNo=1;
        RequestNet(false);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // A list shorter than one page means there is nothing more to fetch. Before any load
        // succeeds storeList is null, which is treated the same way.
        if (storeList == null || storeList.size() < pageSize){
            storeLvRefresh.refreshComplete();
        }else {
            RequestNet(false);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Both checks test rv rather than the content view passed in, so refresh and load-more
        // start only when the RecyclerView itself is at its top or bottom.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

}
