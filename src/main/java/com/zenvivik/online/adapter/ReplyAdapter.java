/*
 * Adapter that shows comments on a post, with each row binding the commenter's name, avatar and
 * comment text. getCount is fixed at 1, so the host list asks only for position 0 however many
 * comments the list holds. The constructor passes the list to QuickAdapter and also keeps its own
 * reference with the post name.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.PostComments;

import java.util.List;

/**
 * 商品留言
 */
public class ReplyAdapter extends QuickAdapter<PostComments> {

    String postingsName;
    List<PostComments> commentsList;
    public ReplyAdapter(Context context, String postingsName, List<PostComments> commentsList) {
        super(context, R.layout.reply_commond_item, commentsList);
        this.postingsName=postingsName;
        this.commentsList=commentsList;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PostComments item) {
        helper.setText(R.id.tv_name, item.memberTruename + ":");
        SimpleDraweeView view = helper.getView(R.id.icon_img);
        view.setImageURI(Uri.parse("http://www.mall.example" + item.memberAvatar));
        // Html.fromHtml turns the comment's markup into styled text, and concatenating it with ""
        // turns that back into a plain String, so the markup tags are removed and no styling
        // remains.
        helper.setText(R.id.tv_content, ""+Html.fromHtml(item.comments));
    }

    /**
     * Reports exactly one row regardless of commentsList size.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
