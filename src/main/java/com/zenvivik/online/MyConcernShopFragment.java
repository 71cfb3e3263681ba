/*
 * Shows the shops the member follows as a paged list with pull-to-refresh and load-more, and lets
 * the member open a shop or stop following it. pageNo and pageSize are shared by every request: a
 * refresh resets pageNo to 1, load-more increments it, and initShopList reads it to choose between
 * replacing the list and appending to it. An item tap opens MerchantActivity with the row's
 * storeId. A child tap asks for confirmation, then calls initQruseCollect, which removes the row
 * only after the server reports success.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.MyConcernShopAdapter;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.MyCollectVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyConcernShopFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.lv_shops)
    RecyclerView lvShop;
    @BindView(R.id.tv_go_see)
    TextView tvGoSee;

    @BindView(R.id.ll_qu_guang_guang)
    RelativeLayout llRoot;

    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;


    /**
     * Created in initViewsAndEvents and used by every later callback, so the fragment's views must
     * be set up before any request returns.
     */
    MyConcernShopAdapter myConcernShopAdapter;
    /**
     * Items asked for per request; a page shorter than this is treated as the last one, and the
     * same value is given to openLoadMore.
     */
    private int pageSize = 10;
    /**
     * 1-based page number sent with the next request.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.my_concern_fragment_shops;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        // The header is registered both as the header view and as a UI handler, so it can follow
        // the pull state; setPtrHandler(this) routes checkCanDoRefresh and onRefreshBegin to this
        // fragment.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvShop.setLayoutManager(layoutManager);
        myConcernShopAdapter = new MyConcernShopAdapter();
        lvShop.setAdapter(myConcernShopAdapter);
        myConcernShopAdapter.setOnRecyclerViewItemChildClickListener(this);
        myConcernShopAdapter.setOnRecyclerViewItemClickListener(this);
        myConcernShopAdapter.setOnLoadMoreListener(this);
        // Load-more is enabled before the first request, so onLoadMoreRequested can fire while the
        // list is being filled.
        myConcernShopAdapter.openLoadMore(pageSize, true);
        initShopList();

        tvGoSee.setOnClickListener(this);
    }

    /**
     * 获取店铺列表
     */
    private void initShopList() {
        startAnim();
        // Page number and size are sent as decimal strings; the first argument is passed through
        // as given.
        Call<MyCollectVo> call = NetworkService.getInstance().getAPI().memberfavotites("2", pageNo + "", pageSize + "");
        call.enqueue(new Callback<MyCollectVo>() {
            @Override
            public void onResponse(Call<MyCollectVo> call, Response<MyCollectVo> response) {
                hideAnim();
                // body() is null for a response with no body, such as an error status, and that is
                // handled like a failed result.
                MyCollectVo vo = response.body();
                if (vo != null && vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        // Page 1 replaces the whole list. refreshComplete is not needed on this
                        // branch because onRefreshBegin dismisses the header before it starts the
                        // request.
                        if (pageNo == 1) {


                            myConcernShopAdapter.setNewData(vo.data);
                        } else {
                            rvRefresh.refreshComplete();
                            if (!ListUtils.isEmpty(vo.data)) {
                                myConcernShopAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                                // Example: with pageSize 10, a page of 7 items is appended, then
                                // load-more is switched off and the end footer is added, so no
                                // further page is requested.
                                if (vo.data.size() < pageSize) {
                                    myConcernShopAdapter.notifyDataChangedAfterLoadMore(false);
                                    myConcernShopAdapter.addFooterView(UIUtil.getView(mContext, lvShop));
                                }
                            } else {

                                myConcernShopAdapter.notifyDataChangedAfterLoadMore(false);
                                myConcernShopAdapter.addFooterView(UIUtil.getView(mContext, lvShop));
                            }
                        }
                    } else {

                        // An empty page, on any page number, also ends load-more and adds the
                        // footer.
                        myConcernShopAdapter.notifyDataChangedAfterLoadMore(false);
                        myConcernShopAdapter.addFooterView(UIUtil.getView(mContext, lvShop));
                    }
                } else {

                    // A missing body or a result other than 1 is handled the same way as an empty
                    // page.
                    myConcernShopAdapter.notifyDataChangedAfterLoadMore(false);
                    myConcernShopAdapter.addFooterView(UIUtil.getView(mContext, lvShop));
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

    /**
     * 取消店铺收藏
     */
    private void initQruseCollect(String myId, final int location) {
        // Only the storeId varies between calls; the other two arguments are fixed.
        Call<CollectVo> call = NetworkService.getInstance().getAPI().storecollection("", "2", myId);
        call.enqueue(new Callback<CollectVo>() {

            @Override
            public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {

                CollectVo vo = response.body();
                // location is the adapter position captured when the dialog was opened; if the
                // result is not 1, the toast is skipped and the row stays.
                if (vo != null && vo.result == 1) {
                    showToast(getString(R.string.cancel_attention_to_success));
                    myConcernShopAdapter.remove(location);
                }
            }

            @Override
            public void onFailure(Call<CollectVo> call, Throwable t) {
                LogUtil.d(t.getCause() + getString(R.string.error));
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Any child view of a row opens the dialog; the request is sent only if the user confirms
        // through yes().
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_cancel_attention), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                initQruseCollect(myConcernShopAdapter.getItem(position).store.storeId, position);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The target activity reads the shop from the "storeId" extra.
        bundle.putString("storeId", myConcernShopAdapter.getItem(position).store.storeId);
        skipActivity(MerchantActivity.class, bundle);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when lvShop is scrolled to its top, so pulling in the
        // middle of the list scrolls it instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvShop, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Log.i("!!!!!!!!!!!!!!!!!!","!!!!!!!!!!!!!!!!!!!!!!");
        rvRefresh.refreshComplete();
        // pageNo goes back to 1 so that the response takes the setNewData branch and replaces the
        // list.
        pageNo = 1;
        initShopList();
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("*******************","*******************");
        // The page number is advanced before the request, so the response takes the append branch.
        pageNo++;
        initShopList();
    }
}
