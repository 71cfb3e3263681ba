/*
 * Lists the user's own posts with their time and HTML-rendered content. Tapping the content opens
 * the posting detail screen with the post's fields copied into extras, and the delete icon is left
 * to the base adapter's child-click handling.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.PostingDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Hotpostings;

public class MyPostingAdapter extends BaseQuickAdapter<Hotpostings> {
    public MyPostingAdapter() {
        super(R.layout.my_posting_fragment_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Hotpostings item) {
        RelativeLayout layout_content = helper.getView(R.id.layout_content);
        TextView tv_content = helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_time, item.createTimeStr);
        // postingsContent holds HTML markup and is rendered here, but the detail screen receives
        // the raw markup, not the rendered text.
        tv_content.setText(Html.fromHtml(item.postingsContent));
        layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, PostingDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("postingsId",item.postingsId);
                bundle.putString("memberImg",item.memberImg);
                bundle.putString("postingsName",item.postingsName);
                bundle.putString("postingsContent",item.postingsContent);
                bundle.putString("circleId",item.circleId);
                // createTime goes as a long and commentsNum as an int, so the detail screen must
                // read them with the matching getters.
                bundle.putLong("createTime",item.createTime);
                bundle.putInt("commentsNum",item.commentsNum );
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The owning screen decides what deleting does by listening for child clicks on this view.
        helper.setOnClickListener(R.id.iv_delete_posting, new OnItemChildClickListener());

    }
}
