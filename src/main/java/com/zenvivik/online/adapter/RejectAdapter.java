/*
 * Adapter for the after-sale request list. It binds order number, goods name and application time,
 * then picks status text and action-button visibility from refundState, sellerState and
 * goodsState. The three buttons only route taps through the library's item-child click mechanism,
 * so the host screen decides what each tap does. A refundState of 3 always ends as completed, and
 * in that case the seller and goods states are not read.
 */
package com.zenvivik.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.RejectGoods;

/**
 * 申请售后列表Adapter
 */
public class RejectAdapter extends BaseQuickAdapter<RejectGoods> {

    /**
     * The adapter starts with no data; the host supplies the list later.
     */
    public RejectAdapter() {
        super(R.layout.reject_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RejectGoods item) {
        helper.setText(R.id.txt_no, item.orderSn);
        helper.setText(R.id.txt_no1, item.goodsName);
        // application_time_sb is a format string with one placeholder, filled with createTimeStr.
        helper.setText(R.id.txt_time, String.format(mContext.getString(R.string.application_time_sb), item.createTimeStr));
        helper.setOnClickListener(R.id.btn_reject_goods, new OnItemChildClickListener());
        //判断状态状态
        if (item.refundState == 3) {
            //处理完成状态
            helper.setVisible(R.id.btn_reject_goods, false);
            // A completed request hides the action button, so no further action is offered.
            helper.setText(R.id.txt_status, mContext.getString(R.string.status_completed));
        } else {
            //进行中状态
            if (item.sellerState == 2 && item.goodsState == 1) {
                //商家同意退货状态
                helper.setText(R.id.txt_status, mContext.getString(R.string.status_businesses_agree_to_return));
                // Seller state 2 with goods state 1 is the one case that shows a visible return
                // button.
                helper.setText(R.id.btn_reject_goods, "退货");
                helper.setVisible(R.id.btn_reject_goods, true);
            } else if (item.sellerState == 3) {
                //商家不同意
                helper.setText(R.id.btn_reject_goods, "重新申请");
                // When the seller refuses, the reapply button is hidden only for the goodsId "0".
                // Any other goodsId shows it.
                if(item.goodsId.equals("0")) {
                    helper.setVisible(R.id.btn_reject_goods, false);
                }else{
                    helper.setVisible(R.id.btn_reject_goods, true);
                }
                helper.setText(R.id.txt_status, "状态：商家不同意");
            }else {
                // Every other in-progress combination hides the button and shows the generic
                // in-progress status.
                helper.setVisible(R.id.btn_reject_goods, false);
                helper.setText(R.id.txt_status, mContext.getString(R.string.status_in_the));
            }
        }
        helper.setOnClickListener(R.id.btn_progress, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_reject_detail, new OnItemChildClickListener());
        // For refund type 2 the detail button reads as return details; other types keep the
        // button's existing text.
        if (item.refundType == 2) {
            helper.setText(R.id.btn_reject_detail, "退货详情");
        }
    }
}
