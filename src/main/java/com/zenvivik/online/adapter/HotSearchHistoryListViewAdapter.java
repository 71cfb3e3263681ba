/*
 * Shows each string item as one row of a list layout, writing it unchanged into tv_label, the same
 * binding the grid adapter uses.
 */
package com.zenvivik.online.adapter;

import android.content.Context;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;

public class HotSearchHistoryListViewAdapter extends QuickAdapter<String> {

    public HotSearchHistoryListViewAdapter(Context context) {
        super(context, R.layout.hot_search_listview_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item) {
        helper.setText(R.id.tv_label,item);
    }
}
