/*
 * Shows subcategories grouped under section headers. Header rows display the section title, and
 * item rows display the wrapped ClassCustomList's name and picture. Tapping an item opens
 * GoodsListActivity, searching by its gcRelId with searchType "gcIdSearch".
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.GoodsListActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.ClassCustomList;
import com.zenvivik.online.entity.ClassDetailSection;

public class ClassifyRightAdapter extends BaseSectionQuickAdapter<ClassDetailSection> {

    public ClassifyRightAdapter() {
        super(R.layout.classify_right_item, R.layout.section_item_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ClassDetailSection item) {
        helper.setText(R.id.tv_classify_hide, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailSection item) {
        // Each item section wraps one ClassCustomList in t, while header sections carry only
        // header text.
        final ClassCustomList list = item.t;
        helper.setText(R.id.classify_name, list.gcName);
        ImageView imageView = helper.getView(R.id.classify_img);
        // Loading is skipped when gcPic is null or empty, so such a row keeps whatever image its
        // view already holds; a 0.1-scale thumbnail is requested first.
        if (!TextUtils.isEmpty(list.gcPic)) {
            Glide.with((Context) mContext).load("http://www.shop.example" + list.gcPic).thumbnail(0.1f).into(imageView);
        }

        helper.setOnClickListener(R.id.classify_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                Bundle bundle = new Bundle();
                // gcRelId is sent under the key gcId.
                bundle.putString("gcId", list.gcRelId);
                bundle.putString("searchType", "gcIdSearch");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
