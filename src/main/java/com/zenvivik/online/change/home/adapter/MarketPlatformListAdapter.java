/*
 * Lists MarketGoodsDetails entries in item_market_platform rows, showing only the market name and
 * the current price, with no click handling.
 */
package com.zenvivik.online.change.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;

public class MarketPlatformListAdapter extends QuickAdapter<MarketGoodsDetails> {

    String start = "";
    String end = "";

    public MarketPlatformListAdapter(Context context) {
        super(context, R.layout.item_market_platform);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MarketGoodsDetails item) {

        TextView tv_name = helper.getView(R.id.tv_platform_name);
        tv_name.setText(item.getMarketName() != null ? item.getMarketName() : "");

        TextView tv_intro = helper.getView(R.id.tv_platform_price);
        // If the price is null, concatenating it with an empty string yields the text null, which
        // this check replaces with an empty label. For example, a price of 4.2 shows 4.2.
        tv_intro.setText("null".equals("" + item.getCurrentGoodsPrice()) ? "" : "" + item.getCurrentGoodsPrice());

    }
}
