/*
 * Shows one news section as a pull-to-refresh list with an auto-advancing banner above it. The
 * arguments supply the section id, a store id and a section list for NewsFrgAdapter; requestNet
 * fetches page page_no, and intUI passes the banner entries to initAdv and the articles to the
 * list adapter. initAdv builds one image view per banner entry, mirrors the selected page in
 * DotView and drives the pager through ADImageHandler: a thread posts the first tick, each tick
 * moves one page and schedules the next, and a drag pauses the cycle. Tapping a list row opens
 * NewsDetailActivity for that article.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.NewsADdapter;
import com.zenvivik.online.adapter.NewsFrgAdapter;
import com.zenvivik.online.entity.NewsAdvList;
import com.zenvivik.online.entity.NewsListVo;
import com.zenvivik.online.entity.Newslist;
import com.zenvivik.online.entity.PrvContentBean;
import com.zenvivik.online.entity.SectionClassVoListBean;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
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

public class NewsFragment extends BaseFragment implements PtrHandler {
    @BindView(R.id.news_vp)
    ViewPager newsVp;
    @BindView(R.id.news_ptr)
    PtrFrameLayout newsPtr;
    @BindView(R.id.banner_indicator)
    DotView dotView;
    @BindView(R.id.news_rv)
    RecyclerView newsRv;
    private String acId, storeId;

    private ArrayList<NewsAdvList> advlist;
    private ArrayList<SectionClassVoListBean> sectionClassVoList;// 上方新闻
    private List<PrvContentBean> conList;// 新闻列表
    private NewsFrgAdapter newsFrgAdapter;

    /**
     * Sent as the page number; pull-to-refresh resets it to 1.
     */
    private int page_no = 1;

    // 轮播页数
    private int ad_pageSize;
    /**
     * Created with the fragment; the page listener, the start thread and the handler itself all
     * post to it.
     */
    private ADImageHandler ad_handler = new ADImageHandler(new WeakReference<>(this));

    @Override
    public int getLayoutId() {
        return R.layout.news_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments must be non-null, so the fragment has to be created with a Bundle.
        acId = bundle.getString("acId");
        storeId = bundle.getString("storeId");
        sectionClassVoList = bundle.getParcelableArrayList("sectionClassVoList");
        newsPtr.setPtrHandler(this);
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsFrgAdapter = new NewsFrgAdapter(sectionClassVoList);
        newsRv.setAdapter(newsFrgAdapter);
        newsFrgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The row position indexes conList, so it has to line up with the list the adapter
                // was last given in intUI.
                bundle.putString("contentId", conList.get(i).id);
                skipActivity(NewsDetailActivity.class, bundle);
            }
        });
        requestNet();
    }

    private void requestNet() {
        startAnim();
        Call<NewsListVo> call = NetworkService.getInstance().getAPI().newsList(acId, storeId, String.valueOf(page_no), "10");
        call.enqueue(new Callback<NewsListVo>() {
            @Override
            public void onResponse(Call<NewsListVo> call, Response<NewsListVo> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                hideAnim();
                // The pull-to-refresh header is closed on both success and failure, so it never
                // stays open.
                newsPtr.refreshComplete();
                NewsListVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    Newslist data = vo.data;
                    conList = data.conList;
                    advlist = data.advlist;
                    intUI();
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<NewsListVo> call, Throwable t) {
                hideAnim();
                newsPtr.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });


    }

    private void intUI() {
        // An empty result leaves the old banner and the old list on screen.
        if (!ListUtils.isEmpty(advlist)) {
            initAdv(advlist);// 轮播
        }
        if (!ListUtils.isEmpty(conList)) {
            newsFrgAdapter.setNewData(conList);
        }
    }

    private void initAdv(final ArrayList<NewsAdvList> advList) {

        // Kept for onPageSelected, which maps a pager position back to a banner index.
        ad_pageSize = advList.size();
        ArrayList<ImageView> views = new ArrayList<>();
        dotView.setNum(advList.size());
        for (int i = 0; i < advList.size(); i++) {
            // The layout is inflated without a parent, and its root must itself be an ImageView
            // for the cast to hold.
            ImageView view = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.slider_banner_item, null);
            views.add(view);
        }
        if (advList.size() != 0) {
            newsVp.setAdapter(new NewsADdapter(mContext, views, advList));

        }


        newsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 and 1 are ViewPager's idle and dragging states: coming to rest schedules the
                // next tick after MSG_DELAY, while a drag sends MSG_KEEP_SILENT, whose handling
                // clears any pending tick and so pauses the banner. Settling changes nothing.
                switch (state) {
                    case 0:
                        ad_handler.sendEmptyMessageDelayed(ADImageHandler.MSG_UPDATE_IMAGE, ADImageHandler.MSG_DELAY);
                        break;
                    case 1:
                        ad_handler.sendEmptyMessage(ADImageHandler.MSG_KEEP_SILENT);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // The position wraps to a dot index; with 3 banners, page 250 gives 250 % 3 = 1,
                // so the second dot is selected. The negative branch only matters for negative
                // positions.
                int mCurIndex = pos % ad_pageSize;
                if (mCurIndex < 0) {
                    mCurIndex += ad_pageSize;
                }
                dotView.setSelected(mCurIndex);
                // arg1 carries the raw pager position, so the handler's next tick continues from
                // the page the user actually reached.
                ad_handler.sendMessage(Message.obtain(ad_handler, ADImageHandler.MSG_PAGE_CHANGED, pos, 0));
            }
        });

        // When this changes the position, onPageSelected reports 250, so the handler's counter
        // starts from 250 rather than from 0.
        newsVp.setCurrentItem(250);
        // The thread waits three seconds and then posts the first tick; sendEmptyMessage may be
        // called from any thread, and the message is handled on the looper the handler was created
        // on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3 * 1000l);
                } catch (Exception e) {

                }
                ad_handler.sendEmptyMessage(ADImageHandler.MSG_UPDATE_IMAGE);
            }
        }).start();

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the list itself can no longer scroll up, judged on newsRv
        // rather than on the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, newsRv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page_no = 1;
        requestNet();

    }

    /**
     * Runs the banner timer on the main thread. It holds the fragment only weakly, so queued
     * messages do nothing, and the timer stops, once the fragment has left its activity or has
     * been collected.
     */
    private static class ADImageHandler extends Handler {
        private WeakReference<NewsFragment> weakReference;
        private int currentItem = 0;

        static final int MSG_UPDATE_IMAGE = 1;
        static final int MSG_KEEP_SILENT = 2;
        static final int MSG_BREAK_SILENT = 3;
        static final int MSG_PAGE_CHANGED = 4;
        // 轮播间隔时间
        static final long MSG_DELAY = 3000;

        ADImageHandler(WeakReference<NewsFragment> wk) {
            weakReference = wk;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewsFragment newsFragment = weakReference.get();
            // Stops here once the fragment has left its activity or been collected, before any
            // view is touched.
            if (newsFragment == null || newsFragment.getActivity() == null) {
                return;
            }
            // Every incoming message first clears a tick already waiting, which is how
            // MSG_KEEP_SILENT pauses the cycle.
            if (newsFragment.ad_handler.hasMessages(MSG_UPDATE_IMAGE)) {
                newsFragment.ad_handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // The counter moves one past the last recorded page, so 250 becomes 251.
                    currentItem++;
                    // setCurrentItem triggers onPageSelected, which posts MSG_PAGE_CHANGED;
                    // handling that message clears the tick scheduled next, and the following tick
                    // comes from the idle branch of the scroll-state listener once the slide ends.
                    newsFragment.newsVp.setCurrentItem(currentItem);
                    //准备下次播放
                    newsFragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    //只要不发送消息就暂停了
                    break;
                case MSG_BREAK_SILENT:
                    // Resumes the cycle after one interval.
                    newsFragment.ad_handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    //记录当前的页号，避免播放的时候页面显示不正确
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    }
}
