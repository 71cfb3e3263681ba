/*
 * Shows current-price rows of MarketGoodsDetails in the item_goodslist_currentprice layout via
 * QuickAdapter, with one convert call per row. Each row gets a name, a price, a unit label and a
 * remote image. A tap opens GoodsDetailNewActivity with the goods title, image, library id and
 * price as extras. marketId and storeId are always sent as empty strings from this list.
 */
package com.zenvivik.online.change.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.home.activity.GoodsDetailNewActivity;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;

public class CurrentPriceListAdapter extends QuickAdapter<MarketGoodsDetails> {

    public CurrentPriceListAdapter(Context context) {
        super(context, R.layout.item_goodslist_currentprice);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MarketGoodsDetails item) {
        // The price gets a trailing space before the separate unit view. The unit label falls back
        // to the per-jin default when unit is null or empty; otherwise it becomes 元/ plus the
        // unit, for example 元/kg.
        helper.setText(R.id.item_goods_name, item.goodsName)
                .setText(R.id.item_goods_price, item.getCurrentGoodsPrice() + " ")
                .setText(R.id.tv_unit, !TextUtils.isEmpty(item.unit) ? "元/" + item.unit : "元/斤");

        SimpleDraweeView item_goods_list_icon = helper.getView(R.id.item_goods_list_icon);
        // goodsImage is appended to a fixed host prefix and parsed into a URI for the drawee view.
        item_goods_list_icon.setImageURI(Uri.parse("http://www.market.example" + item.goodsImage));

        ImageView item_goods_down = helper.getView(R.id.item_goods_down);
        ImageView item_goods_up = helper.getView(R.id.item_goods_up);
        ImageView item_goods_nothing = helper.getView(R.id.item_goods_nothing);

        // The listener captures the final item, so the extras describe the goods bound to this
        // row.
        helper.setOnClickListener(R.id.ll_goodslist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.goodsName);
                bundle.putString("GoodsImage", item.getGoodsImage());
                bundle.putString("libraryGoodsId", item.getLibraryGoodsId());

                bundle.putString("marketId", ""); // 市场ID
                bundle.putString("storeId", "");
                bundle.putString("price", "" + item.getCurrentGoodsPrice()); // 价格
                // type 1 is also the value that GoodsSearchListAdapter sends to the same detail
                // screen.
                bundle.putInt("type", 1);

                Intent mIntent = new Intent(MainActivity.act, GoodsDetailNewActivity.class);
                if (bundle != null) {
                    mIntent.putExtras(bundle);
                }
                MainActivity.act.startActivity(mIntent);
            }
        });
    }

}
