/*
 * Binds each GoodsDetails search result into an item_goods_search row through the QuickAdapter
 * base, which calls convert once per row with that row's item. Each row gets a name, a price line,
 * an optional badge and a remote image. A tap opens GoodsDetailActivity2 and passes the row's spec
 * id as the only extra.
 */
package com.zenvivik.online.change.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.GoodsDetails;

public class ClassifySearchListAdapter extends QuickAdapter<GoodsDetails> {

    public ClassifySearchListAdapter(Context context) {
        super(context, R.layout.item_goods_search);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GoodsDetails item) {
        // The price line joins a currency sign, the store price and, only when specSupplement is
        // non-empty, a slash and that supplement; for example 12 with supplement box gives
        // ￥12/box, and 12 with no supplement gives ￥12.
        helper.setText(R.id.item_goods_name, "    " + item.goodsName)
                .setText(R.id.item_goods_price, "  \uffe5" + item.goodsStorePrice + (TextUtils.isEmpty(item.specSupplement) ? "" : "/" + item.specSupplement));

        // A non-empty promotionTypeName wins, so icon_cx shows even when goodsCommend is "1". The
        // else branch hides the badge, so every bind sets the badge's visibility.
        if (item.promotionTypeName != null && !item.promotionTypeName.equals("")) {
            helper.setVisible(R.id.iv_jx, true);
            helper.setImageResource(R.id.iv_jx, R.mipmap.icon_cx);
        } else if (item.goodsCommend != null && item.goodsCommend.equals("1")) {
            helper.setVisible(R.id.iv_jx, true);
            helper.setImageResource(R.id.iv_jx, R.mipmap.icon_tj);
        } else {
            helper.setVisible(R.id.iv_jx, false);
        }

        SimpleDraweeView item_goods_list_icon = helper.getView(R.id.item_goods_list_icon);
        // goodsImage is used as a path and appended to a fixed host prefix before being parsed
        // into a URI for the drawee view.
        item_goods_list_icon.setImageURI(Uri.parse("http://www.market.example" + item.goodsImage));

        // The listener captures the final item, so a tap sends the spec id of the item bound to
        // this row. The Intent is built and started from the static MainActivity.act rather than
        // from this adapter's context.
        helper.setOnClickListener(R.id.rl_goodslist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.getSpecId());
                Intent mIntent = new Intent(MainActivity.act, GoodsDetailActivity2.class);
                if (bundle != null) {
                    mIntent.putExtras(bundle);
                }
                MainActivity.act.startActivity(mIntent);
            }
        });
    }
}
