/*
 * Lists a spec's GoodsSpec values by reusing the filter row layout: the value name goes in the
 * name slot and the second text view is hidden.
 */
package com.zenvivik.online.adapter;

import android.content.Context;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.GoodsSpec;

public class GoodsSpecAdapter extends QuickAdapter<GoodsSpec> {
    public GoodsSpecAdapter(Context context) {
        super(context, R.layout.goods_filter_list_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GoodsSpec item) {
        helper.setText(R.id.txt_spec_name, item.spValueName);

        helper.setVisible(R.id.txt_spec_value, false);
    }
}
