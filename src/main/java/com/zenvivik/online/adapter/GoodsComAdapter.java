/*
 * Binds Comment items to rows of the good_command_list_item layout through BaseQuickAdapter; the
 * constructor passes null as the starting data list.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Comment;

public class GoodsComAdapter extends BaseQuickAdapter<Comment> {

    public GoodsComAdapter() {
        super(R.layout.good_command_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
    }
}
