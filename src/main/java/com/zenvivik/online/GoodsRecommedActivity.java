/*
 * Shows recommended goods in a two-column grid, filled from one network request. Setup wires the
 * back button to close the screen, sets the title and attaches the adapter to the grid. It then
 * calls initData(true), which shows the loading animation, fetches the list asynchronously and
 * hands it to the adapter when the server reports success.
 */
package com.zenvivik.online;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.GoodsRecommedAdapter;
import com.zenvivik.online.entity.GoodsRecommedVo;
import com.zenvivik.online.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品推荐
 */
public class GoodsRecommedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;

    GoodsRecommedAdapter goodsRecommedAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.goods_recommend_activity;
    }

    @Override
    public void initViewsAndEvents() {

        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.commodity_recommendation);

        goodsRv.setLayoutManager(new GridLayoutManager(mContext, 2));//网格布局 行列表
        goodsRecommedAdapter = new GoodsRecommedAdapter();
        goodsRv.setAdapter(goodsRecommedAdapter);

        initData(true);
    }

    /**
     * isFirstLoad only decides whether the loading animation is shown and hidden. Both callbacks
     * capture the same flag, so they hide exactly what was shown.
     */
    private void initData(final boolean isFirstLoad) {

        if (isFirstLoad)
            startAnim();

        Map<String, String> params = new HashMap<>();
        Call<GoodsRecommedVo> call = NetworkService.getInstance().getAPI().goodsRecommed(params);
        call.enqueue(new retrofit2.Callback<GoodsRecommedVo>() {
            @Override
            public void onResponse(Call<GoodsRecommedVo> call, Response<GoodsRecommedVo> response) {
                if (isFirstLoad)
                    hideAnim();

                GoodsRecommedVo vo = response.body();
                // Retrofit gives a null body for non-2xx responses, so those responses, and any
                // result other than 1, leave the grid as it was.
                if (vo != null && vo.result == 1) {
                   goodsRecommedAdapter.setNewData(vo.data);
                }

            }

            @Override
            public void onFailure(Call<GoodsRecommedVo> call, Throwable t) {
                if (isFirstLoad)
                    hideAnim();
                call.cancel();
            }
        });

    }

    @Override
    public void onClick(View v) {

        finish();
    }
}
