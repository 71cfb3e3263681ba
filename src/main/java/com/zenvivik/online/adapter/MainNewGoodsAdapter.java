/*
 * Binds RecommendBean items into the large new-arrivals cards on the home page. Glide loads the
 * product image, the card shows the category and goods names, and a tap opens the goods detail
 * screen for the item's spec.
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
import com.zenvivik.online.entity.RecommendBean;

/**
 * 首页---新品上架 大图 适配器
 */

public class MainNewGoodsAdapter extends QuickAdapter<RecommendBean> {
    public MainNewGoodsAdapter(Context context) {
        super(context, R.layout.new_goods_up_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final RecommendBean item) {
        ImageView drawee = helper.getView(R.id.goods_img);
        Glide
                .with(context)
                .load("http://www.mall.example" + item.goodsImage)
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(drawee);
        //商品名称
        helper.setText(R.id.goods_price, item.gcName);
        //商品简介
        helper.setText(R.id.goods_name,item.goodsName);
        helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the item's specId as its only extra.
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


}
