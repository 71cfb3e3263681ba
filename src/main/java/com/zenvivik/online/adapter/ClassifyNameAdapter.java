/*
 * Lists top-level category names and highlights the row at the selected position, which starts at
 * 0. setSelect stores a new position and rebinds every row, which clears the old highlight and
 * draws the new one.
 */
package com.zenvivik.online.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsClassName;

public class ClassifyNameAdapter extends BaseQuickAdapter<GoodsClassName> {
    private int location = 0;

    public ClassifyNameAdapter() {
        super(R.layout.classify_name_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassName item) {

        helper.setText(R.id.classify_name, item.gcName);
        // The selected row gets red text on the classify_selected image, and every other row gets
        // dark text on white. Both branches set text and background, so a recycled row never keeps
        // a stale highlight.
        if (location == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.classify_name, Color.parseColor("#e93220"));
            helper.setBackgroundRes(R.id.classify_name_item, R.mipmap.classify_selected);

        } else {
            helper.setTextColor(R.id.classify_name, Color.parseColor("#252525"));
            helper.setBackgroundColor(R.id.classify_name_item, Color.parseColor("#ffffff"));
        }
    }

    public void setSelect(int location) {
        this.location = location;
        notifyDataSetChanged();
    }

}
