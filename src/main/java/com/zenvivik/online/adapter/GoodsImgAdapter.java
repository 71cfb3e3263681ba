/*
 * Shows each TypeAndValue as a square comment image in a Fresco SimpleDraweeView, with the value
 * used as a server-relative path.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.home.bean.TypeAndValue;
import com.zenvivik.online.utils.UIUtil;

public class GoodsImgAdapter extends QuickAdapter<TypeAndValue> {
    public GoodsImgAdapter(Context context) {
        super(context, R.layout.comment_new_item_img);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TypeAndValue item) {
        SimpleDraweeView iv = helper.getView(R.id.comment_image);
        int width = UIUtil.getWidth();
        // This cast needs the image's parent in comment_new_item_img to be a LinearLayout, and
        // both sides take the same UIUtil.getWidth() value, so 300 gives a 300×300 view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        params.width = width;
        params.height = width;
        iv.setLayoutParams(params);
        iv.setImageURI(Uri.parse("http://www.shop.example" + item.getValue()));
        // Logs each full image address at error level under TAG.
        Log.e(TAG, "convert: http://www.shop.example" + item.getValue() );
    }
}
