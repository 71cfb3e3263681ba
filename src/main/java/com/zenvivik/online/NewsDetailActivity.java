/*
 * Shows one news article with its comments and lets a signed-in user post a comment. The article
 * id comes from the "contentId" extra; requestNet fetches the detail, stores it in newsDetail and
 * calls initUI, which fills the title, byline, HTML body and comment list and decides whether
 * commenting is open. The send view calls requestNetComment, whose success reloads the article.
 * dispatchTouchEvent and isShouldHideInput together hide the keyboard when a touch lands outside
 * the focused text field.
 */
package com.zenvivik.online;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenvivik.online.adapter.CommentListAdapter;
import com.zenvivik.online.entity.CommentList;
import com.zenvivik.online.entity.ContentBean;
import com.zenvivik.online.entity.ContentEntityBean;
import com.zenvivik.online.entity.NewsDetail;
import com.zenvivik.online.entity.NewsDetailVo;
import com.zenvivik.online.entity.SavaCommentVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.URLImageGetter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:资讯详情
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.news_introduce)
    TextView news_introduce;
    @BindView(R.id.news_express)
    EditText news_express;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.detail_title)
    TextView detail_title;
    @BindView(R.id.detail_acname)
    TextView detail_acname;
    @BindView(R.id.detail_content)
    TextView detail_content;
    @BindView(R.id.detail_comnum)
    TextView detail_comnum;
    @BindView(R.id.detail_lv)
    ListView detail_lv;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.detail_more)
    TextView detail_more;
    @BindView(R.id.ll_introduce)
    LinearLayout ll_introduce;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private String contentId;// 新闻ID
    private NewsDetail newsDetail;// 新闻资讯详情数据
    private List<CommentList> commentList;
    private CommentListAdapter commentListAdapter;
    /**
     * Set from the first element of contentEntity in initUI; it stays null until the first detail
     * reply, and onClick checks for that before opening the comment page.
     */
    private ContentEntityBean contentEntityBean;
    private DisplayImageOptions options;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_detail;
    }

    @Override
    public void initViewsAndEvents() {
        // The launching intent must carry extras; if getExtras() returns null this line throws.
        contentId = getIntent().getExtras().getString("contentId");
        titlebarTitle.setText(R.string.for_more_information);
        backBtn.setOnClickListener(this);
        detail_more.setOnClickListener(this);
        news_introduce.setOnClickListener(this);

        requestNet();
    }

    private void requestNet() {
        startAnim();
        Call<NewsDetailVo> call = NetworkService.getInstance().getAPI().adviceDetail(contentId);
        call.enqueue(new Callback<NewsDetailVo>() {
            @Override
            public void onResponse(Call<NewsDetailVo> call, Response<NewsDetailVo> response) {
                hideAnim();
                NewsDetailVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    newsDetail = vo.data;
                    initUI();
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<NewsDetailVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });

    }

    private void initUI() {
        ContentBean contentBean = newsDetail.content;
        detail_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Only the last movement method set stays in effect; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text both scrolls and makes links in the HTML tappable.
        detail_content.setMovementMethod(LinkMovementMethod.getInstance());
        if (contentBean.content != null) {
            // Html.fromHtml asks URLImageGetter for a drawable for each img tag; with a null body
            // the previous text stays on screen.
            detail_content.setText(Html.fromHtml(contentBean.content, new URLImageGetter(this, detail_content, options), null));
        }
        // Only the first entity is used, so the list must hold at least one element.
        contentEntityBean = newsDetail.contentEntity.get(0);
        detail_title.setText(Html.fromHtml(contentEntityBean.title));
        detail_acname.setText(getString(R.string.article_source) + contentEntityBean.source + "  " + getString(R.string.author) + contentEntityBean.author + "  " + getString(R.string.release_time)
                 + contentEntityBean.publishedStr.substring(0, 10));

        int allowcomment = contentEntityBean.allowcomment;
        // 0 means commenting is open; any other value disables the send view and replaces the
        // input hint.
        if(allowcomment==0){
            ll_introduce.setClickable(true);
        }else {
            ll_introduce.setClickable(false);
            news_express.setHint("暂时不可以评论");
            news_introduce.setEnabled(false);
        }

        // The count sits between the resource text and a closing parenthesis, so a count of 3
        // shows the resource text followed by "3)".
        detail_comnum.setText(getString(R.string.comment) + contentEntityBean.commentNum + ")");
        commentList = newsDetail.commentList;


        if (detail_comnum != null) {
            // A fresh adapter is made each time initUI runs, so a reload after posting replaces
            // the comment list instead of appending to it.
            commentListAdapter = new CommentListAdapter(this);
            detail_lv.setAdapter(commentListAdapter);
            if (commentList != null) {
                commentListAdapter.addAll(commentList);
            }
        } else {
            detail_lv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_more:
                if (contentEntityBean == null) {
                    break;
                }
                if (contentEntityBean.commentNum == 0) {
                    showToast(getString(R.string.no_comments));
                } else {
                    Bundle bundle = new Bundle();
                    // The comment page gets the content id of the first loaded comment, which
                    // needs commentList to be non-empty whenever commentNum is non-zero.
                    bundle.putString("contentId", commentList.get(0).contentid);
                    skipActivity(CommentDetailActivity.class, bundle);
                }
                break;
            case R.id.news_introduce:
                // Checks run in order: signed in, then non-empty input, and only then the send.
                if (!isLogin()) {
                    showToast(getString(R.string.please_sign_in));
                } else if (TextUtils.isEmpty(getStringByUI(news_express))) {
                    showToast(getString(R.string.no_comment_entered));
                } else {
                    // Both requests are queued at once, so this reload may finish before the save
                    // does; the save's success callback reloads again, and that second reload
                    // brings in the new comment.
                    requestNetComment();
                    requestNet();
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, so the keyboard hides at the start of a touch; the event
        // is still dispatched normally, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);

        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void requestNetComment() {
        startAnim();
        // The comment text is read from the input when the request is built, and contentId ties
        // the comment to this article.
        Call<SavaCommentVo> call = NetworkService.getInstance().getAPI().saveComment("", getStringByUI(news_express),contentId);
        call.enqueue(new Callback<SavaCommentVo>() {
            @Override
            public void onResponse(Call<SavaCommentVo> call, Response<SavaCommentVo> response) {
                hideAnim();
                SavaCommentVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    showToast(getString(R.string.evaluation_success));
                    requestNet();
                    // The input is cleared only on success, so a failed or rejected save keeps the
                    // typed text for another try.
                    news_express.setText("");
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SavaCommentVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its box, with edges
     * excluded. Example: a field at left 20, top 800, width 600 and height 100 covers x 20–620 and
     * y 800–900; a touch at (300, 850) gives false, while (300, 500) or exactly x = 20 gives true.
     * Any other focused view, or none, gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

}
