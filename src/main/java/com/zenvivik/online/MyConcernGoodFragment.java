/*
 * Lists the goods the user follows, in pages of ten with pull-to-refresh and load-more, plus a
 * two-column grid of recommendations based on stored coordinates. pageNo drives every fetch:
 * refresh and onResume reset it to 1 so the list is replaced, while load-more increments it so
 * results are appended. isFirst turns true after the first list reply, so onResume reloads page 1
 * only on later returns, such as coming back from a goods detail screen. Tapping an item opens its
 * details. Tapping a child view asks for confirmation, then unfollows the item and removes its row
 * on success.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.MyConcernGoodAdapter;
import com.zenvivik.online.adapter.RecommendAdapter;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.GoodsCollect;
import com.zenvivik.online.entity.MyCollectVo;
import com.zenvivik.online.entity.RecommendForYouVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyConcernGoodFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    MyConcernGoodAdapter concernGoodAdapter;
    @BindView(R.id.lv_goods)
    RecyclerView lvGood;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.ll_cooos)
    LinearLayout linearLayout;
    @BindView(R.id.rcv_comm)
    RecyclerView recommended_gv;
    RecommendAdapter merchantAdapter;
    /**
     * The page size sent to the server and given to openLoadMore. A later page shorter than this
     * ends load-more.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Stays false until the first list reply arrives, which keeps onResume from sending a
     * duplicate first request.
     */
    private boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.my_concern_fragment_goods;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getActivity());
        lvGood.setLayoutManager(layoutManager);
        concernGoodAdapter = new MyConcernGoodAdapter();
        concernGoodAdapter.setOnRecyclerViewItemChildClickListener(this);
        concernGoodAdapter.setOnRecyclerViewItemClickListener(this);
        lvGood.setAdapter(concernGoodAdapter);
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        concernGoodAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled with the same page size that the requests use.
        concernGoodAdapter.openLoadMore(pageSize,true);
        recommended_gv.setLayoutManager(new GridLayoutManager(mContext,2));
        merchantAdapter=new RecommendAdapter();
        recommended_gv.setAdapter(merchantAdapter);

        // Both requests start here, and each one starts and hides the busy indicator on its own.
        initGoodList();
        RecommendForYou();
    }

    private void RecommendForYou() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        // The coordinates are read from preferences under the keys longitude and latidute and sent
        // under the same names.
        map.put("longitude", SpUtil.getInstance(getActivity()).getStringValue("longitude"));
        map.put("latidute", SpUtil.getInstance(getActivity()).getStringValue("latidute"));
        Call<RecommendForYouVo> call = NetworkService.getInstance().getAPI().centRecommendList(map);
        call.enqueue(new Callback<RecommendForYouVo>() {
            @Override
            public void onResponse(Call<RecommendForYouVo> call, Response<RecommendForYouVo> response) {
                hideAnim();
                RecommendForYouVo vo = response.body();
                if (vo == null){
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // A null list hides the recommendation block. An empty but non-null list leaves
                // the block visible and unfilled.
                if (vo.data ==null){
                    linearLayout.setVisibility(View.GONE);
                }
                if (vo.result==1&&!ListUtils.isEmpty(vo.data)) {
                    merchantAdapter.setNewData(vo.data);
                }

            }

            @Override
            public void onFailure(Call<RecommendForYouVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void initGoodList() {
        startAnim();
        // pageNo and pageSize are sent as decimal strings; for example, page 2 of size 10 is sent
        // as "2" and "10".
        Call<MyCollectVo> call = NetworkService.getInstance().getAPI().memberfavotites("1", pageNo + "", pageSize + "");
        call.enqueue(new Callback<MyCollectVo>() {
            @Override
            public void onResponse(Call<MyCollectVo> call, Response<MyCollectVo> response) {
                hideAnim();
                MyCollectVo vo = response.body();
                // Set for any reply, even one without a body, so later resumes refresh the list.
                isFirst = true;
                // A null body is ignored. An empty later page fails this test, so the else branch
                // below that handles an empty page is never reached from here.
                if (vo != null && vo.result == 1 && !ListUtils.isEmpty(vo.data) && vo.data != null) {
                    // Page 1 replaces the list, which is how refresh and resume discard the rows
                    // loaded by earlier pages.
                    if (pageNo == 1) {
                        concernGoodAdapter.setNewData(vo.data);
                    } else {
                        //刷新完成
                        rvRefresh.refreshComplete();
                        //加载更多
                       if (!ListUtils.isEmpty(vo.data)) {
                           concernGoodAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                            // A short page marks the end. With pageSize 10, a page of 7 rows is
                            // appended, then load-more is turned off and a footer built from
                            // recommended_gv is added below the list.
                            if (vo.data.size() < pageSize) {
                                concernGoodAdapter.notifyDataChangedAfterLoadMore(false);
                                concernGoodAdapter.addFooterView(UIUtil.getView(mContext, recommended_gv));
                            }
                        } else {
                            concernGoodAdapter.notifyDataChangedAfterLoadMore(false);
                            concernGoodAdapter.addFooterView(UIUtil.getView(mContext, recommended_gv));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCollectVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position is captured now and used when the user confirms.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_cancel_attention), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                initQruseCollect(((GoodsCollect) concernGoodAdapter.getItem(position)).goods.goodsId, position);
            }
        });
    }

    private void initQruseCollect(String goodsId, int position) {
        startAnim();
        // The goods id is sent with fixed second and third arguments. On result 1 the row at the
        // captured position is removed and a toast confirms it; any other reply changes nothing.
        Call<CollectVo> call = NetworkService.getInstance().getAPI().storecollection(goodsId, "1", "");
        call.enqueue(new Callback<CollectVo>() {
            @Override
            public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {
                hideAnim();
                CollectVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    concernGoodAdapter.remove(position);
                    showToast(getString(R.string.cancel_successful));
                }
            }

            @Override
            public void onFailure(Call<CollectVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle=new Bundle();
        // The detail screen receives the row's specId, not its goodsId.
        bundle.putString("specId", ((GoodsCollect) concernGoodAdapter.getItem(position)).goods.specId);
        skipActivity(GoodsDetailActivity2.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("*******************","*******************");
        // Moves to the next page. Because pageNo is then above 1, the reply goes to the append
        // branch.
        pageNo++;
        initGoodList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the goods list cannot scroll any further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvGood, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Log.i("!!!!!!!!!!!!!!!!!!","!!!!!!!!!!!!!!!!!!!!!!");
        // The refresh header is closed at once rather than after the reply. Page 1 is then fetched
        // again and replaces the list.
        rvRefresh.refreshComplete();
        pageNo = 1;
        initGoodList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging so the reply replaces the list instead of appending to it.
        if (isFirst) {
            pageNo = 1;
            initGoodList();
        }

    }
}
