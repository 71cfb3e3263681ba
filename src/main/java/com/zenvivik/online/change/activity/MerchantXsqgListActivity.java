/*
 * Shows a store's flash-sale or group-buy items page by page. initViewsAndEvents reads the extras,
 * picks the row adapter by type, wires the pull-to-refresh frame and fetches page 1. The pull
 * handlers set pageNo and call getRequestNet, whose callback replaces or extends dataList and
 * passes the whole list to the adapter. These methods share pageNo and dataList, and the load-more
 * check relies on earlier pages being full.
 */
package com.zenvivik.online.change.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.adapter.MerchantCztgAdapter;
import com.zenvivik.online.change.adapter.MerchantXsqgAdapter;
import com.zenvivik.online.change.bean.GoodsDetailsTg;
import com.zenvivik.online.change.bean.XsqgVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "More" of a store's flash sales or group buys, from MerchantActivity. Extras: "storeId",
 * "type" ("xianshiqiang" flash sale, "tuangou" group buy; sent as the activity's dictionaryCode),
 * "title", and for flash sales "nowTime", the server clock the countdowns run from. Pull down
 * reloads page 1, pull up loads the next page.
 */
public class MerchantXsqgListActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {
    /**
     * The default type, and the only value that selects the flash-sale title and adapter; any
     * other type gets the group-buy ones.
     */
    public static final String TYPE_XSQG = "xianshiqiang";

    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.new_dianpu)
    ListView new_dianpu;
    @BindView(R.id.goods_lv_refresh)
    PtrClassicFrameLayout goodsLvRefresh;
    @BindView(R.id.tv_nomore)
    TextView tv_nomore;

    /**
     * Either a MerchantXsqgAdapter or a MerchantCztgAdapter, chosen once in initViewsAndEvents.
     */
    private QuickAdapter<GoodsDetailsTg> adapter;
    private List<GoodsDetailsTg> dataList = new ArrayList<>();

    /**
     * Stays empty when the extras carry no storeId, and is sent that way.
     */
    private String storeId = "";
    private String type = TYPE_XSQG;
    /**
     * The last page requested, counted from 1. It is raised before a load-more and lowered when
     * that page is empty or fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_public_list;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // An empty bundle lets the reads below fall back to their defaults without null checks.
        if (bundle == null) {
            bundle = new Bundle();
        }
        storeId = bundle.getString("storeId", "");
        // A missing or empty type keeps "xianshiqiang".
        if (!TextUtils.isEmpty(bundle.getString("type"))) {
            type = bundle.getString("type");
        }
        String title = bundle.getString("title");
        // A given title wins; otherwise the title is 限时抢购 for flash sales and 超值团购 for every other
        // type.
        titlebar_title.setText(TextUtils.isEmpty(title) ? (TYPE_XSQG.equals(type) ? "限时抢购" : "超值团购") : title);
        img_search.setVisibility(View.GONE);
        back_btn.setOnClickListener(this);

        if (TYPE_XSQG.equals(type)) {
            MerchantXsqgAdapter xsqgAdapter = new MerchantXsqgAdapter(this);
            // Without a server time the countdowns run from the device clock.
            long nowTime = bundle.getLong("nowTime", 0);
            xsqgAdapter.setNowTime(nowTime > 0 ? nowTime : System.currentTimeMillis());
            adapter = xsqgAdapter;
        } else {
            adapter = new MerchantCztgAdapter(this);
        }
        // Starts on the empty list until the first response arrives.
        adapter.replaceAll(dataList);
        new_dianpu.setAdapter(adapter);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        goodsLvRefresh.setHeaderView(myPtrHeader);
        goodsLvRefresh.addPtrUIHandler(myPtrHeader);
        goodsLvRefresh.setPtrHandler(this);

        getRequestNet();
    }

    private void getRequestNet() {
        startAnim();
        // Store, type, page and size go straight into the query; an empty storeId is sent as well.
        Call<XsqgVo> call = NetworkService.getInstance().getAPI().xsqgList(storeId, type, pageNo, pageSize);
        call.enqueue(new Callback<XsqgVo>() {
            @Override
            public void onResponse(Call<XsqgVo> call, Response<XsqgVo> response) {
                XsqgVo vo = response.body();
                // A null body, which Retrofit gives for an unsuccessful status, counts as an
                // aborted request.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    if (vo.data != null && vo.data.size() > 0) {
                        tv_nomore.setVisibility(View.GONE);
                        if (pageNo == 1) {
                            // Page 1 copies the response into a new list, dropping the rows of
                            // earlier pages.
                            dataList = new ArrayList<>(vo.data);
                        } else {
                            dataList.addAll(vo.data);
                        }
                        adapter.replaceAll(dataList);
                    } else {
                        if (pageNo == 1) {
                            // An empty first page clears the old rows.
                            dataList.clear();
                            adapter.replaceAll(dataList);
                        } else {
                            // An empty later page rolls pageNo back, so the next pull-up asks for
                            // the same page.
                            pageNo--;
                        }
                        tv_nomore.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(vo.getMsg());
                }
                // Runs on every response, so the pull header or footer closes.
                goodsLvRefresh.refreshComplete();
                hideAnim();
            }

            @Override
            public void onFailure(Call<XsqgVo> call, Throwable t) {
                hideAnim();
                goodsLvRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
                // Undoes the increment from onLoadMoreBegin; page 1 stays 1.
                if (pageNo != 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        getRequestNet();
    }

    /**
     * With pageSize 20, a full page 1 gives 20, which is not < 20, so page 2 is requested. If page
     * 2 brings 7 rows, the next pull-up sees 27 < 40 and just shows the no-more text.
     */
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        if (dataList.size() < pageNo * pageSize) {
            goodsLvRefresh.refreshComplete();
            tv_nomore.setVisibility(View.VISIBLE);
        } else {
            pageNo++;
            getRequestNet();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the scroll position of the list itself, not the content argument.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, new_dianpu, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, new_dianpu, footer);
    }
}
