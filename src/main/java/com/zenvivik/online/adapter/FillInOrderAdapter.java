/*
 * Lists the goods in an order being filled in, showing name, spec text, price string and an image
 * that Fresco loads from the shop host.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.SC_Goods;

public class FillInOrderAdapter extends BaseQuickAdapter<SC_Goods> {
    public FillInOrderAdapter() {
        super(R.layout.fill_in_lv_item, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, SC_Goods item) {
        helper.setText(R.id.tv_goods_name, item.goodsName);
        helper.setText(R.id.tv_goods_info, item.specInfo);
        // goodsPrice is shown as given, with no currency sign, unlike the prices in the coupon and
        // flash-sale adapters.
        helper.setText(R.id.tv_goods_price, item.goodsPrice);

        SimpleDraweeView sdv = helper.getView(R.id.sdv);
        // goodsImages is treated as one path and is not split.
        Uri uri = Uri.parse("http://www.shop-host.example" + item.goodsImages);
        sdv.setImageURI(uri);
    }
}
