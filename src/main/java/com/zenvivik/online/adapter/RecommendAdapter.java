/*
 * Adapter for the recommended-goods grid. It binds name, image and price for each RecommendForYou
 * item and makes the row open GoodsDetailActivity2 for the item's specId. convert uses the
 * library's mContext for image loading and navigation. A click opens the detail screen only when
 * NetWorkUtil reports the network reachable; otherwise a toast explains why.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.RecommendForYou;
import com.zenvivik.online.utils.NetWorkUtil;
import com.zenvivik.online.utils.ToastUtil;

/**
 * 描述：为你推荐Adapter
 */

public class RecommendAdapter extends BaseQuickAdapter<RecommendForYou>{

    public RecommendAdapter() {
        super(R.layout.merchant_rcy_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendForYou item) {
        helper.setText(R.id.tv_title,item.goodsName);
        ImageView goods_img = helper.getView(R.id.goods_img);
        ImageView no_goods = helper.getView(R.id.no_goods);
        // Glide loads the image from the fixed host plus the item's relative goodsImage path into
        // goods_img.
        Glide.with(mContext).load("http://www.mall.example"+item.goodsImage).into(goods_img);
        helper.setText(R.id.tv_price, "￥"+item.goodsStorePrice);
        // ll_last and no_goods are forced to GONE on every bind, so these parts of
        // merchant_rcy_item never show in this list.
        LinearLayout ll_last = helper.getView(R.id.ll_last);
        ll_last.setVisibility(View.GONE);
        no_goods.setVisibility(View.GONE);
        helper.setOnClickListener(R.id.merchant_rcy_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // specId travels in a Bundle under the key "specId", which the detail screen
                // reads.
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.specId);
                intent.putExtras(bundle);
                // Reachability is checked at tap time, not at bind time. A row bound while online
                // will still show the toast if the network drops later.
                if (NetWorkUtil.isNetworkReachable()){
                    mContext.startActivity(intent);
                }else{
                    ToastUtil.getInstance().showToast(mContext.getString(R.string.sorry_broken_network));
                }
            }
        });
    }
}
