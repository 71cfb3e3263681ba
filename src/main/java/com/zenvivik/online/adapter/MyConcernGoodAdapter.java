/*
 * Shows goods the user follows, reading name, store price and image from the nested goods object
 * of each collect record. Taps on the tv_quese button go to the base adapter's item-child click
 * handling.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsCollect;

/**
 *我关注的商品
 */

public class MyConcernGoodAdapter extends BaseQuickAdapter<GoodsCollect> {
    public MyConcernGoodAdapter() {
        super(R.layout.my_concern_frag_lv_good_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsCollect item) {
        // Each item must carry a non-null goods object, because all three fields are read from it.
        helper.setText(R.id.item_goods_list_des, item.goods.goodsName);
        helper.setText(R.id.item_goods_list_monney, item.goods.goodsStorePrice);
        SimpleDraweeView dv_logo = helper.getView(R.id.item_goods_list_icon);
        dv_logo.setImageURI(Uri.parse("http://www.mall.example" +item.goods.goodsImage));
        helper.setOnClickListener(R.id.tv_quese, new OnItemChildClickListener());
    }
}
