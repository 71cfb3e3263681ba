package com.zenvivik.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

/**
 * Shows one picture full screen, from the full address in the "img_url" extra (the store's
 * licence from MerchantDetailsActivity); any tap closes it.
 */
public class ImageViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_icon) ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    public void initViewsAndEvents() {
        // Expects a full address; nothing is prefixed here.
        String imgUrl = getIntent().getStringExtra("img_url");
        if (!TextUtils.isEmpty(imgUrl)) {
            // The half-size thumbnail shows first, with img_default in place until either image
            // arrives.
            Glide.with(mContext).load(imgUrl).thumbnail(0.5f).placeholder(R.drawable.img_default).into(imageView);
        } else {
            showToast(getString(R.string.loading_bigimage_fail));
        }
        // The listener is set even when loading failed, so a tap still closes the screen.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
