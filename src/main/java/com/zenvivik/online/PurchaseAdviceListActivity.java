/*
 * Shows a paged list of purchase consultations for one goods item, fetched from the
 * goodsConsultList endpoint into a RecyclerView. The goods id and name arrive as intent extras.
 * The one field pageNo is shared by pull-to-refresh, load-more, resume and the return from
 * PurchaseAdviceActivity; each sets it and then calls initData. The callback reads pageNo when the
 * response arrives: page 1 replaces the adapter data, and any later page is appended, with an end
 * footer added once a page comes back short or empty.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.PurchaseAdviceListAdapter;
import com.zenvivik.online.entity.ConsultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseAdviceListActivity extends BaseActivity implements View.OnClickListener,PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.img_btn)
    ImageView titlebar_img_btn;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.lv_goods)
    RecyclerView lv_goods;
    /**
     * Created in initViewsAndEvents; the network callback replaces or appends its data depending
     * on pageNo.
     */
    PurchaseAdviceListAdapter purchaseAdviceListAdapter;
    private String goodsId;
    private String goodsName;
    /**
     * Page to request next. The callback checks it when the response arrives, not when the request
     * is sent, and 1 means the list is replaced rather than appended.
     */
    private int pageNo = 1;
    /**
     * Passed to openLoadMore and used as the end-of-list threshold: a later page with fewer than
     * 10 items stops loading. It is only used on the client side and is not put in the request
     * map.
     */
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_advice_list;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.purchase_advice_list);
        backBtn.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        lv_goods.setLayoutManager(layoutManager);
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        purchaseAdviceListAdapter = new PurchaseAdviceListAdapter(mContext);
        lv_goods.setAdapter(purchaseAdviceListAdapter);
        purchaseAdviceListAdapter.setOnLoadMoreListener(this);
        // Enables the adapter's load-more trigger, which calls onLoadMoreRequested below when the
        // list is scrolled to its end.
        purchaseAdviceListAdapter.openLoadMore(pageSize, true);
        // The activity must be started with an extras bundle, since getExtras() returns null
        // otherwise and this line throws.
        goodsId = getIntent().getExtras().getString("goodsId");
        goodsName = getIntent().getExtras().getString("goodsName");
        // Without a goods id the title-bar button keeps its layout state and no request is made
        // from here.
        if(goodsId != null){
            titlebar_img_btn.setVisibility(View.VISIBLE);
            titlebar_img_btn.setBackgroundResource(R.mipmap.icon_black);
            titlebar_img_btn.setOnClickListener(this);
            initData();
        }
    }

    /**
     * Requests page pageNo for goodsId, showing the loading animation until the callback or
     * failure hides it.
     */
    private void initData() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNo", ""+pageNo);
        Call<ConsultVo> call = NetworkService.getInstance().getAPI().goodsConsultList(map);
        call.enqueue(new Callback<ConsultVo>() {
            @Override
            public void onResponse(Call<ConsultVo> call, Response<ConsultVo> response) {
                hideAnim();
                rvRefresh.refreshComplete();
                ConsultVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    // Page 1 replaces the whole list, and an empty or missing result clears it
                    // with an empty list.
                    if(pageNo == 1){
                        if(!ListUtils.isEmpty(vo.data)){
                            purchaseAdviceListAdapter.setNewData(vo.data);
                        }else{
                            purchaseAdviceListAdapter.setNewData(new ArrayList<>());
                        }
                    }else{
                        rvRefresh.refreshComplete();
                        if (!ListUtils.isEmpty(vo.data)) {
                            // Appends the page and keeps load-more on. For example, with pageSize
                            // 10 a page of 7 items is appended here, then the check below switches
                            // load-more off and adds the end footer.
                            purchaseAdviceListAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                            // A short page means there is nothing more to load
                            if (vo.data.size() < pageSize) {
                                purchaseAdviceListAdapter.notifyDataChangedAfterLoadMore(false);
                                purchaseAdviceListAdapter.addFooterView(UIUtil.getView(mContext, lv_goods));
                            }
                        } else {
                            purchaseAdviceListAdapter.notifyDataChangedAfterLoadMore(false);
                            purchaseAdviceListAdapter.addFooterView(UIUtil.getView(mContext, lv_goods));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsultVo> call, Throwable t) {
                // Hides the animation and cancels the call, leaving the list and pageNo as they
                // were.
                hideAnim();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_btn:
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodsId);
                bundle.putString("goodsName", goodsName);
                // Request code 11. On return, onActivityResult reloads page 1 if the result is
                // RESULT_OK.
                skipActForResult(PurchaseAdviceActivity.class,bundle,11);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity returning RESULT_OK restarts the
        // list from page 1.
        if(resultCode == RESULT_OK){
            onRefreshBegin(rvRefresh);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also calls initData, so the first display requests page 1 here as well as in
        // initViewsAndEvents, and each return to the screen reloads from page 1.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request. For example, from page 1 this requests page 2, which the
        // callback appends because pageNo is no longer 1.
        pageNo = pageNo + 1;
        initData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when lv_goods is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv_goods, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header is released at once, so the pull gesture ends before new data arrives; the
        // callback calls refreshComplete again when it does.
        rvRefresh.refreshComplete();
        pageNo = 1;
        initData();
    }
}
