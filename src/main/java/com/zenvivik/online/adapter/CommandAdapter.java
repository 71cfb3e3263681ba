/*
 * Renders a post's comment block through the project QuickAdapter, with a nested GridLinearLayout
 * of sub-entries inside the row. getCount is fixed at one, so the list holds a single row. The
 * nested list is filled from commentsList.get(0).postCommentsVos, not from the bound item. A tap
 * on tv_more_commont opens PostMoreListActivity with the item's commentId.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.PostMoreListActivity;
import com.zenvivik.online.PostingDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.CircleComment;
import com.zenvivik.online.widget.GridLinearLayout;

import java.util.List;

public class CommandAdapter extends QuickAdapter<CircleComment> {
    /**
     * The same list that is handed to the superclass; only its first entry's postCommentsVos is
     * read here.
     */
    List<CircleComment> commentsList;
    /**
     * Passed on to every ReplyAdapter built in convert.
     */
    String postingsName;
    String  comments;
    /**
     * Replaced on each bind that has nested entries, so it holds only the latest one.
     */
    ReplyAdapter replyAdapter;
    PostingDetailActivity activity;
    public CommandAdapter(PostingDetailActivity activity,String postingsName, List<CircleComment> commentsList,String comments) {
        super(activity, R.layout.circle_commond_item, commentsList);
        this.postingsName=postingsName;
        this.commentsList=commentsList;
        this.comments=comments;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CircleComment item) {
        helper.setText(R.id.tv_name,item.memberTruename);
        SimpleDraweeView icon=helper.getView(R.id.icon_img);
        Uri uri = Uri.parse("http://www.shop-host.example" + item.memberAvatar);
        icon.setImageURI(uri);
        helper.setText(R.id.tv_time,""+item.createTimeStr);
        // The ""+ concatenation turns the Spanned result into a plain String, so only the decoded
        // text is shown and any HTML styling is dropped.
        helper.setText(R.id.tv_content,""+ Html.fromHtml(item.comments));
        GridLinearLayout gridView=helper.getView(R.id.gl_lv);
        LinearLayout ll_more=helper.getView(R.id.ll_more);

        TextView tv_more_commont=helper.getView(R.id.tv_more_commont);
        tv_more_commont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(activity,PostMoreListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("commentId",item.commentId);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // commentsList must have a first entry with a non-null postCommentsVos when a row binds.
        // When that list is empty, ll_more keeps its current visibility and the grid gets no
        // adapter.
        if(commentsList.get(0).postCommentsVos.size()!=0){
            ll_more.setVisibility(View.VISIBLE);
            replyAdapter=new ReplyAdapter(context,postingsName,commentsList.get(0).postCommentsVos);
            gridView.setAdapter(replyAdapter);
            gridView.bindLinearLayout();
        }
    }

    /**
     * Reports one row whatever the size of commentsList, so only one comment block is drawn.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
