/*
 * Shows a list of postings fetched from the server and lets the user delete one of them. The list
 * is requested when the views are set up and again on every resume, as page 1 with a page size of
 * 50, and replaces the adapter's data when the response reports result 1. A child click inside an
 * item stores that item's postingsId and opens a confirmation dialog. Confirming sends a delete
 * request for the stored id and, on success, reloads the list.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.MyPostingAdapter;
import com.zenvivik.online.entity.Hotpostings;
import com.zenvivik.online.entity.PostingVoList;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPostingFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @BindView(R.id.rcy_my_posting)
    RecyclerView rcy_my_posting;
    /**
     * Created once in initViewsAndEvents, but attached to the RecyclerView only after a list
     * response with result 1 arrives.
     */
    MyPostingAdapter myPostingAdapter;

    /**
     * Written by onItemChildClick and read by deletePosting after the user confirms, so a later
     * click replaces the id that will be deleted.
     */
    String postingsId;

    //设置内容视图
    @Override
    public int getLayoutId() {
        return R.layout.my_posting_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rcy_my_posting.setLayoutManager(new LinearLayoutManager(mContext));
        myPostingAdapter = new MyPostingAdapter();
        myPostingAdapter.setOnRecyclerViewItemChildClickListener(this);

        // onResume also calls this, so the list is refetched each time the fragment resumes.
        initMyPostingInfo();

    }

    private void initMyPostingInfo() {
        // Every path through both callbacks calls hideAnim, so the animation always stops once the
        // request ends.
        startAnim();

        Map<String, String> map = new HashMap<>();
        // Parameters are sent as strings; only the first page of 50 is requested, so postings
        // beyond it are not listed.
        map.put("pageSize", "50");
        map.put("pageNo", "1");
        Call<PostingVoList> call = NetworkService.getInstance().getAPI().postingsList(map);
        call.enqueue(new Callback<PostingVoList>() {
            @Override
            public void onResponse(Call<PostingVoList> call, Response<PostingVoList> response) {
                hideAnim();
                // Retrofit gives a null body for an unsuccessful HTTP status or an empty response,
                // which is reported with the aborted toast.
                PostingVoList vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Any other result value leaves the shown list unchanged and shows no message.
                if (vo.result == 1) {
                    myPostingAdapter.setNewData(vo.data.postingsVoList);
                    rcy_my_posting.setAdapter(myPostingAdapter);
                }
            }

            @Override
            public void onFailure(Call<PostingVoList> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void deletePosting() {
        startAnim();

        Call<ResultVo> call = NetworkService.getInstance().getAPI().delete(postingsId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result == 1) {
                    showToast(getString(R.string.delete_success));
                    // Reloading from page 1 makes the removed posting disappear from the list.
                    initMyPostingInfo();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initMyPostingInfo();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position of the clicked child indexes the adapter's current data, whose items are
        // cast to Hotpostings.
        Hotpostings hotpostings = (Hotpostings) myPostingAdapter.getItem(position);
        postingsId = hotpostings.postingsId;
        // Nothing is sent unless the user answers yes.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_delete_the_post), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                deletePosting();
            }
        });

    }

}
