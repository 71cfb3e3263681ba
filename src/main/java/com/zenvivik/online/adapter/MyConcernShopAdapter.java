/*
 * Shows stores the user follows, with name, follower count, store image and logo taken from each
 * collect record's nested store object. Taps on the follow button go to the base adapter's
 * child-click handling.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsCollect;

/**
 *我关注的店铺
 */
public class MyConcernShopAdapter extends BaseQuickAdapter<GoodsCollect> {
    public MyConcernShopAdapter() {
        super(R.layout.my_concern_frag_lv_shop_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCollect item) {
        // imageView gets the store image and icon_img gets the logo.
        SimpleDraweeView draweeView_logo = helper.getView(R.id.imageView);
        SimpleDraweeView dv_logo = helper.getView(R.id.icon_img);
        helper.setText(R.id.tv_name, item.store.storeName);
        // The follower count is inserted into the localized number_of_people_concerned format
        // string.
        helper.setText(R.id.tv_ren, String.format(mContext.getString(R.string.number_of_people_concerned),item.store.storeCollect));
        draweeView_logo.setImageURI(Uri.parse("http://www.mall.example" + item.store.storeImage));
        dv_logo.setImageURI(Uri.parse("http://www.mall.example" +item.store.storeLogo));
        helper.setOnClickListener(R.id.tv_ques_guanzhu, new OnItemChildClickListener());
    }
}
