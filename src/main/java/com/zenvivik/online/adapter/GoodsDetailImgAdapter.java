/*
 * Fills each page of an image pager with a product picture that Glide loads from the shop server.
 * Tapping a picture opens a full-screen ImageViewPager at that page.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.ImageViewPager;
import com.zenvivik.online.R;

import java.util.ArrayList;

public class GoodsDetailImgAdapter extends BasePagerAdapter<String> {
    private Context context;

    public GoodsDetailImgAdapter(Context context, int resouceId) {
        super(context, resouceId);
        this.context = context;
    }

    @Override
    protected void initPagerItem(View view, String item, final int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // The item is a server-relative path appended to the base address, and thumbnail(0.5f)
        // first shows a half-size copy while the full image loads.
        Glide.with(context)
                .load("http://www.shop.example" + item)
                .thumbnail(0.5f)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ImageViewPager.class);
                Bundle b = new Bundle();
                b.putInt("index",position);
                // putStringArrayList needs an ArrayList, so the adapter's data is copied into one,
                // and index tells the viewer which page to show first.
                b.putStringArrayList("imageList", new ArrayList<String>(getData()));
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
    }
}
