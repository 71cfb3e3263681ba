/*
 * Shows the member's total points and a paged log of point changes, using a frame that handles
 * both pull-down refresh and pull-up load-more. pageNo and pageSize are shared by every request: a
 * refresh resets pageNo to 1, and a load-more pull increments it. initMyPoint reads pageNo to
 * choose between replacing the list and appending to it. A failed request steps pageNo back, so a
 * later pull asks for the same page again.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.MypointAdapter;
import com.zenvivik.online.entity.ShopPointsLogVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPointActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;

    @BindView(R.id.mypoint)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvPoint;

    MypointAdapter mypointAdapter;

    /**
     * 1-based page sent as "pageNo"; it is never lowered below 1.
     */
    private int pageNo = 1;
    /**
     * Items per page sent as "pageSize"; it is also the threshold for treating a page as the last
     * one.
     */
    private int pageSize = 20;


    @Override
    public int getLayoutId() {
        return R.layout.mypoint_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.my_point);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        // Because this activity implements PtrHandler2, the frame calls both the refresh pair and
        // the load-more pair of methods below.
        rvRefresh.setPtrHandler(this);

        mypointAdapter = new MypointAdapter();
        // The call is only enqueued here, and its callback runs later, after the adapter has been
        // attached on the next line.
        initMyPoint();
        recyclerView.setAdapter(mypointAdapter);

    }


    /**
     * 我的积分
     */
    private void initMyPoint() {
        startAnim();
        // Both paging values travel as string entries of a query map.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        Call<ShopPointsLogVo> call = NetworkService.getInstance().getAPI().shopPointsLogList(map);
        call.enqueue(new Callback<ShopPointsLogVo>() {
            @Override
            public void onResponse(Call<ShopPointsLogVo> call, Response<ShopPointsLogVo> response) {
                hideAnim();
                // The header or footer of the frame is dismissed on every response, whether or not
                // the result is usable.
                rvRefresh.refreshComplete();
                ShopPointsLogVo vo = response.body();

                // The total is shown before result is checked, so vo.data must be present even
                // when result is not 1; a reply without a body is skipped.
                if (vo == null) {
                    return;
                }
                // The total is shown as the number followed by the character "分".
                tvPoint.setText(vo.data.pointsNum + "分");
                // When result is not 1, only the total above changes and the list is left as it
                // was.
                if (vo.result == 1) {
                    if (pageNo == 1) {
                        rvRefresh.refreshComplete();
                        mypointAdapter.setNewData(vo.data.shopPointsLogsList);

                        // Load-more on the adapter is enabled only after a first page has loaded.
                        mypointAdapter.openLoadMore(pageSize, true);

                    } else {
                        rvRefresh.refreshComplete();
                        if (!ListUtils.isEmpty(vo.data.shopPointsLogsList)) {
                            mypointAdapter.notifyDataChangedAfterLoadMore(vo.data.shopPointsLogsList, true);
                            // Example: with pageSize 20, a page of 12 entries is appended, then
                            // load-more is switched off and the end footer is added.
                            if (vo.data.shopPointsLogsList.size() < pageSize) {
                                mypointAdapter.notifyDataChangedAfterLoadMore(false);
                                mypointAdapter.addFooterView(UIUtil.getView(mContext, recyclerView));
                            }
                        } else {
                            // An empty later page shows a toast, turns load-more off and adds the
                            // footer.
                            showToast("暂无更多数据");
                            mypointAdapter.notifyDataChangedAfterLoadMore(false);
                            mypointAdapter.addFooterView(UIUtil.getView(mContext, recyclerView));
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<ShopPointsLogVo> call, Throwable t) {
                hideAnim();
                rvRefresh.refreshComplete();
                // Undoes the increment made in onLoadMoreBegin; page 1 is left at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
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

            default:
                break;
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down starts a refresh only when the list is scrolled to its top.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        initMyPoint();
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // A pull-up starts a load only when the list cannot scroll any further down.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The increment and the request are posted to the RecyclerView's message queue instead of
        // running inside this frame callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // Incremented before the request; a failed request steps it back, so the next pull
                // asks for the same page again.
                pageNo++;
                initMyPoint();

            }
        });

    }
}
