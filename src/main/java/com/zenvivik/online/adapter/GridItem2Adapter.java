/*
 * Shows a grid of GoodsList cards built from the list given at construction. Each card loads its
 * image with Glide and opens GoodsDetailActivity2 for its spec when tapped.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.GoodsList;

import java.util.List;

public class GridItem2Adapter extends QuickAdapter<GoodsList> {

    public GridItem2Adapter(Context context, List<GoodsList> list) {
        super(context, R.layout.grid_item2_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper,final GoodsList item) {
        ImageView iv = helper.getView(R.id.goods_img);
        // img_default fills the view until loading ends, and thumbnail(0.4f) first shows a copy at
        // 40% of the size.
        Glide.with(context)
                .load("http://www.shop.example" + item.goodsImage)
                .placeholder(R.drawable.img_default)
                .thumbnail(0.4f)
                .into(iv);
        helper.setText(R.id.goods_name, item.goodsName);
        helper.setText(R.id.goods_price, String.format("¥%s", item.goodsPrice));

        // item is final so the click listener can capture it, and only specId is put in the
        // extras, under the key specId.
        helper.setOnClickListener(R.id.grid_item_view,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailActivity2.class);
                Bundle bundle=new Bundle();
                bundle.putString("specId", item.specId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
