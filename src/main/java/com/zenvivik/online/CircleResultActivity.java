/*
 * Shows the circles that match a search keyword passed in by the launching screen.
 * initViewsAndEvents reads the keyword extra, sets up a vertical list backed by
 * CircleSearchAdapter and at once calls selectCircleInfo. selectCircleInfo requests a keyword
 * search and fills the adapter with the list it gets back.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.CircleSearchAdapter;
import com.zenvivik.online.entity.CircleSearchVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索结果页面
 */

public class CircleResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rcy_circle_search_result)
    RecyclerView rcy_circle_search_result;
    CircleSearchAdapter circleSearchAdapter;
    String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.circle_result_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.search_results);
        // The keyword is the string CircleSearchActivity stores under "keyword"; it may be empty
        // if the user searched with a blank field.
        keyword = getIntent().getExtras().getString("keyword");
        rcy_circle_search_result.setLayoutManager(new LinearLayoutManager(this));

        circleSearchAdapter = new CircleSearchAdapter();
        rcy_circle_search_result.setAdapter(circleSearchAdapter);
        selectCircleInfo();
    }

    /**
     * Runs once, when the screen is set up. Only page 1 is requested, and no later pages are ever
     * loaded.
     */
    private void selectCircleInfo() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "keywordSearch");
        map.put("keyword", keyword);
        map.put("pageNo", "1");
        map.put("pageSize ", "50");
        Call<CircleSearchVo> call = NetworkService.getInstance().getAPI().circleSearch(map);
        call.enqueue(new Callback<CircleSearchVo>() {
            @Override
            public void onResponse(Call<CircleSearchVo> call, Response<CircleSearchVo> response) {
                hideAnim();
                CircleSearchVo circleSearchVo = response.body();
                if (circleSearchVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (circleSearchVo.result == 1) {
                    // A null or empty list leaves the adapter as it was, so the screen shows no
                    // entries and no message.
                    if (!ListUtils.isEmpty(circleSearchVo.data)) {
                        circleSearchAdapter.setNewData(circleSearchVo.data);
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleSearchVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Only the back button is given this listener, so every click simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
