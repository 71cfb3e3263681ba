/*
 * Shows a column of category names and highlights one of them: the selected row gets red text and
 * the classify_selected background, and every other row gets dark text on white. The selection
 * lives in location, which setSelect replaces before redrawing all rows.
 */
package com.zenvivik.online.change.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.change.bean.DianPuNewBean;

public class DianPuNewAdapter extends BaseQuickAdapter<DianPuNewBean> {
    /**
     * Starts at 0, so the first row is highlighted before setSelect is ever called.
     */
    private int location = 0;//记录当前的位置
    public DianPuNewAdapter( ) {
        super(R.layout.classify_name_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DianPuNewBean item) {
        helper.setText(R.id.classify_name, item.getStcName());
        // Both branches set text colour and background, so a recycled row never keeps the
        // highlight from its previous position.
        if (location == helper.getLayoutPosition()){
            helper.setTextColor(R.id.classify_name, Color.parseColor("#e93220"));
            helper.setBackgroundRes(R.id.classify_name_item,R.mipmap.classify_selected);
        }else {
            helper.setTextColor(R.id.classify_name, Color.parseColor("#252525"));
            helper.setBackgroundColor(R.id.classify_name_item, Color.parseColor("#ffffff"));
        }
    }

    //设置选中位置并刷新颜色
    public void setSelect(int position){
        this.location = position;
        // A full refresh rebinds both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }
}
