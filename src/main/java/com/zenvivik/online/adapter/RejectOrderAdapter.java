/*
 * Adapter for orders on the after-sale screen. Each order row holds a nested ChildOrderAdapter
 * that lists its goods, plus store name, paid amount and status text. convert first copies the
 * order's timeout flag onto every OrderGoods, then hands that list to the child adapter, so each
 * child row can read the flag. btn3 is offered only for state "20". btn4 (apply for all
 * after-sale) appears only when the order is not timed out and none of its goods already has
 * isCustomer == 1.
 */
package com.zenvivik.online.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;

/**
 * 申请售后订单列表Adapter
 */
public class RejectOrderAdapter extends BaseQuickAdapter<Order> {
    /**
     * activity stays null when the no-argument constructor is used, and is passed to every
     * ChildOrderAdapter either way.
     */
    private Activity activity;
    public RejectOrderAdapter() {
        super(R.layout.order_group_item, null);
    }

    public RejectOrderAdapter(Activity activity) {
        super(R.layout.order_group_item, null);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // A new child adapter is created per bind, built from the order's state, so the nested
        // list always matches this order.
        ChildOrderAdapter adapter = new ChildOrderAdapter(mContext, item.orderState, activity);
        // The copy must happen before replaceAll, so the child adapter receives goods that already
        // carry the order's timeout value.
        for(OrderGoods orderGoods : item.orderGoodsList){
            orderGoods.timeout=item.timeout;
        }
        adapter.replaceAll(item.orderGoodsList);

        helper.setAdapter(R.id.list_initem, adapter);
        helper.setText(R.id.txt_shop_name, item.storeName);
        helper.setVisible(R.id.txt_status, true);
        helper.setText(R.id.txt_price, String.format(mContext.getString(R.string.real_payment), item.orderAmount));
        // Status codes map to labels: "10" to be paid, "50" submitted, "20" awaiting delivery,
        // "30" shipped, "40" completed, "0" cancelled. Equality is tested on the literal, so a
        // null orderState matches none of them.
        if ("10".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.to_be_paid));
        } else if ("50".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_submitted));
        } else if ("20".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.waiting_for_delivery));
        } else if ("30".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.already_shipped));
        } else if ("40".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_completed));
        } else if ("0".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_canceled));
        }

        // btn3 is visible and wired only in state "20"; in every other state it is hidden.
        if ("20".equals(item.orderState)) {
            helper.setVisible(R.id.btn3, true);
            helper.setOnClickListener(R.id.btn3, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.btn3, false);
        }

        //超时订单不显示申请售后
        if (!item.timeout.equals("1")) {
            helper.setVisible(R.id.btn4, true);
            // The loop stops at the first goods with isCustomer == 1 and hides btn4. For example,
            // three goods where the second is 1 hide the button after two checks.
            for(OrderGoods orderGoods : item.orderGoodsList){
                //二次判断 全部售后的 申请 isCustomer == 1隐藏
                if(orderGoods.isCustomer == 1){
                    helper.setVisible(R.id.btn4, false);
                    break;
                }
            }
        } else {
            helper.setVisible(R.id.btn4, false);
        }

        // The label and listener are set even when btn4 is hidden, so it works as soon as it
        // becomes visible.
        helper.setText(R.id.btn4, mContext.getString(R.string.after_sale_all));
        helper.setOnClickListener(R.id.btn4, new OnItemChildClickListener());
    }
}
