/*
 * Fills a classify grid cell with an image and a title, then hands the cell and its item to the
 * listener given at construction. The image comes from a fixed host plus resUrl and is loaded
 * through a Fresco SimpleDraweeView. Because the listener runs on every bind, the caller decides
 * what the cell does.
 */
package com.zenvivik.online.change.handyservice.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.handyservice.bean.HandyServiceListBean;

public class HandyServiceClassifyAdapter extends QuickAdapter<HandyServiceListBean> {

    private HandyClassifyClickListener onClassifyClick;

    public HandyServiceClassifyAdapter(Context context, HandyClassifyClickListener onClassifyClick) {
        super(context, R.layout.main_classify_item);
        this.onClassifyClick = onClassifyClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HandyServiceListBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.main_gv_classify_img);
        String imgUrl = item.getResUrl();
        // A null or empty resUrl skips the setImageURI call entirely.
        if (!TextUtils.isEmpty(imgUrl)) {
            draweeView.setImageURI(Uri.parse("http://www.app.example" + imgUrl));
        }
        helper.setText(R.id.main_gv_classify_tv, item.getAdvTitle());

        // The listener is dereferenced without a check, so the constructor must receive a non-null
        // one.
        onClassifyClick.onClassifyClick(helper, item);
    }

    /**
     * Called once per bound cell with its helper and item, for example to attach click handling.
     */
    public interface HandyClassifyClickListener {
        void onClassifyClick(BaseAdapterHelper helper, HandyServiceListBean item);
    }
}
