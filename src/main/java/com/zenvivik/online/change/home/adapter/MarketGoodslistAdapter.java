/*
 * Binds MarketGoodsDetails into item_goodslist_market rows using the library BaseQuickAdapter
 * instead of the app's QuickAdapter. It therefore takes no Context and hands the base a null
 * initial data list. Each row gets a name, price, unit label and image, and no click handling is
 * installed.
 */
package com.zenvivik.online.change.home.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;

public class MarketGoodslistAdapter extends BaseQuickAdapter<MarketGoodsDetails> {

    public MarketGoodslistAdapter() {
        super(R.layout.item_goodslist_market, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MarketGoodsDetails item) {
        // The price is turned into text by concatenation. The unit label falls back to the per-jin
        // default when unit is null or empty.
        helper.setText(R.id.item_goods_name, item.goodsName)
                .setText(R.id.item_goods_price, "" + item.getCurrentGoodsPrice())
                .setText(R.id.tv_unit, !TextUtils.isEmpty(item.unit) ? "元/" + item.unit : "元/斤");

        SimpleDraweeView item_goods_list_icon = helper.getView(R.id.item_goods_list_icon);
        // goodsImage is appended to a fixed host prefix and parsed into a URI for the drawee view.
        item_goods_list_icon.setImageURI(Uri.parse("http://www.market.example" + item.goodsImage));

        ImageView item_goods_down = helper.getView(R.id.item_goods_down);
        ImageView item_goods_up = helper.getView(R.id.item_goods_up);
        ImageView item_goods_nothing = helper.getView(R.id.item_goods_nothing);
    }
}
