/*
 * Binds recommended Goods to cards showing the product image from the shop server, the name, the
 * store name and the store price.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Goods;

public class GoodsRecommedAdapter extends BaseQuickAdapter<Goods> {

    public GoodsRecommedAdapter() {
        super(R.layout.goods_detail_recommend_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        SimpleDraweeView iv=helper.getView(R.id.goods_img);
        iv.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));

        helper.setText(R.id.goods_name, item.goodsName);
        helper.setText(R.id.store_name, item.storeName);
        // The price string goes in as-is after a yen sign, so "12.50" shows as "¥12.50" with no
        // rounding.
        helper.setText(R.id.goods_price, String.format("¥%s", item.goodsStorePrice));
    }
}
