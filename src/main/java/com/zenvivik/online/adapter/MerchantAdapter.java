/*
 * Binds GoodsDetails items into a store's goods list with name, image and a price line. Both the
 * remaining-stock row and the sold-out marker are hidden, cart taps go to the base adapter's
 * child-click handling, and an item tap opens the goods detail screen.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsDetails;

public class MerchantAdapter extends BaseQuickAdapter<GoodsDetails> {
    public MerchantAdapter() {
        // Starts with no list; items are supplied later through the base adapter.
        super(R.layout.merchant_rcy_new_item, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetails item) {
        helper.setText(R.id.tv_title, item.goodsName);
        ImageView dv_logo = helper.getView(R.id.goods_img);
        ImageView noGoods = helper.getView(R.id.no_goods);
        Glide.with(mContext).load("http://www.mall.example" + item.goodsImage).into(dv_logo);
        // When the spec supplement is present, it is appended after a slash: a price of 12.5 with
        // supplement "box" reads "￥12.5/box", and with an empty or null supplement it reads just
        // "￥12.5".
        helper.setText(R.id.tv_price, "￥"+item.goodsStorePrice+(TextUtils.isEmpty(item.specSupplement)?"":"/"+item.specSupplement));
        TextView textView = helper.getView(R.id.item_goods_list_last);
        int goodsTotalStorage = item.goodsTotalStorage;
        LinearLayout ll = helper.getView(R.id.ll_last);
        // Both views are reset to hidden on every bind, because recycled rows keep the visibility
        // left by their previous item.
        ll.setVisibility(View.GONE);
        noGoods.setVisibility(View.GONE);
        helper.setOnClickListener(R.id.iv_cart, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.merchant_rcy_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId",item.specId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
