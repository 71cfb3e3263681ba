/*
 * Takes the article id from the launching intent, attaches a CommentRvAdapter to a vertical
 * RecyclerView, and requests comments once through the shared Retrofit API. The asynchronous
 * callback always hides the loading animation first; result 1 with rows replaces the adapter's
 * data, and other outcomes show a toast or only log the error. It reuses the posting_list layout
 * of CommListActivity with a different adapter and request.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.CommentRvAdapter;
import com.zenvivik.online.entity.CommentListVo;
import com.zenvivik.online.network.NetworkService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All comments of a news article (extra "contentId", from NewsDetailActivity's "more").
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rcy_post_list)
    RecyclerView rcy_post_list;
    CommentRvAdapter commentAdapter;

    String contentId;//新闻ID

    @Override
    public int getLayoutId() {
        return R.layout.posting_list;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText("全部评论");
        // Must be read before initCommentList, which passes it unchanged as the article id.
        contentId = getIntent().getStringExtra("contentId");

        rcy_post_list.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CommentRvAdapter();
        rcy_post_list.setAdapter(commentAdapter);
        initCommentList();
    }

    /**
     * The first 50 comments of the article.
     */
    private void initCommentList() {
        startAnim();
        // NetAPI.commentList sends its second argument as "pageSize" and its third as "pageNo".
        Call<CommentListVo> call = NetworkService.getInstance().getAPI().commentList(contentId, "50", "1");
        call.enqueue(new Callback<CommentListVo>() {
            @Override
            public void onResponse(Call<CommentListVo> call, Response<CommentListVo> response) {
                hideAnim();
                CommentListVo vo = response.body();
                // A null body, which Retrofit returns for a non-2xx status, is shown as an aborted
                // request.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    // An empty or null list keeps the adapter as it was and shows the no-comments
                    // toast instead.
                    if (vo.data != null && vo.data.size() > 0) {
                        commentAdapter.setNewData(vo.data);
                    } else {
                        showToast(getString(R.string.no_comments));
                    }
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommentListVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                // Failure shows nothing to the user; only the stack trace is logged.
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click finishes the screen, as the back button is the only view using this listener.
        finish();
    }
}
