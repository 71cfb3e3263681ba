/*
 * Lists the goods of an order as rows with a Glide-loaded image, name and price, using the context
 * held by QuickAdapter.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.OrderGoods;

public class InputRejectOrderAdapter extends QuickAdapter<OrderGoods> {

    public InputRejectOrderAdapter(Context context) {
        super(context, R.layout.input_refund_order_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, OrderGoods item) {
        ImageView iv = helper.getView(R.id.img);
        Glide.with(context).load("http://www.shop.example" +item.goodsImage).into(iv);
        helper.setText(R.id.txt_name, item.goodsName);
        // %s prints the price's text form after the yuan sign; a price of 12.50 gives ¥12.50, and
        // a null price prints ¥null.
        helper.setText(R.id.txt_price, String.format("¥%s", item.goodsPrice));
    }
}
