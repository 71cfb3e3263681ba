/*
 * Fills a grid of GoodsList cards with the name, the price and a Fresco image loaded from the shop
 * server by its relative path.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.GoodsList;

public class GridItem1Adapter extends QuickAdapter<GoodsList> {

    public GridItem1Adapter(Context context) {
        super(context, R.layout.grid_item1_item);
    }


    @Override

    protected void convert(BaseAdapterHelper helper, GoodsList item) {
        helper.setText(R.id.goods_name,item.goodsName);
        // goodsPrice is shown as given, with no currency sign or rounding.
        helper.setText(R.id.goods_price,item.goodsPrice);
        SimpleDraweeView iv=helper.getView(R.id.goods_img);
        iv.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));
    }

}
