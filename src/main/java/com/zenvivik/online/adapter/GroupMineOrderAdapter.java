/*
 * Renders a user's orders as cards. Each card holds a nested list of the order's goods, a status
 * text and up to two action buttons chosen by orderState, plus the total price and a
 * delivery-method label. Cancel, confirm receipt and delete are forwarded to the adapter's
 * child-click listener, while pay, review and logistics open their screens directly. Pay and
 * review launch through the static OrderFragment.frg for a result and set OrderFragment.refesh, so
 * those buttons do nothing unless a fragment is registered there.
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
import com.zenvivik.online.OrderFragment;
import com.zenvivik.online.PaymentActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.ReviewActivity;
import com.zenvivik.online.WebViewActivity;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;

public class GroupMineOrderAdapter extends BaseQuickAdapter<Order> {

    public GroupMineOrderAdapter() {
        super(R.layout.order_group_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // A fresh ChildOrderAdapter is made on every bind and attached to list_initem before
        // replaceAll loads this order's goods into it.
        ChildOrderAdapter adapter = new ChildOrderAdapter(mContext);
        helper.setAdapter(R.id.list_initem, adapter);
        adapter.replaceAll(item.orderGoodsList);
        helper.setText(R.id.txt_shop_name, item.storeName);
        // Rows are recycled, so the status view is made visible first; the cash-on-delivery case
        // below may hide it again.
        helper.setVisible(R.id.txt_status, true);

        // States are compared as strings with the literal first, so a null orderState reaches the
        // last branch, which hides the buttons. State "10" shows to-be-paid with cancel and pay.
        if ("10".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.to_be_paid));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));
            helper.setText(R.id.btn2, mContext.getString(R.string.to_pay));

            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.img_delete, false);

            helper.setOnClickListener(R.id.btn1, new BaseQuickAdapter.OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry orderSn as orderCode, the fixed source "order", and
                    // orderAmount as money.
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", item.orderSn);
                    bundle.putString("source", "order");
                    bundle.putString("money", item.orderAmount);

                    intent.putExtras(bundle);

                    // With no registered fragment the tap does nothing. Request code 300
                    // identifies the payment result, and refesh is set after the launch.
                    if (OrderFragment.frg != null) {
                        OrderFragment.frg.startActivityForResult(intent, 300);
                        OrderFragment.refesh = true;
                    }
                }
            });
            // paymentName must be non-null here since equals is called on it. A match with the
            // cash_on_delivery string hides the status and pay button, leaving only cancel.
            if(item.paymentName.equals(mContext.getString(R.string.cash_on_delivery))){
                helper.setVisible(R.id.txt_status,false);
                helper.setVisible(R.id.btn2,false);
            }
        } else if ("50".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_submitted));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));

            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, false);

            helper.setOnClickListener(R.id.btn1, new BaseQuickAdapter.OnItemChildClickListener());
        } else if ("20".equals(item.orderState)) {
            // In state 20, a lockState of 1 shows the waiting_for_returnpay text with no buttons.
            // Any other lockState shows waiting for delivery with cancel.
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

                helper.setOnClickListener(R.id.btn1, new BaseQuickAdapter.OnItemChildClickListener());
            }
        } else if ("30".equals(item.orderState)) {
            // In state 30, btn1 is labeled for logistics but set invisible, so only confirm
            // receipt on btn2 shows, and its tap is forwarded to the child-click listener.
            helper.setText(R.id.txt_status, mContext.getString(R.string.already_shipped));
            helper.setText(R.id.btn1, mContext.getString(R.string.view_logistics));

            helper.setVisible(R.id.btn1, false);
            helper.setText(R.id.btn2, mContext.getString(R.string.confirm_receipt));

            helper.setVisible(R.id.btn2, true);
            helper.setVisible(R.id.img_delete, false);

            helper.setOnClickListener(R.id.btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a tracking-page address from shippingCode and opens it in
                    // WebViewActivity, titled with the courier_number text.
                    String url = "http://m.kuaidi100.com/index_all.html?type=" + item.shippingCode + "&postid="
                            + item.shippingCode + "&callbackurl=https://www.baidu.com/";
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("name", mContext.getString(R.string.courier_number));

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.btn2, new BaseQuickAdapter.OnItemChildClickListener());
        } else if ("40".equals(item.orderState)) {
            // In state 40 the delete icon shows. btn1 is first set visible, then the
            // evaluationStatus check below decides, so it stays only when the status is 0.
            helper.setText(R.id.txt_status, mContext.getString(R.string.already_complete));
            helper.setText(R.id.btn1, mContext.getString(R.string.immediate_evaluation));

            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, true);

            helper.setOnClickListener(R.id.img_delete, new BaseQuickAdapter.OnItemChildClickListener());

            if (item.evaluationStatus == 0)
                helper.setVisible(R.id.btn1, true);
            else
                helper.setVisible(R.id.btn1, false);

            helper.setOnClickListener(R.id.btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ReviewActivity.class);
                    Bundle bundle = new Bundle();
                    // putSerializable passes the whole Order, request code 100 marks the review
                    // result, and nothing starts if frg is null.
                    bundle.putSerializable("order", item);

                    intent.putExtras(bundle);

                    if (OrderFragment.frg != null) {
                        OrderFragment.frg.startActivityForResult(intent, 100);
                        OrderFragment.refesh = true;
                    }
                }
            });
        } else if ("60".equals(item.orderState)) {
            // State 60 shows the confirmed text with only cancel.
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_confirmed));
            helper.setText(R.id.btn1, mContext.getString(R.string.cancellation_of_order));

            helper.setVisible(R.id.btn1, true);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, false);

            helper.setOnClickListener(R.id.btn1, new BaseQuickAdapter.OnItemChildClickListener());
        } else if ("0".equals(item.orderState)) {
            helper.setText(R.id.txt_status, mContext.getString(R.string.has_been_canceled));
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.img_delete, true);

            helper.setOnClickListener(R.id.img_delete, new BaseQuickAdapter.OnItemChildClickListener());
        } else {
            // Any unknown state also hides btn3, which no other branch touches.
            helper.setVisible(R.id.btn1, false);
            helper.setVisible(R.id.btn2, false);
            helper.setVisible(R.id.btn3, false);
            helper.setVisible(R.id.img_delete, false);
        }
        // total_orders_sb is a format string that takes orderTotalPrice as its argument.
        helper.setText(R.id.txt_price, String.format(mContext.getString(R.string.total_orders_sb), item.orderTotalPrice));

        // shippingName is a code: "0" shows the ziti text, and "1" or "2" show the paisong text.
        // Any other value, null included, leaves shipping_name as it was.
        if ("0".equals(item.shippingName)) {
            helper.setText(R.id.shipping_name, mContext.getString(R.string.ziti));
        } else if ("1".equals(item.shippingName) || "2".equals(item.shippingName)) {
            helper.setText(R.id.shipping_name, mContext.getString(R.string.paisong));
        }
    }

    /**
     * Makes one row per OrderGoods with image, name and HTML spec text. Its btn opens
     * InputRejectProductActivity with that goods item as a serializable extra.
     */
    private class ChildOrderAdapter extends QuickAdapter<OrderGoods> {
        ChildOrderAdapter(Context context) {
            super(context, R.layout.order_child_item);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final OrderGoods item) {
            ImageView img = helper.getView(R.id.img);
            // Glide shows img_default until the goods image from the shop server loads.
            Glide.with(context)
                    .load("http://www.shop.example" + item.goodsImage)
                    .placeholder(R.drawable.img_default)
                    .into(img);
            helper.setText(R.id.txt_name, item.goodsName);
            TextView tv = helper.getView(R.id.txt_content);
            // specInfo holds HTML, so fromHtml turns its tags into styled text instead of showing
            // them raw.
            tv.setText(Html.fromHtml(item.specInfo));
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
