/*
 * Binds nearby stores the same way as StoreNearListAdapter, with the name and a logo from a
 * prefixed URI. It also writes each bound store id to standard output.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Store;

public class StoreNearListAdapter2 extends BaseQuickAdapter<Store> {

    public StoreNearListAdapter2() {
        super(R.layout.store_nearlist, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        helper.setText(R.id.store_nearlist_storename, item.storeName);
        SimpleDraweeView simpleDraweeView=helper.getView(R.id.store_nearlist_icon);
        Uri uri=Uri.parse("http://www.shop.example"+item.storeLogo);
        simpleDraweeView.setImageURI(uri);
        // print adds no newline, so ids from successive binds run together on one output line.
        System.out.print("-------------------------------------"+item.storeId);
    }
}
