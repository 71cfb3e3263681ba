/*
 * Shows, in a vertical list, the posts that match a search keyword passed in the launching intent.
 * initViewsAndEvents reads the keyword, installs an empty adapter and then sends one first-page
 * search. The network callback fills the adapter only when the response reports result 1 with a
 * non-empty list.
 */
package com.zenvivik.online;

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

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostingResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.rcy_posting_search_result)
    RecyclerView rcy_posting_search_result;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;


    String keyword;
  HotPostingAdapter hotPostingAdapter;

  @Override
  public int getLayoutId() {
        return R.layout.posting_result_activity;
  }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(getString(R.string.search_results));
        backBtn.setOnClickListener(this);
        // getExtras() is dereferenced directly, so this screen must be started with extras;
        // PostingSearchActivity supplies them under the key "keyword".
        keyword = getIntent().getExtras().getString("keyword");
        rcy_posting_search_result.setLayoutManager(new LinearLayoutManager(this));
        hotPostingAdapter = new HotPostingAdapter();

        // The adapter is attached before the request is sent, so the asynchronous callback always
        // has a list to fill.
        rcy_posting_search_result.setAdapter(hotPostingAdapter);
        selectPostingInfo();

    }

    private void selectPostingInfo() {
        startAnim();
        // Keyword search, first page only; no later pages are requested anywhere in this class.
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "keywordSearch");
        map.put("keyword", keyword);
        map.put("pageNo", "1");
        Call<PostingVo> call = NetworkService.getInstance().getAPI().postingSearch(map);
        call.enqueue(new Callback<PostingVo>() {
            @Override
            public void onResponse(Call<PostingVo> call, Response<PostingVo> response) {
                hideAnim();
                PostingVo vo = response.body();
                // Retrofit yields a null body for an unsuccessful HTTP response, which is reported
                // with a generic message.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Any other result code, or an empty list, leaves the list unchanged and shows no
                // message.
                if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    hotPostingAdapter.setNewData(vo.data);

                }
            }

            @Override
            public void onFailure(Call<PostingVo> call, Throwable t) {
                // A failed call only hides the loading animation and logs the error; the user sees
                // an empty list.
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    @Override
    public void onClick(View v) {
        finish();         //结束本Activity
    }
}
