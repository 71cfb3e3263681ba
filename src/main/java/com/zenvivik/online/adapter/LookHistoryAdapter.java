/*
 * Binds each browse record to a row with its goods image via Fresco, its name, price and a delete
 * button.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Browse;

public class LookHistoryAdapter extends BaseQuickAdapter<Browse> {

   public LookHistoryAdapter() {
        super(R.layout.look_history_lv_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Browse item) {
        SimpleDraweeView img = helper.getView(R.id.goods_img);
        // The image path is relative, so the shop host is prefixed before it is parsed as a Uri.
        img.setImageURI(Uri.parse("http://www.shop.example"+item.browseGoodsImage));
        helper.setText(R.id.goods_name, item.browseGoodsName);
        helper.setText(R.id.goods_price, String.format("¥%s", item.browseGoodsPrice));
        // The delete tap goes through the base adapter's item-child click class, so the owning
        // screen's child-click listener handles it.
        helper.setOnClickListener(R.id.goods_delete, new OnItemChildClickListener());
    }

}
