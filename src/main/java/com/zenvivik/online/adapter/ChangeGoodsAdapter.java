/*
 * Binds exchange requests to list rows, showing the exchange number, goods name, application time
 * and a status text. goodsState and sellerState decide which action buttons appear and what text
 * they carry. The confirm, change-goods and progress buttons are registered as child-click
 * targets, so their taps reach the list's item child click listener.
 */
package com.zenvivik.online.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.ChangeGoods;

public class ChangeGoodsAdapter extends BaseQuickAdapter<ChangeGoods>{

    public ChangeGoodsAdapter(){
        super(R.layout.change_goods_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeGoods item) {
        helper.setText(R.id.txt_no, item.barterSn);
        helper.setText(R.id.txt_no1,item.goodsName);
        // The application_time_sb string is used as a format pattern, with createTimeStr as its
        // argument.
        helper.setText(R.id.txt_time, String.format(mContext.getString(R.string.application_time_sb), item.createTimeStr));
        helper.setOnClickListener(R.id.btn_change_goods, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_confirm, new OnItemChildClickListener());
        Log.e("XM",item.goodsState + "xxxxxx");
        // goodsState is checked first. 4 shows only the confirm button and sets no status text; 5
        // hides both buttons and shows status_completed.
        if (item.goodsState == 4) {
            helper.setVisible(R.id.btn_confirm , true);
            helper.setVisible(R.id.btn_change_goods , false);
        } else if (item.goodsState == 5) {
            helper.setVisible(R.id.btn_confirm , false);
            helper.setVisible(R.id.btn_change_goods , false);
            helper.setText(R.id.txt_status, mContext.getString(R.string.status_completed));
        } else {
            // For any other goodsState, the button reads "换货" only when goodsState is 1 and
            // sellerState is 30. sellerState 40 alone is enough for "重新申请". All remaining cases
            // hide both buttons and show status_in_the.
            if (item.goodsState == 1 && item.sellerState == 30) {
                helper.setVisible(R.id.btn_confirm , false);
                helper.setText(R.id.btn_change_goods , "换货");
                helper.setVisible(R.id.btn_change_goods,true);
                helper.setText(R.id.txt_status, mContext.getString(R.string.status_merchants_agreed_to_exchange));
            } else if (item.sellerState == 40) {
                helper.setVisible(R.id.btn_confirm , false);
                helper.setVisible(R.id.btn_change_goods , true);
                helper.setText(R.id.btn_change_goods , "重新申请");
                helper.setText(R.id.txt_status, mContext.getString(R.string.status_merchants_no_agreed_to_exchange));
            } else {
                helper.setVisible(R.id.btn_confirm , false);
                helper.setVisible(R.id.btn_change_goods , false);
                helper.setText(R.id.txt_status, mContext.getString(R.string.status_in_the));
            }
        }
        helper.setOnClickListener(R.id.btn_progress, new OnItemChildClickListener());
    }

}
