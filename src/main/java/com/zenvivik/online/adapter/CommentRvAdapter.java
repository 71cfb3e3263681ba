/*
 * Binds CommentList entries to item_comment_list rows in a BaseQuickAdapter list, showing the
 * name, the time, the plain comment text and the avatar, which Fresco loads from the shop host.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.CommentList;

public class CommentRvAdapter extends BaseQuickAdapter<CommentList> {


    /**
     * Data starts as null and is supplied later through the base adapter.
     */
    public CommentRvAdapter() {
        super(R.layout.item_comment_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentList item) {
        helper.setText(R.id.tv_name,item.memberTruename);
        helper.setText(R.id.tv_time,item.createTimeStr);
        // tv_find_commont is neither hidden nor given a listener here, so it stays as the layout
        // defines it.
        helper.setText(R.id.tv_content, item.comment);
        SimpleDraweeView icon_img=helper.getView(R.id.icon_img);
        Uri uri= Uri.parse("http://www.shop-host.example" + item.memberAvatar);
        icon_img.setImageURI(uri);
    }

}
