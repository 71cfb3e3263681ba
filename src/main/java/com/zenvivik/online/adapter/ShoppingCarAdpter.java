/*
 * Adapter for GoodsDetails rows whose layout and initial data are both supplied by the caller.
 * convert binds nothing, so each row shows its layout exactly as inflated.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.entity.GoodsDetails;

import java.util.List;

public class ShoppingCarAdpter extends BaseQuickAdapter<GoodsDetails> {
    public ShoppingCarAdpter(int layoutResId, List<GoodsDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails item) {

    }
}
