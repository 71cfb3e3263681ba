/*
 * Shows a paged list of evaluation entries in a RecyclerView inside a pull-to-refresh layout.
 * Pulling down resets pageNo to 1 and reloads; pulling up increments pageNo and fetches the next
 * page. setData then replaces or appends the items according to pageNo. The Handler is given to
 * the adapter, and a message from it with what 0 shows a toast and reloads from page 1.
 */
package com.zenvivik.online.change.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.adapter.PingLunGLAdapter;
import com.zenvivik.online.change.bean.EvaluateGoods;
import com.zenvivik.online.change.bean.PingLunBean;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PingLunGLActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.review_rv)
    RecyclerView rv;
    /**
     * Starts as an empty list so the adapter holds data before the first response arrives.
     */
    List<EvaluateGoods> goodsList;
    private PingLunGLAdapter pingLunGLAdapter;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    private Handler handler;
    // 分页相关，初始为第一页。
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Must run before the adapter is built, because the adapter takes this handler. A Handler
     * created with no looper argument delivers on the thread that creates it. Only what 0 is
     * handled here; other codes are ignored.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0://删除成功
                        Toast.makeText(PingLunGLActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        // Reloading through onRefreshBegin resets pageNo to 1, so after a deletion
                        // the list is rebuilt from the first page.
                        onRefreshBegin(rvRefresh);
                        break;
                }
            }
        };
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pinglun;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText("评论管理");
        initHandler();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PingLunGLActivity.this.finish();
            }
        });

        goodsList = new ArrayList<>();

        pingLunGLAdapter = new PingLunGLAdapter(this,handler);
        pingLunGLAdapter.setNewData(goodsList);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(pingLunGLAdapter);
        // The first load shows the loading animation; pulls call initData(false), so only the pull
        // indicator shows.
        initData(true);
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);
        pingLunGLAdapter.openLoadMore(pageSize, true);

    }
    /**
     * Tests the RecyclerView rather than the content view passed in, so a pull-down starts only
     * when the list is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Log.i("!!!!!!!!!!!!!!!!!!","!!!!!!!!!!!!!!!!!!!!!!");
        rvRefresh.refreshComplete();
        //下啦刷新
        pageNo=1;
        initData(false);
    }

    /**
     * As with pull-down, the RecyclerView decides, so a pull-up starts only when the list is at
     * its bottom.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, rv, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        //上拉加载更多
        pageNo++;
        initData(false);
    }

    /**
     * isFirstLoad only decides whether the loading animation is shown and hidden. The paging
     * values are sent as strings, such as "3" and "10". setData reads pageNo again when the
     * response arrives, not when the request was sent.
     */
    private void initData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            startAnim();
        }
        final Map<String,String> params=new HashMap<>();
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        Call<PingLunBean> call= NetworkService.getInstance().getAPI().getPingLun(params);
        call.enqueue(new Callback<PingLunBean>() {
            @Override
            public void onResponse(Call<PingLunBean> call, Response<PingLunBean> response) {
                if (isFirstLoad) {
                    hideAnim();
                }
                PingLunBean pb=response.body();
                setData(pb);

            }

            @Override
            public void onFailure(Call<PingLunBean> call, Throwable t) {
                if (isFirstLoad) {
                    hideAnim();
                }
                t.printStackTrace();
                call.cancel();
                pingLunGLAdapter. notifyDataChangedAfterLoadMore(false);
                View view=   UIUtil.getView(mContext,rv);
                pingLunGLAdapter.addFooterView(view);
            }
        });
    }

    /**
     * refreshComplete comes before the null check, so the pull indicator ends even when the body
     * is null.
     */
    private void setData(PingLunBean pb) {
        rvRefresh.refreshComplete();
        // The cast requires the server list to be an ArrayList. A null body leaves the list as it is.
        if (pb == null) {
            return;
        }
        ArrayList<EvaluateGoods> datas = (ArrayList<EvaluateGoods>) pb.data;
        // An empty result clears the list on page 1 and closes load-more on later pages.
        if (pageNo ==1) {
            // Page 1 replaces the list without checking its size, so a short first page leaves
            // load-more on.
            pingLunGLAdapter.setNewData(datas);
        } else {
                if (!ListUtils.isEmpty(datas)) {
                    pingLunGLAdapter.notifyDataChangedAfterLoadMore(datas, true);
                    // Example: with pageSize 10, page 3 returns 4 items. They are appended, then
                    // load-more is turned off and the footer is added, because a short page is
                    // treated as the last.
                    if (datas.size() < pageSize) {
                        pingLunGLAdapter.notifyDataChangedAfterLoadMore(false);
                        View view=   UIUtil.getView(mContext,rv);
                        pingLunGLAdapter.addFooterView(view);
                    }
                } else {
                    pingLunGLAdapter. notifyDataChangedAfterLoadMore(false);
                    View view=   UIUtil.getView(mContext,rv);
                    pingLunGLAdapter.addFooterView(view);

                }
        }
    }
}
