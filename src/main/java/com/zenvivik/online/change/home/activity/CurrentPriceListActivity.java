/*
 * Shows a short preview of today's vegetable prices. On start it reads the coordinates from the
 * extras, attaches the adapter to the grid and requests page 1 of 20 goods, showing at most the
 * first six. tv_more opens the full price list, and im_shopping opens the greengrocer screen with
 * the same coordinates. A result with request code 22 and RESULT_OK stores brandId and reloads.
 * The static checkBack is set back to -1 whenever an instance is destroyed.
 */
package com.zenvivik.online.change.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.home.adapter.CurrentPriceListAdapter;
import com.zenvivik.online.change.home.bean.MardetGoodsDetailsVo;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CurrentPriceListActivity extends BaseActivity {


    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.im_logo)
    ImageView tvImLogo;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    @BindView(R.id.im_shopping)
    ImageView imShopping;
    /**
     * Never changed from true, so the first request always shows the loading animation.
     */
    private boolean isFirstLoad = true;
    private int pageNo = 1, pageSize = 20;
    /**
     * Reused across requests; each request overwrites the same three keys.
     */
    Map<String, String> params = new HashMap<>();
    private CurrentPriceListAdapter goodslistAdapter;
    private List<MarketGoodsDetails> detailsList;
    private String brandId;
    /**
     * initViewsAndEvents replaces these defaults with the extras, so a key missing from the extras
     * leaves the coordinate null.
     */
    private String longitude = "116.661144", latitude = "40.136389";
    public static int checkBack = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_price_list;
    }

    @Override
    public void initViewsAndEvents() {
        img_search.setVisibility(View.GONE);
        titlebar_title.setText("今日菜价");
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras; a null Bundle would throw here.
        longitude = b.getString("longitude");
        latitude = b.getString("latitude");
        initData();
    }

    private void initData() {
        goodslistAdapter = new CurrentPriceListAdapter(this);
        newGoodsGv.setAdapter(goodslistAdapter);
        RequestNet(isFirstLoad);
    }

    @OnClick({R.id.back_btn, R.id.img_search, R.id.tv_more, R.id.im_shopping})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.tv_more:
                b.putString("xianshi", "1");
                skipActivity(CurrentPriceMoreActivity.class, b);
                break;
            case R.id.im_shopping:
                b.putString("longitude", longitude);
                b.putString("latitude", latitude);
                skipActivity(MarketGreengrocerActivity.class, b);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void RequestNet(final boolean isFirstLoad) {
        params.put("gcIds", "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The animation is shown only when this flag is set, and both callbacks check the same
        // flag before hiding it.
        if (isFirstLoad){
            startAnim();
        }
        Call<MardetGoodsDetailsVo> call = NetworkService.getInstance().getAPI()
                .getMarketList(params);
        call.enqueue(new retrofit2.Callback<MardetGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<MardetGoodsDetailsVo> call, Response<MardetGoodsDetailsVo> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                MardetGoodsDetailsVo vo = response.body();
                // A missing body shows the aborted-request message.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    detailsList = vo.data;
                    if (detailsList != null && detailsList.size() > 0) {
                        // Example: 20 items give subList(0, 6), which holds items 0 to 5 as a view
                        // backed by detailsList.
                        if (detailsList.size() > 6) {
                            List<MarketGoodsDetails> newList = detailsList.subList(0, 6);
                            goodslistAdapter.replaceAll(newList);
                        } else {
                            goodslistAdapter.replaceAll(detailsList);
                        }
                    } else {
                        showToast("暂无数据");
                    }
                } else {
                    // Any result code other than 1 shows the server's message.
                    showToast(vo.getMsg());
                }

            }

            @Override
            public void onFailure(Call<MardetGoodsDetailsVo> call, Throwable t) {
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                // A failure only logs the error and shows no toast.
                call.cancel();
            }
        });
    }

    /***
     * 结果回调
     * @param requestCode 找到相应请求
     * @param resultCode  相应结果
     * @param data        回调的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 22 with RESULT_OK stores brandId and reloads with the same params and
            // page number.
            case 22:
                if (resultCode == RESULT_OK) {
                    brandId = data.getStringExtra("brandId");
                    RequestNet(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static value means a later instance starts again from -1.
        checkBack = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the fields after super.onCreate has run.
        ButterKnife.bind(this);
    }
}
