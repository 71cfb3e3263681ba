/*
 * Search screen that lists posts from an unfiltered search request and passes the typed keyword to
 * PostingResultActivity. initViewsAndEvents wires the two click targets and the list, then starts
 * the request. onResume starts it again each time the screen returns to the front. The callback
 * replaces the adapter's data only when the result is 1 and the list is non-empty.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.HotPostingAdapter;
import com.zenvivik.online.entity.PostingVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostingSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.rcy_posting_search)
    RecyclerView rcy_posting_search;
    HotPostingAdapter resultAdapter;

    @BindView(R.id.search)
    ClearEditText editText;
    @BindView(R.id.back_menus)
    TextView back_menus;
    String contentName;
    @Override
    public int getLayoutId() {
        return R.layout.posting_search_activity;
    }

    @Override
    public void initViewsAndEvents() {
        back_btn.setOnClickListener(this);
        rcy_posting_search.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new HotPostingAdapter();
        // The request is only enqueued here; its response arrives later, after the adapter below
        // is attached.
        initHotPosting();
        rcy_posting_search.setAdapter(resultAdapter);
        back_menus.setOnClickListener(this);
    }

    private void initHotPosting() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        // The empty map sends no searchType, keyword or page, unlike the keyword search in
        // PostingResultActivity.
        Call<PostingVo> call = NetworkService.getInstance().getAPI().postingSearch(map);
        call.enqueue(new Callback<PostingVo>() {
            @Override
            public void onResponse(Call<PostingVo> call, Response<PostingVo> response) {
                hideAnim();
                PostingVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Other results keep whatever the list showed before, for example the data from an
                // earlier resume.
                if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    resultAdapter.setNewData(vo.data);

                }
            }

            @Override
            public void onFailure(Call<PostingVo> call, Throwable t) {
                hideAnim();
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
            // back_menus works as the search button. The editor's text is sent under "keyword",
            // the key PostingResultActivity reads.
            case R.id.back_menus:
                contentName = getStringByUI(editText);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", contentName);
                skipActivity(PostingResultActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the post list each time the activity resumes.
        initHotPosting();
    }
}
