/*
 * Binds MarketGoodsDetails search hits into item_goods_search rows, showing the category name, the
 * goods name in the spec view, a price per unit, a promotion or recommendation badge and a remote
 * image. A tap opens GoodsDetailNewActivity with the image, library id, title and price. Whether a
 * store id is also sent depends on the static GoodsSearchDetailActivity.storeId as it stands when
 * the tap happens, not when the row was bound.
 */
package com.zenvivik.online.change.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.home.activity.GoodsDetailNewActivity;
import com.zenvivik.online.change.home.activity.GoodsSearchDetailActivity;
import com.zenvivik.online.change.home.bean.MarketGoodsDetails;

public class GoodsSearchListAdapter extends QuickAdapter<MarketGoodsDetails> {

    public GoodsSearchListAdapter(Context context) {
        super(context, R.layout.item_goods_search);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MarketGoodsDetails item) {
        // The price line falls back to per jin when unit is null or empty; for example 3.5 with
        // unit kg gives ￥3.5/kg, and with no unit ￥3.5/斤.
        helper.setText(R.id.item_goods_name, "    " + item.gcName)
                .setText(R.id.tv_spec, item.goodsName)
                .setText(R.id.item_goods_price, "  \uffe5" + item.getCurrentGoodsPrice() + (!TextUtils.isEmpty(item.unit) ? "/" + item.unit : "/斤"));

        // The promotion badge takes precedence over the recommendation badge. With neither, the
        // badge is hidden, so each bind sets its visibility.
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
        // The image path is appended to a fixed host prefix before being parsed into a URI.
        item_goods_list_icon.setImageURI(Uri.parse("http://www.market.example" + item.goodsImage));

        helper.setOnClickListener(R.id.rl_goodslist, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                bundle.putString("GoodsImage", item.getGoodsImage());
                bundle.putString("libraryGoodsId", item.getLibraryGoodsId());
                // The check reads the static search-screen field, but the value sent is this
                // item's own store id as a string. When the static field is null or empty, the
                // storeId key is left out.
                if (GoodsSearchDetailActivity.storeId!=null && !"".equals(GoodsSearchDetailActivity.storeId))
                    bundle.putString("storeId", "" + item.getStoreId());

                // The title extra comes from goodsName, while the row's main name view shows
                // gcName.
                bundle.putString("title", item.getGoodsName());
                bundle.putString("price", ""+item.getCurrentGoodsPrice());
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
