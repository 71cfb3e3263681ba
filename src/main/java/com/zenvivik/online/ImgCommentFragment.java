/*
 * Displays the images attached to a product's reviews in a three-column grid with pull-to-refresh.
 * The "goodsId" argument read in initViewsAndEvents scopes every request. getComment stores the
 * score and image filters, so a later pull through onRefreshBegin repeats the same query. On
 * success the first returned Comment is kept, and initData flattens its entries' comma-separated
 * image strings into imgList. Tapping a grid item opens BigPhotoActivity with that image. imgList
 * is shared by the adapter and the click handler, so a grid position is also a list index.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.ImageNewAdapter;
import com.zenvivik.online.entity.Comment;
import com.zenvivik.online.entity.CommentVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgCommentFragment extends BaseFragment implements
        PtrHandler, BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @BindView(R.id.rv_refresh)PtrClassicFrameLayout rvRefresh; //刷新控件
    @BindView(R.id.img_rv)RecyclerView imgRv; // 评论图片列表
    ImageNewAdapter imageAdapter;

    private Comment comment;
    /**
     * Flat list of image paths; it can hold null entries for review entries whose image string is
     * null.
     */
    List imgList = new ArrayList<>();
    private String goodsId;
    /**
     * The filters last passed to getComment, reused on refresh; both are null until getComment is
     * first called.
     */
    private String gevalScore;
    private String gevalImg;

    @Override
    public int getLayoutId() {
        return R.layout.img_comment_fragment;
    }


    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        imgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageAdapter = new ImageNewAdapter();
        imgRv.setAdapter(imageAdapter);

        // The fragment itself decides when a pull is allowed and what a refresh does.
        rvRefresh.setPtrHandler(this);
        Comment comment = (Comment) getArguments().getSerializable("comment");
        goodsId = getArguments().getString("goodsId");
        if(comment !=null){
            imageAdapter.setNewData(imgList);
        }
        imageAdapter.setOnRecyclerViewItemChildClickListener(this);
    }


    //评价列表请求
    public void getComment(String gevalScore, String gevalImg) {
        this.gevalScore = gevalScore;
        this.gevalImg = gevalImg;
        // The loading animation is hidden in both callbacks.
        startAnim();

        Call<CommentVo> call = NetworkService.getInstance().getAPI().goodsEvaluteList(goodsId, gevalScore, gevalImg);
        call.enqueue(new Callback<CommentVo>() {
            @Override
            public void onResponse(Call<CommentVo> call, Response<CommentVo> response) {
                hideAnim();
                CommentVo commentVo = response.body();

                // The refresh header is completed for every response; only a result of 1 is shown.
                rvRefresh.refreshComplete();
                if (commentVo != null && commentVo.result == 1) {
                    if (!ListUtils.isEmpty(commentVo.data)) {
                        // Only the first element of data is used; any further elements are
                        // ignored.
                        comment = commentVo.data.get(0);
                        initData();
                    } else {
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


    /**
     * Rebuilds imgList from comment.beanList. A value "a.jpg,b.jpg" adds two entries, while a
     * value without a comma, including null, adds one entry as-is. Clearing first keeps a refresh
     * from duplicating images.
     */
    private void initData(){
        imgList.clear();
        List<Comment.BeanListEntity> c = comment.beanList;


        if(c!=null&&c.size()>0) {
            for (Comment.BeanListEntity cbe : c) {
                String image = cbe.gevalImage;
                if (image != null && image.indexOf(",") != -1) {
                    String[] array = image.split(",");
                    for (int i = 0; i < array.length; i++) {
                        imgList.add(array[i]);
                    }
                } else {
                    imgList.add(image);
                }
            }
        }
      imageAdapter.setNewData(imgList);

    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh can start only when the grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, imgRv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getComment(gevalScore, gevalImg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null entry into the text "null" instead of passing null.
        bundle.putString("gevalImage", imgList.get(position)+"");
        skipActivity(BigPhotoActivity.class, bundle);
    }
}
