/*
 * Shows one image per item. Each String is a relative path that convert appends to the shop host
 * and loads into comment_image with Glide.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;

import java.util.List;

public class CommentImgAdapter extends QuickAdapter<String> {

    public CommentImgAdapter(Context context, List<String> data) {
        super(context, R.layout.comment_item_img, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item) {
        ImageView imageView = helper.getView(R.id.comment_image);
        // thumbnail(0.5f) first shows the same image at half size while the full-size image loads.
        Glide.with(context).load("http://www.shop-host.example" + item).thumbnail(0.5f).into(imageView);
    }
}
