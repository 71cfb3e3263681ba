/*
 * Binds a plain list of strings to grid cells, each cell's tv_label showing its string unchanged;
 * no clicks are handled here.
 */
package com.zenvivik.online.adapter;

import android.content.Context;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;

public class HotSearchAdapter extends QuickAdapter<String> {

    public HotSearchAdapter(Context context) {
        super(context, R.layout.hot_search_gridview_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item) {
        helper.setText(R.id.tv_label,item);
    }
}
