/*
 * Lists one product's reviews with pull-to-refresh. It starts from the Comment and goodsId that
 * the hosting screen puts in its arguments. getComment, called by the host when the filter changes
 * or by a refresh, refetches with a score and image filter and replaces the adapter contents. The
 * filter last passed to getComment is kept, so a refresh repeats the same query.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zenvivik.online.adapter.Comment2Adapter;
import com.zenvivik.online.entity.Comment;
import com.zenvivik.online.entity.CommentVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsCommentFragment extends BaseFragment implements PtrHandler{
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.comment_lv)
    ListView commentLv;
    Comment2Adapter comment2Adapter;
    private String goodsId;

    /**
     * Last filters used; both are null before the first getComment call, so an earlier refresh
     * sends nulls.
     */
    private String gevalScore;
    private String gevalImg;
    private Comment comment;

    @Override
    public int getLayoutId() {
        return R.layout.goods_comment_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        rvRefresh.setPtrHandler(this);
        comment2Adapter = new Comment2Adapter(mContext);
        commentLv.setAdapter(comment2Adapter);
        // A local variable, not the field; the field is set only by getComment replies.
        Comment comment = (Comment)getArguments().getSerializable("comment");
        goodsId = getArguments().getString("goodsId");
        // Without a comment argument the list stays empty until a fetch.
        if(comment!=null) {
            comment2Adapter.replaceAll(comment.beanList);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the ListView is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, commentLv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getComment(gevalScore,gevalImg);
    }

    public void getComment(String gevalScore, String gevalImg) {
        this.gevalScore = gevalScore;
        this.gevalImg = gevalImg;
        startAnim();
        Call<CommentVo> call = NetworkService.getInstance()
                .getAPI().goodsEvaluteList(goodsId,gevalScore, gevalImg);
        call.enqueue(new Callback<CommentVo>() {
            @Override
            public void onResponse(Call<CommentVo> call, Response<CommentVo> response) {
                hideAnim();
                // Ends the refresh header on every reply, including replies to host calls made
                // without a pull.
                rvRefresh.refreshComplete();
                CommentVo vo = response.body();
                if(vo != null && vo.result == 1){
                    if(!ListUtils.isEmpty(vo.data)) {
                        comment =vo.data.get(0);
                        // Replaces instead of appending, so each reply shows only its first
                        // Comment's beanList.
                        comment2Adapter.replaceAll(comment.beanList);
                    }else {
                        // A successful reply with no data keeps the old list and only shows a
                        // toast.
                        showToast(getString(R.string.data_is_empty));
                    }
                }

            }

            @Override
            public void onFailure(Call<CommentVo> call, Throwable t) {
                hideAnim();
                rvRefresh.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });

    }
}
