/*
 * Shows the replies to one comment. The launching intent supplies a comment ID, and one request
 * fetches the first page of up to 50 replies. The response fills an adapter attached to a vertical
 * RecyclerView. A loading animation runs from the start of the request until either callback, and
 * the back button closes the screen.
 */
package com.zenvivik.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.PostMoreAdapter;
import com.zenvivik.online.entity.ReplyMoreDetail;
import com.zenvivik.online.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类的描述：列表
 */

public class PostMoreListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView  titlebarTitle;
    @BindView(R.id.rcy_post_list)
    RecyclerView      rcy_post_list;
    PostMoreAdapter postMoreAdapter;

    /**
     * Read once from the intent extras in initViewsAndEvents and sent as the request's commentId.
     * getExtras() returns null when the intent carries no extras, so whoever starts this screen
     * must supply it.
     */
    String             commentId;//评论ID

    @Override
    public int getLayoutId() {
        return R.layout.posting_list;
    }

    @Override
    public void initViewsAndEvents() {

        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.reply_list);
        commentId = getIntent().getExtras().getString("commentId");

        rcy_post_list.setLayoutManager(new LinearLayoutManager(mContext));
        postMoreAdapter = new PostMoreAdapter();
        // The request is asynchronous, so attaching the adapter after queuing it still works: the
        // callback later fills this same adapter object.
        initReplyList();
        rcy_post_list.setAdapter(postMoreAdapter);
    }

    /***
     * 回复列表
     * **/
    private void initReplyList() {

        startAnim();

        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("pageNo", "1");
        map.put("pageSize", "50");
        Call<ReplyMoreDetail> call = NetworkService.getInstance().getAPI().findReplysList(map);
        call.enqueue(new Callback<ReplyMoreDetail>() {
            @Override
            public void onResponse(Call<ReplyMoreDetail> call, Response<ReplyMoreDetail> response) {

                hideAnim();
                ReplyMoreDetail vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    if (vo.data != null) {
                        postMoreAdapter.setNewData(vo.data);
                    }
                } else {
                    showToast(getString(R.string.data_is_empty));
                }
            }

            @Override
            public void onFailure(Call<ReplyMoreDetail> call, Throwable t) {
                // A failure only stops the animation and logs the error; the user sees no message.
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only backBtn is registered with this listener, so any click here closes the screen.
        finish();
    }
}
