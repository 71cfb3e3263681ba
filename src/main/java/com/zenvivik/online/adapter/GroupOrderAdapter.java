/*
 * Binds each order to an order_group_item row. Its goods go into a nested list, and the order
 * state string picks the status text, which buttons show, and what they do. Cancel,
 * confirm-receipt and delete clicks go through the base adapter's item-child click listener, so
 * whoever owns the adapter handles them. Pay and review start activities through the static
 * OrderContainerFragment.frg, so the result returns to that fragment, and they raise its static
 * refesh flag. ChildOrderAdapter draws one goods line per OrderGoods.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.InputRejectProductActivity;
import com.zenvivik.online.PaymentActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.ReviewActivity;
import com.zenvivik.online.WebViewActivity;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.fragment.OrderContainerFragment;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;

public class GroupOrderAdapter extends BaseQuickAdapter<Order> {

    public GroupOrderAdapter() {
        super(R.layout.order_group_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {
        // A fresh child adapter is built on every bind, so a recycled row never keeps the goods of
        // the order it showed before.
        ChildOrderAdapter adapter = new ChildOrderAdapter(mContext);
        helper.setAdapter(R.id.list_initem, adapter);
        adapter.replaceAll(item.orderGoodsList);
        helper.setText(R.id.txt_shop_name, item.storeName);
        // The status text is made visible again first because the cash-on-delivery case below
        // hides it, and a recycled row would otherwise stay hidden.
        helper.setVisible(R.id.txt_status, true);
        // States are compared as strings with the literal first, so a null orderState matches no
        // branch and falls to the final else.
        if ("10".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.to_be_paid));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));
            helper.setText(R.id.btn2, mContext.getString(R.string.to_pay));
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.img_delete, false);
            // Cancel is not handled here; the click is passed to the adapter's item-child click
            // listener along with the row position.
            helper.setOnClickListener(R.id.btn1, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", item.orderSn);
                    bundle.putString("source", "order");
                    bundle.putString("money", item.orderAmount);
                    intent.putExtras(bundle);
                    // With no OrderContainerFragment instance registered, the click does nothing.
                    // Request code 300 lets that fragment recognise the payment result.
                    if (OrderContainerFragment.frg != null) {
                        OrderContainerFragment.frg.startActivityForResult(intent, 300);
                        OrderContainerFragment.refesh = true;
                    }
                }
            });
            // For cash-on-delivery orders the status text and pay button are hidden, leaving only
            // cancel.
            if (item.paymentName.equals(mContext.getString(R.string.cash_on_delivery))) {
                helper.setVisible(R.id.txt_status, false);
                helper.setVisible(R.id.btn2, false);
            }
        } else if ("50".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_submitted));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, false);
            helper.setOnClickListener(R.id.btn1, new OnItemChildClickListener());
        } else if ("20".equals(item.orderState)) {
            // A lockState of 1 replaces the waiting-for-delivery display with
            // waiting_for_returnpay and removes every action.
            if (item.lockState == 1) {
                helper.setText(R.id.txt_status, mContext.getString(R.string.waiting_for_returnpay));
                helper.setVisible(R.id.btn1, false);
                helper.setVisible(R.id.btn2, false);
                helper.setVisible(R.id.img_delete, false);
            } else {
                helper.setText(R.id.txt_status, mContext.getString(R.string.waiting_for_delivery));
                helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));
                helper.setVisible(R.id.btn1, true);
                helper.setVisible(R.id.btn2, false);
                helper.setVisible(R.id.img_delete, false);
                helper.setOnClickListener(R.id.btn1, new OnItemChildClickListener());
            }
        } else if ("30".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.already_shipped));
            helper.setText(R.id.btn1, mContext.getString(R.string.view_logistics));
            helper.setVisible(R.id.btn1, false);
            helper.setText(R.id.btn2, mContext.getString(R.string.confirm_receipt));
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.img_delete, false);
            helper.setOnClickListener(R.id.btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url ="http://m.kuaidi100.com/index_all.html?type=" + item.shippingCode + "&postid="
                            + item.shippingCode + "&callbackurl=https://www.baidu.com/";
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("name", mContext.getString(R.string.courier_number));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Confirm receipt is passed to the item-child click listener. This is the only visible
            // button in this state.
            helper.setOnClickListener(R.id.btn2, new OnItemChildClickListener());
        } else if ("40".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.already_complete));
            helper.setText(R.id.btn1, mContext.getString(R.string.immediate_evaluation));
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, true);
            // The delete icon is shown only for this state and for "0", and both hand the click to
            // the item-child click listener.
            helper.setOnClickListener(R.id.img_delete, new OnItemChildClickListener());
            // This check overrides the visibility set just above: the review button shows only
            // while evaluationStatus is 0.
            if (item.evaluationStatus == 0){
                helper.setVisible(R.id.btn1, true);
            }else{
                helper.setVisible(R.id.btn1, false);
            }
            helper.setOnClickListener(R.id.btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", item);
                    intent.putExtras(bundle);
                    if (OrderContainerFragment.frg != null) {
                        // Request code 100 marks the review result, and the whole Order is passed
                        // serialized under "order".
                        OrderContainerFragment.frg.startActivityForResult(intent, 100);
                        OrderContainerFragment.refesh = true;
                    }
                }
            });
        } else if ("60".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_confirmed));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));
            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, false);
            helper.setOnClickListener(R.id.btn1, new OnItemChildClickListener());
        } else if ("0".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_canceled));
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, true);
            helper.setOnClickListener(R.id.img_delete, new OnItemChildClickListener());
        } else {
            // An unrecognised state hides every action control, btn3 included.
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.btn3, false);
            helper.setVisible(R.id.img_delete, false);
        }
        // orderTotalPrice fills the total_orders_sb format string.
        helper.setText(R.id.txt_price, String.format(mContext.getString(R.string.total_orders_sb), item.orderTotalPrice));
        //更改界面内容
        if ("0".equals(item.shippingName)) {
            // shippingName "0" selects the ziti string, and "1" or "2" select the paisong string.
            // Any other value leaves the text the row already had.
            helper.setText(R.id.shipping_name, mContext.getString(R.string.ziti));
        } else if ("1".equals(item.shippingName) || "2".equals(item.shippingName)) {
            helper.setText(R.id.shipping_name, mContext.getString(R.string.paisong));
        }

    }

    /**
     * Nested list adapter for the goods of one order, created per bound row with the outer
     * adapter's context.
     */
    private class ChildOrderAdapter extends QuickAdapter<OrderGoods> {

        ChildOrderAdapter(Context context) {
            super(context, R.layout.order_child_item);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final OrderGoods item) {
            ImageView img = helper.getView(R.id.img);
            // goodsImage is a path appended to a fixed host prefix. The default drawable shows
            // until Glide finishes loading.
            Glide.with(context)
                    .load("http://www.shop.example" + item.goodsImage)
                    .placeholder(R.drawable.img_default)
                    .into(img);
            helper.setText(R.id.txt_name, item.goodsName);
            TextView tv = helper.getView(R.id.txt_content);

            // specInfo holds HTML markup and is rendered as styled text, not shown raw.
            tv.setText(Html.fromHtml(item.specInfo));
            // Each goods line opens InputRejectProductActivity for that single item, passed under
            // "order". It uses startActivity, so no result comes back.
            helper.setOnClickListener(R.id.btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InputRejectProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
