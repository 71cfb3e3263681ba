/*
 * Binds left-column category names. A cart-count badge is hidden only when the count string is
 * exactly "0". The row at the selected position gets red text and the selected background, and
 * every other row gets dark text on white.
 */
package com.zenvivik.online.change.classify.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.change.classify.bean.ClassifyLeftName;

public class ClassifyLeftNameAdapter extends BaseQuickAdapter<ClassifyLeftName> {
    /**
     * Position of the highlighted row; starts at 0, so the first row is selected before setSelect
     * is called.
     */
    private int location = 0;

    public ClassifyLeftNameAdapter() {
        super(R.layout.classify_name_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyLeftName item) {
        helper.setText(R.id.classify_name, item.getStcName());
        if (item.getCartCount().equals("0")) {
            helper.setVisible(R.id.cart_count, false);
        } else {
            helper.setVisible(R.id.cart_count, true);
            helper.setText(R.id.cart_count, item.getCartCount());
        }

        if (location == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.classify_name, Color.parseColor("#e93220"));
            helper.setBackgroundRes(R.id.classify_name_item,R.mipmap.classify_selected);
        } else {
            helper.setTextColor(R.id.classify_name, Color.parseColor("#252525"));
            helper.setBackgroundColor(R.id.classify_name_item,Color.parseColor("#ffffff"));
        }
    }

    public void setSelect(int location) {
        this.location = location;
        // A full refresh is needed because both the old and the new highlighted rows must be
        // redrawn.
        notifyDataSetChanged();
    }
}
