/*
 * Shows one circle's header (photo, name, description, popularity and member avatar) and its post
 * list, and lets the user follow or unfollow the circle and like a post. Start-up reads the circle
 * id, follow state, audit status and posting id from the intent extras, then requests page one of
 * the circle detail. The first element of that response fills both the header and the list. A
 * successful follow or like reloads the detail through the same request, and onResume reloads it
 * as well. The isFavorites field is shared by the follow button's label, its click handler and the
 * follow response, which flips it.
 */
package com.zenvivik.online;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.CircleDetailAdapter;
import com.zenvivik.online.entity.Circle;
import com.zenvivik.online.entity.CircleDetail;
import com.zenvivik.online.entity.Hotpostings;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleDetailActivity extends BaseActivity  implements View.OnClickListener ,BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.img_btn)
    ImageView imgBtn;
    @BindView(R.id.tv_circle_content)
    TextView tv_circle_content;
    @BindView(R.id.icon_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.icon_image)
    SimpleDraweeView sdvImg2;
    @BindView(R.id.tv_circle_name)
    TextView tv_circle_name;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_circle_count)
    TextView tv_circle_count;
    @BindView(R.id.rcy_item)
    RecyclerView recyclerView;
    CircleDetailAdapter circleDetailAdapter;
    String circleId;
    /**
     * Follow state: 0 shows the "attention" label and 1 shows the "has been concerned" label. Any
     * other value leaves the label as it is and is never flipped.
     */
    int isFavorites;
    String auditStatus;
    String postingsId;
    /**
     * Set from the first data element of each successful detail response, and null until the first
     * one arrives.
     */
    Circle circle;
    @Override
    public int getLayoutId() {
        return R.layout.circle_detail_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.circle_details);
        backBtn.setOnClickListener(this);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding these keys.
        Bundle bundle = getIntent().getExtras();
        circleId = bundle.getString("circleId");
        isFavorites = bundle.getInt("isFavorites");
        auditStatus = bundle.getString("auditStatus");
        if(isFavorites == 0){
            tv_guanzhu.setText(getString(R.string.attention));
        }else if(isFavorites == 1){
            tv_guanzhu.setText(R.string.has_been_concerned);
        }
        postingsId = bundle.getString("postingsId");
        // Without a circle id no request is made here, so the header and list stay empty until
        // onResume asks again.
        if (circleId != null) {
            initCircleDetail();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the RecyclerView only inside a successful detail response, so
        // the list has no adapter until then.
        circleDetailAdapter = new CircleDetailAdapter();
        tv_guanzhu.setOnClickListener(this);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setBackgroundResource(R.mipmap.iv_cinema);
        imgBtn.setOnClickListener(this);
        circleDetailAdapter.setOnRecyclerViewItemChildClickListener(this);
    }

    /**
     * Requests page 1 with page size 20 for circleId, showing the loading animation, which both
     * callbacks hide. A body with result 1 and a non-empty data list fills the screen from
     * data[0]. A null body shows the abort toast, and any other result is ignored without a
     * message.
     */
    private void  initCircleDetail(){
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageSize", "20");
        map.put("pageNo", "1");
        Call<CircleDetail> call = NetworkService.getInstance()
                .getAPI()
                .circleDetail(map);
        call.enqueue(new Callback<CircleDetail>() {
            @Override
            public void onResponse(Call<CircleDetail> call, Response<CircleDetail> response) {
                hideAnim();
                CircleDetail vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    circle=vo.data.get(0).circle;

                    // The server's photo path is appended as is to the fixed host prefix. The
                    // member avatar below is built the same way.
                    sdvImg.setImageURI(Uri.parse("http://www.app-host.example" + vo.data.get(0).circle.circlePhoto));
                    tv_circle_name.setText(circle.circleName);
                    tv_circle_content.setText(circle.circleDescription);
                    // The concerns count is appended with no separator, so any spacing or colon
                    // must come from the popularity string resource.
                    tv_circle_count.setText(getString(R.string.popularity)+""+circle.concerns);
                    sdvImg2.setImageURI(Uri.parse("http://www.app-host.example"+vo.data.get(0).memberImg));
                    // setNewData replaces the whole list, so every reload shows only the first 20
                    // posts.
                    circleDetailAdapter.setNewData(vo.data.get(0).postingsList);
                    recyclerView.setAdapter(circleDetailAdapter);
                }
            }

            @Override
            public void onFailure(Call<CircleDetail> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });

    }

    /**
     * Reloads on every return to this screen, for example after posting from
     * CirclePostReleaseActivity. The label is set from isFavorites, which is read from the
     * extras and updated after each successful follow toggle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initCircleDetail();
        if(isFavorites == 0){
            tv_guanzhu.setText(getString(R.string.attention));
        }else if(isFavorites == 1){
            tv_guanzhu.setText(R.string.has_been_concerned);
        }
    }

    /**
     * Dispatches by view id. Only back_btn, img_btn and tv_guanzhu register this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_btn:
                Bundle bundle = new Bundle();
                bundle.putString("circleId", circleId);
                bundle.putString("auditStatus",auditStatus);
                // Passes the circle id and audit status on to the post screen. onResume refreshes
                // this screen when the user comes back.
                skipActivity(CirclePostReleaseActivity.class, bundle);
                break;
            case R.id.tv_guanzhu:
                // Both states send the same follow request, and the state flips only when the
                // response succeeds. In state 1 the label is set before the request returns, and a
                // successful response then replaces it with the server message.
                if(isFavorites == 0){
                    follow(circleId);
                }else if(isFavorites == 1){
                    follow(circleId);
                    tv_guanzhu.setText(R.string.has_been_concerned);
                }
                break;
        }
    }
    /**
     * Sends circleId to the circleFavorites endpoint, which is used both to follow and to
     * unfollow. On result 1 it updates the label and state and reloads the detail.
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
                        // The label shows the server's message rather than a fixed string, until
                        // onResume sets it again from isFavorites.
                        tv_guanzhu.setText(vo.msg);
                        // Flips the state: 1 - 0 = 1 and 1 - 1 = 0. Other values are kept, so they
                        // never turn into 0 or 1 here.
                        if (isFavorites == 0 || isFavorites == 1) {
                            isFavorites = 1 - isFavorites;
                        }
                        // Reloads the detail so that the popularity count matches the new follow
                        // state.
                        initCircleDetail();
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
        // position indexes the adapter's data, which is the Hotpostings list given to setNewData.
        // The local postingsId shadows the field, which keeps the value from the extras.
        String postingsId = ((Hotpostings)circleDetailAdapter.getItem(position)).postingsId;
        addPointLikeHead(postingsId);

    }
    /**
     * Sends the post id to the clickGoods endpoint. On result 1 it toasts the server message and
     * reloads the detail, so the list shows the updated post.
     */
    private void addPointLikeHead(String postingsId){
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance()
                .getAPI()
                .clickGoods(postingsId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    showToast(vo.msg);
                    initCircleDetail();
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
}
