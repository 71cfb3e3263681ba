/*
 * Grid adapter over a supplied list of categories, showing each category's name and its picture
 * loaded from the site host followed by gcPic.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.ClassCustomList;

import java.util.List;

public class ClassifyRightItemAdpter extends QuickAdapter<ClassCustomList> {
    public ClassifyRightItemAdpter(Context context, List<ClassCustomList> data) {
        super(context, R.layout.classify_right_grid_item, data);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, ClassCustomList item) {
        helper.setText(R.id.classify_name, item.gcName);
        ImageView imageView = helper.getView(R.id.classify_img);
        // Loads even when gcPic is empty, requesting a half-scale thumbnail before the full image.
        Glide.with(context).load("http://www.shop.example" + item.gcPic).thumbnail(0.5f).into(imageView);
    }
}
