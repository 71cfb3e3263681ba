/*
 * Shows the image of each comment entry in a tile, loading the shop host plus gevalImage through
 * Glide.
 */
package com.zenvivik.online.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Comment;

public class ImageAdapter extends BaseQuickAdapter<Comment.BeanListEntity> {

    public ImageAdapter() {
        super(R.layout.image_comment_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.BeanListEntity item) {
        ImageView iv = helper.getView(R.id.image_comment_iv);
        Glide.with(mContext)
                .load("http://www.shop.example"+item.gevalImage)
                .thumbnail(0.5f)
                .into(iv);
        // The tap is not handled here; it goes through the base adapter's item-child click class,
        // so the listener the owning screen registers decides what a tapped image does.
        helper.setOnClickListener(R.id.image_comment_iv,new OnItemChildClickListener());
    }


}
