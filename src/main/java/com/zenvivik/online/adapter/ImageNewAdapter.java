/*
 * Same tile as the comment-image adapter, but each item is already the image's relative path,
 * appended to the shop host for Glide.
 */
package com.zenvivik.online.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;

public class ImageNewAdapter extends BaseQuickAdapter<String> {

    public ImageNewAdapter() {
        super(R.layout.image_comment_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.image_comment_iv);
        // thumbnail(0.5f) shows a half-size copy until the full image arrives.
        Glide.with(mContext)
                .load("http://www.shop.example" + item)
                .thumbnail(0.5f)
                .into(iv);
        helper.setOnClickListener(R.id.image_comment_iv,new OnItemChildClickListener());
    }


}
