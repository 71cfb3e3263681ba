/*
 * Shows the user's circles in a four-column grid, fetched from the server once when the view is
 * set up. The adapter is created before the request starts. The callback fills it with the
 * myCircle list of the first data entry when the reply has result 1 and a non-empty list.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvivik.online.adapter.MyCircleAdapter;
import com.zenvivik.online.entity.CircleVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCircleFragment extends BaseFragment {
    @BindView(R.id.rcy_my_circle)
    RecyclerView rcy_my_circle;
    MyCircleAdapter myCircleAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.my_circle_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rcy_my_circle.setLayoutManager(new GridLayoutManager(mContext,4));
        myCircleAdapter=new MyCircleAdapter();
      // The request is asynchronous, so the adapter is attached on the next line before any reply
      // is handled on the main thread.
      initMyCircle();
        rcy_my_circle.setAdapter(myCircleAdapter);
    }

    private void initMyCircle() {
        startAnim();
        Map<String,String>map=new HashMap<>();
        // The parameter map is sent empty.
        Call<CircleVo> call= NetworkService.getInstance().getAPI().myCircle(map);
        call.enqueue(new Callback<CircleVo>() {
            @Override
            public void onResponse(Call<CircleVo> call, Response<CircleVo> response) {
                hideAnim();
                CircleVo vo=response.body();
                if (vo == null){
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Only the first entry of data is read and the others are ignored. A reply whose
                // result is not 1 leaves the grid empty without any message.
                if (vo.result==1&& !ListUtils.isEmpty(vo.data)){
                    myCircleAdapter.setNewData(vo.data.get(0).myCircle);
                }

            }

            @Override
            public void onFailure(Call<CircleVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
