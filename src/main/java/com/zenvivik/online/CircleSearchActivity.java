/*
 * Search screen for circles. It lists the hot circles from the server before the user searches,
 * and its search button opens CircleResultActivity with the typed text under the "keyword" extra.
 * initHotCircle requests circle data and shows the hotCircle list of the first entry returned. It
 * runs once while the views are set up and again on every onResume, so the list is refreshed each
 * time the screen comes back into view.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.CircleSearchAdapter;
import com.zenvivik.online.entity.CircleVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.back_menus)
    TextView back_menus;
    @BindView(R.id.rcy_circle_search)
    RecyclerView rcy_circle_search;
    @BindView(R.id.search)
    ClearEditText editText;
    String contentName;
    CircleSearchAdapter circleSearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.circle_search_activity;
    }

    @Override
    public void initViewsAndEvents() {
        back_btn.setOnClickListener(this);
        back_menus.setOnClickListener(this);
        rcy_circle_search.setLayoutManager(new LinearLayoutManager(this));
        circleSearchAdapter = new CircleSearchAdapter();
        initHotCircle();
        rcy_circle_search.setAdapter(circleSearchAdapter);

        back_menus.setOnClickListener(this);
    }

    private void initHotCircle() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        // The empty map means the request carries no parameters.
        Call<CircleVo> call = NetworkService.getInstance().getAPI().myCircle(map);
        call.enqueue(new Callback<CircleVo>() {
            @Override
            public void onResponse(Call<CircleVo> call, Response<CircleVo> response) {
                hideAnim();
                CircleVo circleVo = response.body();
                if (circleVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (circleVo.result == 1) {
                    if (!ListUtils.isEmpty(circleVo.data)) {
                        // Only the first data entry's hotCircle list is used; an empty data list
                        // leaves the adapter unchanged.
                        circleSearchAdapter.setNewData(circleVo.data.get(0).hotCircle);
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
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
            case R.id.back_menus:
                // The text is passed on exactly as typed, even when it is empty; the result screen
                // does the actual search.
                contentName = getStringByUI(editText);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", contentName);
                skipActivity(CircleResultActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initHotCircle();
    }
}
