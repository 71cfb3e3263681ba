/*
 * Loads each review photo path from the image host into a row, and hides the image in the fourth
 * data row.
 */
package com.zenvivik.online.change.adapter;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;

/**
 *      评论图片
 */
public class PingLunPicAdapter extends BaseQuickAdapter<String> {


    public PingLunPicAdapter() {
        super(R.layout.review_pic_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView img = helper.getView(R.id.review_sdv);
        Uri uri = Uri.parse("http://www.shop-images.example" + item);
        img.setImageURI(uri);
        // Subtracting the header count gives the data index; index 3 is made INVISIBLE, so it
        // keeps its space in the layout.
        if (helper.getLayoutPosition() - getHeaderViewsCount() == 3) {
            img.setVisibility(View.INVISIBLE);
        }
    }
}
