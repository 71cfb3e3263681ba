/*
 * Shows a product's reviews with filter tabs for all, good, average, bad and image reviews, each
 * labelled with its count. initViewsAndEvents reads goodsId and type from the intent and requests
 * the unfiltered list. On a non-empty reply the counts are written into the tab labels, and
 * dealWithData builds two fragments that share the first Comment and goodsId. Tab clicks are
 * ignored until those fragments exist. The first four tabs ask the review-list fragment to reload
 * with a score filter, and the image tab asks the image fragment to reload. onClick then swaps the
 * visible fragment when index differs from currentTabIndex.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.Comment;
import com.zenvivik.online.entity.CommentVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.all_comment)
    RadioButton allComment;
    @BindView(R.id.good_comment)
    RadioButton goodComment;
    @BindView(R.id.midlle_comment)
    RadioButton midlleComment;
    @BindView(R.id.bad_comment)
    RadioButton badComment;
    @BindView(R.id.img_comment)
    RadioButton imgComment;
    /**
     * Fragment index chosen by the last tab click: 0 for the review list, 1 for images.
     */
    private int index = 0;
    /**
     * Index of the fragment shown now; onClick sets it to index after each click.
     */
    private int currentTabIndex = 0;
    BaseFragment[] fragments;
    private String goodsId;

    private Comment comment;
    private GoodsCommentFragment goodsCommentFragment;
    private ImgCommentFragment imgCommentFragment;
    /**
     * A value of 0 checks the all tab at start; any other value checks the image tab.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.goods_comment_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        allComment.setOnClickListener(this);
        goodComment.setOnClickListener(this);
        midlleComment.setOnClickListener(this);
        badComment.setOnClickListener(this);
        imgComment.setOnClickListener(this);
        titlebarTitle.setText(R.string.evaluate);
        goodsId = getIntent().getExtras().getString("goodsId");
        type= getIntent().getExtras().getInt("type");
        if(type == 0){
            allComment.setChecked(true);
        }else{
            imgComment.setChecked(true);
        }

        // Uses the same arguments as the all tab, so the counts and the first list both come from
        // the unfiltered query.
        getComment("","1");
    }

    @Override
    public void onClick(View v) {
        // Until the first reply builds the fragments, every click except back is dropped, so the
        // fragment calls below never run on null.
        if (v.getId() != R.id.back_btn && fragments == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.all_comment:
                index = 0;
                goodsCommentFragment.getComment("","1");
                allComment.setChecked(true);
                break;
            case R.id.good_comment:
                index = 0;
                // The good, average and bad tabs pass "5", "3" and "1" as the score; the all tab
                // passes an empty score.
                goodsCommentFragment.getComment("5","1");
                goodComment.setChecked(true);
                break;
            case R.id.midlle_comment:
                index = 0;
                goodsCommentFragment.getComment("3","1");
                midlleComment.setChecked(true);
                break;
            case R.id.bad_comment:
                index = 0;
                goodsCommentFragment.getComment("1","1");
                badComment.setChecked(true);
                break;
            case R.id.img_comment:
                index = 1;
                imgComment.setChecked(true);
                // Only the image tab calls the image fragment, with an empty score and "0".
                imgCommentFragment.getComment("","0");
                break;


        }
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // The fragment manager is touched only when index changes; for example, clicking good
        // after all keeps index 0 and just reloads the same fragment.
        if (currentTabIndex != index) {
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.frame_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;
    }
    private void getComment(String gevalScore,String gevalImg){
        startAnim();
        Call<CommentVo> call = NetworkService.getInstance()
                .getAPI().goodsEvaluteList(goodsId,gevalScore, gevalImg);
        call.enqueue(new retrofit2.Callback<CommentVo>() {
            @Override
            public void onResponse(Call<CommentVo> call, Response<CommentVo> response) {
                hideAnim();
                CommentVo vo = response.body();
                // A null body or any result other than 1 is ignored without a message.
                if(vo != null && vo.result == 1){
                    if(!ListUtils.isEmpty(vo.data)) {
                        // Only the first Comment is used; its countAll supplies the numbers for
                        // all five tab labels.
                        comment =vo.data.get(0);
                        allComment.setText(
                                String.format(getString(R.string.all_comments_sb), comment.countAll.all)
                        );
                        goodComment.setText(
                                String.format(getString(R.string.praise_sb), comment.countAll.good)
                        );
                        midlleComment.setText(
                                String.format(getString(R.string.average_sb), comment.countAll.general)
                        );
                        badComment.setText(
                                String.format(getString(R.string.bad_review_sb), comment.countAll.bad)
                        );
                        imgComment.setText(
                                String.format(getString(R.string.blueprint_sb), comment.countAll.ImgCount)
                        );
                        // dealWithData runs after each non-empty reply, and this method is called
                        // only from initViewsAndEvents.
                        dealWithData();
                    }else {
                        showToast(getString(R.string.data_is_empty));
                    }
                }

            }

            @Override
            public void onFailure(Call<CommentVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void dealWithData() {
        Bundle bundle = new Bundle();
        // Both fragments get the same bundle, so they start from the same Comment and goodsId.
        bundle.putSerializable("comment",comment);
        bundle.putString("goodsId",goodsId);
        goodsCommentFragment = new GoodsCommentFragment();
        goodsCommentFragment.setArguments(bundle);
        imgCommentFragment = new ImgCommentFragment();
        imgCommentFragment.setArguments(bundle);
        fragments = new BaseFragment[]{
                goodsCommentFragment,
                imgCommentFragment
        };
        // Both fragments are added to comment_content at once and the image one is hidden, so
        // later tab switches only change which one is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.comment_content, fragments[0])
                .add(R.id.comment_content, imgCommentFragment)
                .hide(fragments[1])
                .show(fragments[0])
                .commit();
    }
    }
