/*
 * Circle home screen: it lists hot circles and hot posts in two non-scrolling vertical lists, and
 * links to circle creation, circle search, post search and circle management. Both lists come from
 * the same myCircle request with empty parameters. initHotCircle takes the hotCircle list and
 * initHotPosting takes the hotpostings list from the first data element, each through its own
 * call. Both run at start-up and again in every onResume. A child click on a hot circle item sends
 * a follow request for that circle and reloads the hot circle list.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.HotCircleAdapter;
import com.zenvivik.online.adapter.HotPostingAdapter;
import com.zenvivik.online.entity.Circle;
import com.zenvivik.online.entity.CircleVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleMineActivity extends BaseActivity implements View.OnClickListener ,BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.img_btn)
    ImageView imgBtn;
    @BindView(R.id.rcy_hot_circle)
    RecyclerView rcy_hot_circle;
    @BindView(R.id.rcy_hot_card)
    RecyclerView rcy_hot_card;
    @BindView(R.id.tv_more1)
    TextView tv_more1;
    @BindView(R.id.tv_more2)
    TextView tv_more2;
    @BindView(R.id.iv_go_management)
    ImageView iv_go_management;

    /**
     * The id of the last hot circle item clicked. It is written only in onItemChildClick.
     */
    String circleId;
    HotCircleAdapter hotCircleAdapter;
    HotPostingAdapter hotPostingAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.circle_mine_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.quanzi);
        imgBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setBackgroundResource(R.mipmap.iv_cinema);
        tv_more1.setOnClickListener(this);
        tv_more2.setOnClickListener(this);
        // This manager reports that it cannot scroll vertically, so the hot circle list does not
        // scroll by itself. The hot post list below uses the same override.
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy_hot_circle.setLayoutManager(linearLayoutManager);
        hotCircleAdapter = new HotCircleAdapter();
        // The request is enqueued before the adapter is attached. Retrofit delivers Android
        // callbacks on the main thread, so the response cannot arrive before setAdapter runs.
        initHotCircle();
        rcy_hot_circle.setAdapter(hotCircleAdapter);

        LinearLayoutManager  linearLayoutManager2 = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy_hot_card.setLayoutManager(linearLayoutManager2);
        hotPostingAdapter = new HotPostingAdapter();
        initHotPosting();
        rcy_hot_card.setAdapter(hotPostingAdapter);
        iv_go_management.setOnClickListener(this);
    }

    /**
     * Shows the loading animation and requests myCircle, with both callbacks hiding it. A null
     * body shows the abort toast. Result 1 with non-empty data replaces the post list with
     * data[0].hotpostings, and any other result is ignored.
     */
    private void initHotPosting(){
        startAnim();
        Map<String, String> map = new HashMap<>();
        Call<CircleVo> call = NetworkService.getInstance()
                .getAPI()
                .myCircle(map);
        call.enqueue(new Callback<CircleVo>() {
            @Override
            public void onResponse(Call<CircleVo> call, Response<CircleVo> response) {
                hideAnim();
                CircleVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    hotPostingAdapter.setNewData(vo.data.get(0).hotpostings);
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
    /**
     * Same request and handling as initHotPosting, except that it fills the hot circle adapter
     * from data[0].hotCircle.
     */
    private void initHotCircle(){
        startAnim();
        Map<String, String> map = new HashMap<>();
        Call<CircleVo> call = NetworkService.getInstance()
                .getAPI()
                .myCircle(map);
        call.enqueue(new Callback<CircleVo>() {
            @Override
            public void onResponse(Call<CircleVo> call, Response<CircleVo> response) {
                hideAnim();
                CircleVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    hotCircleAdapter.setNewData(vo.data.get(0).hotCircle);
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
        // Dispatches by view id. Only the five views registered in initViewsAndEvents reach this
        // method.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_btn:
                    skipActivity(CircleCreateActivity.class);
                break;
            case R.id.tv_more1:
                skipActivity(CircleSearchActivity.class);
                break;
            case R.id.tv_more2:
                skipActivity(PostingSearchActivity.class);
                break;
            case R.id.iv_go_management:
                skipActivity(CircleManagementActivity.class);
                break;
        }
    }
    /**
     * Sends circleId to the circleFavorites endpoint. On result 1 it only toasts the server
     * message and keeps no follow state on this screen.
     */
    private void follow(String circleId) {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance()
                .getAPI()
                .circleFavorites(circleId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                   showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes hotCircleAdapter's data, whose items are cast to Circle. The raw circle
        // id is toasted before the follow request goes out.
        circleId = ((Circle)hotCircleAdapter.getItem(position)).circleId;
        showToast(circleId);
        follow(((Circle)hotCircleAdapter.getItem(position)).circleId);
        // The request is sent right away to reload the hot circle list.
        initHotCircle();
    }

    @Override
    protected void onResume() {
        // Refreshes both lists each time the screen returns, for example from the create, search
        // or management screens.
        super.onResume();
        initHotPosting();
        initHotCircle();
    }
}
