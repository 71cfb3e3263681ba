/*
 * Shows one group-buy category as a looping, self-advancing ad banner with a dot indicator, above
 * a three-column goods grid with pull-to-refresh. The category key arrives as the
 * "dictionaryValue" argument. requestNet fetches page pageNo of size pageSize, keeps the first
 * Groupon returned, and initUI fills the banner and grid from it. Banner auto-play is driven by
 * ADImageHandler messages: the pager advances every 3000 ms, the count follows wherever the user
 * lands, and the cycle pauses while dragging and while the fragment is paused. Pull-to-refresh
 * resets pageNo to 1 and requests again.
 */
package com.zenvivik.online.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseFragment;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.AdvList;
import com.zenvivik.online.entity.Groupon;
import com.zenvivik.online.entity.GrouponVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.widget.DotView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrouponFragment extends BaseFragment implements PtrHandler {
    @BindView(R.id.groupon_vp)
    ViewPager grouponVp;
    @BindView(R.id.group_rv)
    RecyclerView groupRv;
    @BindView(R.id.groupon_ptr)
    PtrFrameLayout grouponPtr;
    @BindView(R.id.banner_indicator)
    DotView dotview;
    private Groupon groupon;
    /**
     * Number of banner ads, used to fold a pager position onto a dot index.
     */
    private int ad_pageSize = 0;
    private String dictionaryValue;
    /**
     * The handler reaches the fragment only through a weak reference, and each message checks it
     * for null before touching views.
     */
    private ADImageHandler ad_handler = new ADImageHandler(new WeakReference<GrouponFragment>(this));
    private GroupFraAdapter groupFraAdapter;
    private int pageNo = 1;
    private int pageSize = 15;

    @Override
    public int getLayoutId() {
        return R.layout.groupon_fragment;
    }

    @Override
    public void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with arguments carrying "dictionaryValue", as
        // GrouponTabAdapter does; getArguments() is dereferenced directly.
        dictionaryValue = getArguments().getString("dictionaryValue");

        LogUtil.e("dictionaryValue====" + dictionaryValue);
        grouponPtr.setPtrHandler(this);

        //rv布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        groupRv.setLayoutManager(gridLayoutManager);

        groupFraAdapter = new GroupFraAdapter();
        groupRv.setAdapter(groupFraAdapter);

        // A child click on a grid cell opens goods detail for that cell's goodsSpecId.
        groupFraAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", groupFraAdapter.getItem(position).goodsSpecId);
                skipActivity(GoodsDetailActivity2.class, bundle);
            }
        });
        requestNet();
    }

    private void requestNet() {
        startAnim();
        // "groupbanner" and "50" are fixed request arguments; the page number and size are sent as
        // strings.
        Call<GrouponVo> call = NetworkService.getInstance().getAPI().groupon("groupbanner", dictionaryValue, "50", String.valueOf(pageNo), String.valueOf(pageSize));
        call.enqueue(new Callback<GrouponVo>() {
            @Override
            public void onResponse(Call<GrouponVo> call, Response<GrouponVo> response) {
                hideAnim();
                // The pull header is closed for every response, including a null body or a failed
                // result, so it never stays open.
                grouponPtr.refreshComplete();
                GrouponVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Only result 1 counts as success, and only the first Groupon is used. An empty
                // list leaves the current banner and grid untouched.
                if (vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        groupon=vo.data.get(0);
                        initUI();
                        grouponPtr.refreshComplete();
                    }
                } else {
                    showToast(vo.getMsg());
                }

            }

            @Override
            public void onFailure(Call<GrouponVo> call, Throwable t) {
                grouponPtr.refreshComplete();
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void initUI() {
        // A null ad list skips the banner setup. An empty goods list keeps the grid's previous
        // data.
        List<AdvList> advList = groupon.scrollAdv.advList;
        if (advList != null) {
            initAd(groupon.scrollAdv.advList);
        }
        if (!ListUtils.isEmpty(groupon.goodsList)) {
            groupFraAdapter.setNewData(groupon.goodsList);
        }
    }

    private void initAd(List<AdvList> scrollAdvList) {
        // One inflated ImageView is created per ad, and the dot view gets the same count.
        ad_pageSize = scrollAdvList.size();
        ArrayList<ImageView> imagesview = new ArrayList<ImageView>();
        dotview.setNum(scrollAdvList.size());

        for (int i = 0; i < scrollAdvList.size(); i++) {
            ImageView imageView = (ImageView) getActivity().getLayoutInflater().inflate(
                    R.layout.slider_banner_item, null);
            imagesview.add(imageView);
        }

        grouponVp.setAdapter(new ADAdapter(mContext, imagesview, scrollAdvList));
        grouponVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Folds the pager position onto a dot, with the negative case shifted up. With 5
                // ads, position 250 gives dot 0 and position 252 gives dot 2.
                int dotPosition = position % ad_pageSize;
                if (dotPosition < 0) {
                    dotPosition += ad_pageSize;
                }
                dotview.setSelected(dotPosition);
                // Reporting the position to the handler lets auto-play continue from the page the
                // user chose, not from its old count.
                ad_handler.sendMessage(Message.obtain(ad_handler, 4, position, 0));

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Once scrolling stops, the next advance is scheduled in 3000 ms. Dragging
                        // sends MSG_KEEP_SILENT, which cancels any pending advance because the
                        // handler clears advances on every message.
                        ad_handler.sendEmptyMessageDelayed(1, 3000);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        ad_handler.sendEmptyMessage(2);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        });

        // 自动播放
        grouponVp.setCurrentItem(250);

        // Auto-play starts after a 3000 ms sleep on a background thread. The message itself is
        // handled on the handler's own looper, not this thread. An interrupted sleep just sends it
        // early.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (Exception localException) {
                }
                ad_handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the grid, not the content view passed in, is scrolled to
        // its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, groupRv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pageNo = 1;
        requestNet();
    }

    /**
     * Drives banner auto-play: 1 advances a page and reschedules, 2 only cancels, 3 restarts the
     * cycle after one delay, and 4 records the current page.
     */
    private static class ADImageHandler extends Handler {
        static final int MSG_UPDATE_IMAGE = 1;
        static final int MSG_KEEP_SILENT = 2;
        static final int MSG_BREAK_SILENT = 3;
        static final int MSG_PAGE_CHANGED = 4;
        static final long MSG_DELAY = 3000;
        /**
         * Pager position the next advance starts from. It is overwritten by each MSG_PAGE_CHANGED.
         */
        private int currentItem = 0;

        private WeakReference<GrouponFragment> weakReference;

        ADImageHandler(WeakReference<GrouponFragment> wk) {
            weakReference = wk;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GrouponFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Every incoming message, of any kind, first drops queued advances. This keeps at most
            // one advance pending and is what makes MSG_KEEP_SILENT act as a pause.
            if (fragment.ad_handler.hasMessages(MSG_UPDATE_IMAGE)) {
                fragment.ad_handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // An advance that arrives while the fragment is paused is dropped; onResume
                    // starts auto-play again.
                    if (!fragment.isResumed()) {
                        break;
                    }
                    // Advances one page and queues the next advance, which forms the repeating
                    // 3000 ms cycle.
                    currentItem++;
                    fragment.grouponVp.setCurrentItem(currentItem);
                    fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:

                    break;
                case MSG_BREAK_SILENT:
                    fragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the cycle after one delay. Pausing cancels the pending advance through
        // the clearing step in handleMessage.
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_BREAK_SILENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
    }

}
