package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;

/**
 * Route steps of the navigation sheet, one instruction text per row.
 */
public class NavigationAdapter extends BaseQuickAdapter<String> {

    public NavigationAdapter() {
        // Starts with no rows. It reuses the hot-search row layout, and tv_label holds the step
        // text.
        super(R.layout.hot_search_listview_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
