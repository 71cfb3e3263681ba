/*
 * Binds each CommMoreDetail.CommMore to an item_comment_list row for a BaseQuickAdapter list. Each
 * row shows the author name, the time, the comment text rendered from HTML and the avatar. A tap
 * on tv_find_commont opens PostMoreListActivity with that item's commentId in the extras.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.PostMoreListActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.CommMoreDetail;

public class CommListAdapter extends BaseQuickAdapter<CommMoreDetail.CommMore> {


    /**
     * Starts with a null data list, so rows appear only once items are given to the base adapter.
     */
    public CommListAdapter() {
        super(R.layout.item_comment_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommMoreDetail.CommMore item) {
        helper.setText(R.id.tv_name,item.memberTruename);
        helper.setText(R.id.tv_time,item.createTimeStr);
        // Html.fromHtml runs only when comments is present; a null value leaves tv_content with
        // whatever text it already had.
        if(item.comments!=null){
            helper.setText(R.id.tv_content, Html.fromHtml(item.comments));
        }
        SimpleDraweeView icon_img=helper.getView(R.id.icon_img);
        // memberAvatar is a path that is appended to the fixed shop host, and Fresco loads the
        // resulting Uri into the drawee view.
        Uri uri= Uri.parse("http://www.shop-host.example" + item.memberAvatar);
        icon_img.setImageURI(uri);

        TextView tv_find_commont=helper.getView(R.id.tv_find_commont);
        // The listener captures this bind's item, so a recycled view always opens the comment it
        // currently shows.
        tv_find_commont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostMoreListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("commentId", item.commentId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

}
