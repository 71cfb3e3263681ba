/*
 * Lists points log entries, each row showing the entry's stage, creation time and point amount.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.ShopPointsLogsList;

public class MypointAdapter extends BaseQuickAdapter<ShopPointsLogsList> {
    public MypointAdapter() {
        // Starts with no items; the list is supplied later.
        super(R.layout.mypoint_item, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, ShopPointsLogsList item) {
        helper.setText(R.id.tv_name, item.stage);
        helper.setText(R.id.tv_time, item.createTimeStr);
        helper.setText(R.id.tv_number, item.points);
    }
}
