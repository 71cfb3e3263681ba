/*
 * Fills each item_goods_list_new row with goods name, a price rounded to two decimals and an image
 * from the image host, and attaches a click listener to the cart icon.
 */
package com.zenvivik.online.change.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.utils.AppNumberUtil;

public class MerchantListAdapter extends BaseQuickAdapter<GoodsDetails> {

    public MerchantListAdapter() {
        super(R.layout.item_goods_list_new, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails item) {
        // A null or non-numeric goodsStorePrice makes parseDouble throw while the row is being
        // bound.
        double price = Double
                .parseDouble(item.goodsStorePrice);

        helper.setText(R.id.item_goods_list_des, item.goodsName);
               helper.setText(R.id.item_goods_list_monney, String.format("￥%s", AppNumberUtil.round(price, 2)));
        SimpleDraweeView draweeView = helper.getView(R.id.item_goods_list_icon);
        Uri uri = Uri.parse("http://www.shop-images.example" + item.goodsImage);
        draweeView.setImageURI(uri);
        // Each bind attaches a fresh OnItemChildClickListener instance to the cart icon of this
        // row.
        helper.setOnClickListener(R.id.iv_list_cart, new OnItemChildClickListener());
    }
}
