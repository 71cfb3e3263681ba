/*
 * Shows one store's newest goods in a pull-to-refresh list that pages through the server's results
 * and can switch between a two-column grid and a single-column list. Retrofit calls fill the
 * shared detailsList, which both adapters draw from, while pageNo and IsGrid decide which page is
 * asked for and which adapter gets the rows. The pull-down and pull-up callbacks set pageNo before
 * each request, and the response callbacks step it back when a later page comes back empty or
 * fails. Tapping a row's child view adds that row's goods to the cart, and the user is first sent
 * to log in if needed.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.MerchantAdapter;
import com.zenvivik.online.change.adapter.MerchantListAdapter;
import com.zenvivik.online.entity.AddShopCarVo;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantUpNewActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.merchant_info)
    RecyclerView recyclerView;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;

    /**
     * Rows shown by whichever adapter is active; child-click positions index straight into this
     * list, so it has to stay in step with the adapter's rows.
     */
    private List<GoodsDetails> detailsList;
    private NetworkService service;
    /**
     * Page size and 1-based page number, sent to the server as strings on each request.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private String storeId;

    MerchantAdapter adapter;
    MerchantListAdapter listAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.merchant_up_new_activity;
    }
    /**
     * False shows the two-column grid with adapter; true shows the single-column list with
     * listAdapter.
     */
    private boolean IsGrid=false;
    @Override
    public void initViewsAndEvents() {
        img_btn.setBackgroundResource(R.drawable.change_list);
        img_btn.setBackgroundResource(R.mipmap.icon_list);
        img_btn.setVisibility(View.VISIBLE);
        img_btn.setOnClickListener(this);
        titlebarTitle.setText(R.string.newest);
        backBtn.setOnClickListener(this);
        // Needs the launching intent to carry extras with a "storeId" entry; getExtras() returns
        // null when no extras were put.
        storeId = getIntent().getExtras().getString("storeId");
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        initData();
        initGoods();
    }

    /**
     * Both adapters are built once here and reused on every layout switch, so their listeners only
     * need setting once.
     */
    private void initData() {
        adapter = new MerchantAdapter();
        listAdapter=new MerchantListAdapter();
        if (!IsGrid) {
            recyclerView.setLayoutManager(new GridLayoutManager(MerchantUpNewActivity.this, 2));
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(listAdapter);
        }
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addToCart(detailsList.get(position));
            }
        });
        listAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addToCart(detailsList.get(position));
            }
        });
        // Only the list adapter opens the goods detail page on a row tap, passing the row's
        // specId.
        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", listAdapter.getItem(position).getSpecId());
                skipActivity(GoodsDetailActivity2.class, bundle);
            }
        });
    }

    /**
     * Asks for page pageNo of the store's newest goods, e.g. pageNo 2 with pageSize 10 sends "10"
     * and "2".
     */
    private void initGoods() {
        startAnim();
        Call<GoodsDetailsVo> call = NetworkService.getInstance().getAPI().newstoregoods("1", storeId, pageSize + "", pageNo + "");
        call.enqueue(new Callback<GoodsDetailsVo>() {
            @Override
            public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
                hideAnim();
                GoodsDetailsVo vo = response.body();
                // Ends the pull animation whatever the result, so the frame can be pulled again.
                rvRefresh.refreshComplete();
                // A reply counts as success only when result is 1 and data has at least one item.
                if (vo != null && vo.result == 1 && vo.data != null && vo.data.size() > 0) {   //请求成功
                    // Page 1 replaces the rows with the new list, and later pages are appended to
                    // whichever adapter IsGrid selects.
                    if (pageNo == 1) {
                        detailsList = vo.data;
                        if (!IsGrid){
                            adapter.setNewData(detailsList);}else {
                            listAdapter.setNewData(detailsList);
                        }
                    } else {
                        if (!IsGrid){
                            adapter.addData(vo.data);}else {
                            listAdapter.addData(vo.data);
                        }
                    }
                } else {
                    // An empty or failed later page steps pageNo back, so the next pull-up asks
                    // for the same page again.
                    if (pageNo != 1) {
                        pageNo--;
                        showToast("暂无更多数据");
                    } else {
                        // Page 1 with nothing to show keeps pageNo at 1 and only tells the user.
                        ToastUtil.getInstance().showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
                rvRefresh.refreshComplete();
                hideAnim();
                // A failed later page steps back like an empty one, and page 1 is never taken
                // below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_btn:
                //布局切换
                 if(!ListUtils.isEmpty(detailsList)){
                     if (!IsGrid){
                         recyclerView.removeAllViews();
                         recyclerView.setLayoutManager(new LinearLayoutManager(this));
                         recyclerView.setAdapter(listAdapter);
                         listAdapter.setNewData(detailsList);
                         IsGrid=true;
                         // The icon shows the layout a tap would switch to next.
                         img_btn.setBackground(getResources().getDrawable(R.mipmap.icon_four));
                     }else{
                         recyclerView.removeAllViews();
                         recyclerView.setLayoutManager(new GridLayoutManager(MerchantUpNewActivity.this, 2));
                         recyclerView.setAdapter(adapter);
                         adapter.setNewData(detailsList);
                         IsGrid=false;
                         img_btn.setBackground(getResources().getDrawable(R.mipmap.icon_list));
                     }
                 }
        }
    }


    /**
     * 添加商品到购物车
     */
    private void addToCart(final GoodsDetails goodsDetail) {
        // Without a login the user is sent to the login screen and no request is made.
        if (!isLogin()) {
            skipActivity(LoginActivity.class);
        } else {
            startAnim();
            Call<AddShopCarVo> call = NetworkService.getInstance().getAPI().addCart(goodsDetail.goodsId, goodsDetail.specId, "1", "0", "");
            call.enqueue(new Callback<AddShopCarVo>() {
                @Override
                public void onResponse(Call<AddShopCarVo> call, Response<AddShopCarVo> response) {
                    hideAnim();
                    AddShopCarVo vo = response.body();
                    if (vo != null) {
                        if (vo.result == 1) {
                            // The first cart entry's cartCount is saved under "cartcount" so other
                            // screens can read the cart size.
                            AddShopCarVo.Cart cart = vo.data.get(0);
                            SpUtil.getInstance(activity).setValue("cartcount", cart.cartCount);
                            showToast(getString(R.string.the_merchandise_has_been_added_to_the_shopping_cart));
                        } else {
                            // A reply whose result is not 1 shows the server's own message, and an
                            // empty body shows the aborted-request message.
                            showToast(vo.getMsg());
                        }
                    } else {
                        showToast(getString(R.string.request_was_aborted));
                    }
                }

                @Override
                public void onFailure(Call<AddShopCarVo> call, Throwable t) {
                    hideAnim();
                    t.printStackTrace();
                    call.cancel();
                }
            });
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when recyclerView is scrolled to its top, checked on
        // recyclerView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clears the rows and redraws the current adapter so old items vanish before page 1
        // reloads.
        if (detailsList != null) {
            detailsList.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Resets paging so the response replaces the list instead of appending.
        pageNo = 1;
        initGoods();
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The page is bumped before the request: at pageNo 3 a pull-up asks for page 4, and an
        // empty or failed reply sets it back to 3.
        pageNo++;
        initGoods();
    }
}
