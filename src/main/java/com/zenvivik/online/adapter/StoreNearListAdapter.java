/*
 * Lists nearby stores, binding each store's name and loading its logo into a Fresco view.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Store;

public class StoreNearListAdapter extends BaseQuickAdapter<Store> {

    public StoreNearListAdapter() {
        super(R.layout.store_nearlist, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        helper.setText(R.id.store_nearlist_storename, item.storeName);
        SimpleDraweeView simpleDraweeView=helper.getView(R.id.store_nearlist_icon);
        // The logo path is joined to a fixed host prefix before parsing. A null storeLogo becomes
        // the text "null" in the URI.
        Uri uri=Uri.parse("http://www.shop.example"+item.storeLogo);
        simpleDraweeView.setImageURI(uri);
    }
}
