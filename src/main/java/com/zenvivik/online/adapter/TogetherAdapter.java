/*
 * Shows goods entries with their description and a market price prefixed by the yuan sign, always
 * in the item_goodslist layout.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsDetails;

import java.util.List;

public class TogetherAdapter extends BaseQuickAdapter<GoodsDetails> {

    public TogetherAdapter(int layoutResId, List<GoodsDetails> data) {
        super(R.layout.item_goodslist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails item) {
        helper.setText(R.id.item_goods_list_des, item.goodsDescription)
                .setText(R.id.goods_price,"￥"+item.goodsMarketPrice);

    }

}
