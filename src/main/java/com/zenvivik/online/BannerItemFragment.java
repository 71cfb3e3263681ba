/*
 * Fragment showing one banner image; tapping it opens WebViewActivity with a bundle giving the
 * url, the advertisement title and type "0".
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

public class BannerItemFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.banner_item_image) ImageView bannerImg;
    @Override
    public int getLayoutId() {
        return R.layout.banner_item_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        // The fragment itself handles the image tap, so onClick needs no id check.
        bannerImg.setOnClickListener(this);
        Bundle bundle=getArguments();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        bundle.putString("url", "");
        bundle.putString("name",getString(R.string.advertisement));
        bundle.putString("type","0");
        skipActivity(WebViewActivity.class,bundle);
    }
}
