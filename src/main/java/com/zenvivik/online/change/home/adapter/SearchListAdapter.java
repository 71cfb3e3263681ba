package com.zenvivik.online.change.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;

/**
 * Search words (history or hot searches), one per row; a row tap is handled by the screen's
 * OnRecyclerViewItemClickListener.
 */
public class SearchListAdapter extends BaseQuickAdapter<String> {

    /**
     * No initial data. The screen supplies the words later.
     */
    public SearchListAdapter() {
        super(R.layout.hot_search_listview_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The word is shown exactly as given, one per row.
        helper.setText(R.id.tv_label, item);
    }
}
