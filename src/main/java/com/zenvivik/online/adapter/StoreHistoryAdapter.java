/*
 * Shows browsed stores as rows. Each row loads the store logo by URI, shows the store name, hides
 * the price field and wires a delete button.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.BrowseStore;

public class StoreHistoryAdapter extends BaseQuickAdapter<BrowseStore> {


    public StoreHistoryAdapter() {
        super(R.layout.look_history_lv_item, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, BrowseStore item) {
     SimpleDraweeView img=helper.getView(R.id.goods_img);
        // storeLogo is appended to a fixed host prefix, so it must be the path that follows that
        // host.
        img.setImageURI(Uri.parse("http://www.shop.example"+item.storeLogo));
        helper.setText(R.id.goods_name, item.storeName)
                .setVisible(R.id.goods_price,false)
                .setOnClickListener(R.id.goods_delete, new OnItemChildClickListener());
    }

}
