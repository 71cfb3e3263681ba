/*
 * Lists comments under a post, each row showing the commenter's name, time, text and an avatar
 * loaded from the fixed host.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.PostComments;

public class PostMoreAdapter extends BaseQuickAdapter<PostComments> {
    public PostMoreAdapter() {
        // No list is given at construction; comments are added later.
        super(R.layout.item_post_layout, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, PostComments item) {
        helper.setText(R.id.tv_name, item.memberTruename);
        helper.setText(R.id.tv_time, item.createTimeStr);
        helper.setText(R.id.tv_content, item.comments);
        SimpleDraweeView  icon_img= helper.getView(R.id.icon_img);
        // memberAvatar is a path appended to the host, not a full address.
        icon_img.setImageURI(Uri.parse("http://www.mall.example" + item.memberAvatar));
    }
}
