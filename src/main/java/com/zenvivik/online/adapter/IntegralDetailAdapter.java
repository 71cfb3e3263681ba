/*
 * Binds each points-log entry to a row of time, points change, description and stage, all as plain
 * text.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.ShopPointsLog;

public class IntegralDetailAdapter extends BaseQuickAdapter<ShopPointsLog> {

    public IntegralDetailAdapter() {
        super(R.layout.integral_detail_activity_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopPointsLog item) {
        // Appending an empty string turns the raw time and points values into their default text,
        // with no date or number formatting.
        helper.setText(R.id.tv_add_time,item.createTime +"");
        helper.setText(R.id.tv_integral_change,item.plPoints+"");
        helper.setText(R.id.tv_describe, item.plDesc);
        helper.setText(R.id.tv_operation,item.plStage);
    }
}
