/*
 * Full-screen viewer for one image: the "gevalImage" extra is a path appended to a fixed host
 * address and loaded with Glide, which shows a half-size thumbnail first, and a tap on the image
 * closes the screen.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

public class BigPhotoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_icon) ImageView imageView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle=getIntent().getExtras();
        String img=bundle.getString("gevalImage");
        Glide.with(mContext).load("http://www.shop.example"+img).thumbnail(0.5f).into(imageView);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
