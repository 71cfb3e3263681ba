/*
 * Reads the post id from the launching intent, attaches a CommListAdapter to a vertical
 * RecyclerView, and then fetches comments once through the shared Retrofit API. The reply is
 * handled asynchronously: the loading animation is hidden on every outcome, result 1 with rows
 * fills the adapter, and anything else ends in a toast or a logged stack trace.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.CommListAdapter;
import com.zenvivik.online.entity.CommMoreDetail;
import com.zenvivik.online.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All comments of a circle post (extra "postingsId", from PostingDetailActivity's "more
 * comments"); each row can open the replies of its comment.
 */
public class CommListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rcy_post_list)
    RecyclerView rcy_post_list;
    CommListAdapter commListAdapter;

    String postingsId;//帖子ID

    @Override
    public int getLayoutId() {
        return R.layout.posting_list;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText("全部评论");
        postingsId = getIntent().getStringExtra("postingsId");

        rcy_post_list.setLayoutManager(new LinearLayoutManager(mContext));
        commListAdapter = new CommListAdapter();
        rcy_post_list.setAdapter(commListAdapter);
        // Runs after the adapter is attached, so the callback's setNewData always has a list to
        // fill.
        initCommentList();
    }

    /**
     * 评论列表: the first 50 comments of the post.
     */
    private void initCommentList() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("postingsId", postingsId);
        // No further pages are requested: a post with 80 comments still shows only this one page.
        map.put("pageNo", "1");
        map.put("pageSize", "50");
        Call<CommMoreDetail> call = NetworkService.getInstance().getAPI().findCommentsList(map);
        call.enqueue(new Callback<CommMoreDetail>() {
            @Override
            public void onResponse(Call<CommMoreDetail> call, Response<CommMoreDetail> response) {
                hideAnim();
                CommMoreDetail vo = response.body();
                // Retrofit gives a null body for a non-2xx status, and that case lands here as an
                // aborted request.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    if (vo.data != null && vo.data.size() > 0) {
                        commListAdapter.setNewData(vo.data);
                    } else {
                        showToast(getString(R.string.no_comments));
                    }
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommMoreDetail> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                // No toast is shown on failure, so a network error leaves an empty list.
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any click closes the screen.
        finish();
    }
}
