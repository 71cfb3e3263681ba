/*
 * Shows one post with its author, time and text taken from the launching intent, then loads
 * comments, the like count and liker avatars from the server. It also lets the user like, comment
 * or reply. initPostDetailInfo() is the shared refresh path: onResume and the like, comment and
 * reply callbacks all call it. Each call replaces the shared fields and rebuilds the adapters. The
 * IsNeedReply flag makes the submit button either post a new comment or reply to the comment last
 * tapped in the list. Touch handling hides the keyboard and leaves reply mode on taps outside the
 * input.
 */
package com.zenvivik.online;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.CommandAdapter;
import com.zenvivik.online.adapter.PostingGoodAdapter;
import com.zenvivik.online.entity.Circle;
import com.zenvivik.online.entity.CircleComment;
import com.zenvivik.online.entity.Goods;
import com.zenvivik.online.entity.Hotpostings;
import com.zenvivik.online.entity.PostingDetails;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类的描述：资讯/帖子详情
 */
public class PostingDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.icon_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView         tvName;
    @BindView(R.id.img_love)
    ImageView        img_love;

    @BindView(R.id.tv_time)
    TextView     tvTime;
    @BindView(R.id.tv_content)
    TextView     tvContent;
    @BindView(R.id.news_express)
    EditText     news_express;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_more_commont)
    TextView     tv_more_commont;   //更多评论

    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;   //评论数
    @BindView(R.id.tv_count)
    TextView tv_count;   //点赞数
    @BindView(R.id.news_introduce)
    TextView tv_news_introduce;

    @BindView(R.id.lv_commont)
    ListView         listView;
    @BindView(R.id.titlebar_title)
    TextView         titlebarTitle;
    @BindView(R.id.rcy_good)
    RecyclerView     rcy_good;

    PostingGoodAdapter postingGoodAdapter;//点赞用户头像列表适配器

    /**
     * Starts at 0, is sent with each detail request and is overwritten from each response's first
     * entry, so the server decides the value used on the next refresh.
     */
    int                  selectType;//只看楼主
    private String       postingsId;
    String               memberImg;
    String               reply;//回复内容
    String               postingsName;
    long                 createTime;
    String               postingsContent;
    int                  commentsNum;
    int                  isCommentsNum;
    String               circleId;
    /**
     * Latest detail response. The callbacks in the other request methods declare their own local
     * vo, so only initPostDetailInfo() writes this field.
     */
    PostingDetails       vo;
    CommandAdapter       commandAdapter;
    /**
     * Replaced by the server's list on each refresh. The list's item click indexes into it, and
     * positions line up because the adapter is built from this same list.
     */
    List<CircleComment>  commentsList;//评论列表
    Circle               circle;
    Hotpostings          postings;
    List<Goods>          goodsList;//点赞用户头像
    /**
     * Holds the text of the last new comment submitted; it is also handed to CommandAdapter
     * whenever the adapter is rebuilt.
     */
    String               comments;// 获取从键盘输入的值
    /**
     * Set together with commentFloor by a tap on a list item, and read when a reply is submitted.
     */
    String               commentId; //评论ID
    String               commentFloor;//评论楼 楼
    @Override
    public int getLayoutId() {
        return R.layout.posting_detail_activity;
    }

    @Override
    public void initViewsAndEvents() {

        //接收INTENT
        Bundle bundle = getIntent().getExtras();
        // postingsId keys the detail, like and new-comment requests; the other extras only fill
        // the header views before the server responds.
        postingsId = bundle.getString("postingsId");
        memberImg = bundle.getString("memberImg");
        createTime = bundle.getLong("createTime");
        postingsName = bundle.getString("postingsName");
        postingsContent = bundle.getString("postingsContent");
        circleId = bundle.getString("circleId");
        commentsNum = bundle.getInt("commentsNum");

        if (TextUtils.isEmpty(commentsNum + "")) {
            tv_pinglun.setText(commentsNum);
        }
        tvName.setText(Html.fromHtml(postingsName));
        tvTime.setText(TimeUtils.format(createTime));
        tvContent.setText("\t\t" + Html.fromHtml(postingsContent));
        // Focusing the input on open means dispatchTouchEvent finds an EditText as the current
        // focus from the first tap.
        news_express.requestFocus();
        titlebarTitle.setText(R.string.posting_detail);
        // memberImg is appended directly to a fixed host to form the avatar URL, so it must hold
        // the path that follows the host.
        sdvImg.setImageURI(Uri.parse("http://www.shop.example" + memberImg));
        //不为空加载数据
        if (commentsNum != 0) {
            initPostDetailInfo();
        }

        if (postingsId != null) {//不为空加载数据
            initPostDetailInfo();
        }
        backBtn.setOnClickListener(this);
        img_love.setOnClickListener(this);
        tv_news_introduce.setOnClickListener(this);
        // Starts empty so the item click handler has a list before the first response replaces it.
        commentsList = new ArrayList<>();

        //点击指定评论块
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a comment records its ID and floor, shows the keyboard and sets
                // IsNeedReply, so the next submit becomes a reply to this comment.
                commentId = commentsList.get(position).commentId;
                commentFloor = commentsList.get(position).commentFloor;//评论楼层
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(news_express, 0);
                IsNeedReply = true;
            }
        });
        //点击更多评论列表
        tv_more_commont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the post ID is passed to the comment list screen.
                Bundle bundle = new Bundle();
                bundle.putString("postingsId", postingsId);
                skipActivity(CommListActivity.class, bundle);
            }
        });
    }
    /*****增加心求点赞数*****/
    private void addPointLikeHead() {

        // Sends one like for postingsId. On result 1 it shows the server's message and refreshes
        // the detail so the like count and avatars update; other results are ignored silently.
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().clickGoods(postingsId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    showToast(vo.msg);
                    initPostDetailInfo();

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
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, including right after it is
        // first created.
        initPostDetailInfo();
    }

    /*****初始化信息*****/
    private void initPostDetailInfo() {
        // Always requests page 1, so only the first page of comments appears here.
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("postingsId", postingsId);
        map.put("selectType", selectType + "");
        map.put("pageNo", "1");
        Call<PostingDetails> call = NetworkService.getInstance().getAPI().postingsDetail(map);
        call.enqueue(new Callback<PostingDetails>() {
            @Override
            public void onResponse(Call<PostingDetails> call, Response<PostingDetails> response) {
                hideAnim();
                vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));

                } else if (vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        // Only the first entry of vo.data is used; when vo.data is reported empty,
                        // the screen stays as it was.
                        commentsList = vo.data.get(0).commentsList;
                        circle = vo.data.get(0).circle;
                        postings = vo.data.get(0).postings;
                        selectType = vo.data.get(0).selectType;
                        goodsList = vo.data.get(0).goodsList;

                        //评论列表
                        tv_pinglun.setText(postings.commentsNum + "");
                        // The server's comment count, not the intent extra, decides whether the
                        // comment block is shown.
                        isCommentsNum = postings.commentsNum;

                        //点赞列表
                        tv_count.setText(postings.riokin + "");
                        // With a count of 0, the comment block keeps its current visibility and
                        // the adapter is not rebuilt.
                        if (isCommentsNum != 0) {
                            ll_more.setVisibility(View.VISIBLE);
                            commandAdapter = new CommandAdapter(PostingDetailActivity.this, postingsName, commentsList, comments);
                            listView.setAdapter(commandAdapter);
                            commandAdapter.replaceAll(commentsList);
                            // Fixes the ListView's height to the total height of its rows, so it
                            // shows every loaded comment instead of scrolling itself.
                            setListViewHeightBasedOnChildren(listView);
                        }

                        /*点赞用户头像**/
                        rcy_good.setLayoutManager(new GridLayoutManager(mContext, 6));
                        // The grid has six avatars per row; for example, 8 likers give a full row
                        // of 6 and a second row of 2. The layout manager and adapter are created
                        // fresh on each refresh.
                        postingGoodAdapter = new PostingGoodAdapter();
                        postingGoodAdapter.setNewData(goodsList);    //谁点过赞******
                        rcy_good.setAdapter(postingGoodAdapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<PostingDetails> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //需要回复
    boolean IsNeedReply = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_introduce://提交评论
                // When not logged in, nothing is sent and IsNeedReply keeps its value.
                if (!isLogin()) {
                    showToast(getString(R.string.please_sign_in));
                    break;
                }
                // IsNeedReply is true from a tap on a comment until the next sent submit or a tap
                // outside the input, and it chooses reply over new comment here.
                if (IsNeedReply) {//回复评论
                    reply = getStringByUI(news_express);
                    // An empty reply also keeps reply mode, because the break skips the reset
                    // below.
                    if (TextUtils.isEmpty(reply)) {
                        showToast(getString(R.string.please_fill_in_the_comments));
                        break;
                    }
                    replyComments(commentFloor, reply, commentId);//回复评论
                    // This refresh starts as soon as the reply request is queued; the reply's
                    // success callback refreshes again when it returns.
                    initPostDetailInfo();
                } else {
                    comments = getStringByUI(news_express);
                    if (TextUtils.isEmpty(comments)) {
                        showToast(getString(R.string.please_enter_a_comment));
                        break;
                    }
                    saveComments();//添加评论

                    initPostDetailInfo();
                }
                // Reached only after a request was sent, so the next submit posts a new comment
                // unless another comment is tapped first.
                IsNeedReply = false;
                break;

            case R.id.back_btn://返回
                finish();
                break;

            case R.id.img_love://点赞
                addPointLikeHead();
                break;
        }
    }

    //提交评论
    private void saveComments() {
        // Posts the typed comment for postingsId. On result 1 it clears the input and refreshes;
        // other results show nothing and leave the text in the input.
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("postingsId", postingsId);
        map.put("comments", comments);
        Call<ResultVo> call = NetworkService.getInstance().getAPI().saveComments(map);

        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    showToast(getString(R.string.comments_are_successful));
                    news_express.setText("");
                    initPostDetailInfo();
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

    /**
     * 回复评论
     **/
    public void replyComments(String commentFloor, String reply, String commentId) {
        // The request carries the reply text under comments and the target comment's ID under the
        // postingsId key.
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("comments", reply);
        map.put("postingsId", commentId);
        Call<ResultVo> call = NetworkService.getInstance().getAPI().saveReply(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    // Other result values show nothing and leave the typed reply in the input.
                    showToast(getString(R.string.reply_successful));
                    initPostDetailInfo();
                    news_express.setText("");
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

    /**
     * 点击区域为 EditText 或 非 EditText
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Uses the window position with strict comparisons, so a touch exactly on an edge
            // counts as outside. For example, an input at left 10 and top 200, 300 wide and 50
            // high, accepts x 11–309 and y 201–249: a touch at (150, 220) returns false and one at
            // (150, 260) returns true.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never triggers hiding.
        return false;
    }

    /**
     * 判断坐标是否在view范围内
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        // Uses the screen position with inclusive edges, so a touch on the border counts as
        // inside; unlike the check above, it applies to any view.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getRawX() < x
                || ev.getRawX() > (x + view.getWidth())
                || ev.getRawY() < y
                || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the initial press is examined. On a press outside the focused input, the keyboard
        // is hidden and reply mode ends, unless the press lands on the submit button, so tapping
        // submit still sends a reply.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null || imm.showSoftInput(v, 0)) {

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (!inRangeOfView(tv_news_introduce, ev)) {
                        IsNeedReply = false;

                    }
                }

            }
            // After that check, presses always continue to the normal activity dispatch.
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached for actions other than the initial press when no view in the window consumed
        // them.
        return onTouchEvent(ev);
    }

    /**
     * 设置ListView的高度根据Item的高度自动设置
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the list height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is inflated without a recycled view and measured without size limits, and
            // the measured heights are added up.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // Dividers sit only between rows, hence the count minus one. For example, 3 rows of 100 px
        // with a 2 px divider give 300 + 2 × 2 = 304 px.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //高度需要设置listView的分割线的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
