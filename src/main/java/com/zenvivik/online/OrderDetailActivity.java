/*
 * Shows one order's full details: status, amounts, payment and delivery method, receiver or pickup
 * person, invoice data, and the ordered and adjusted goods lists. initViewsAndEvents reads orderId
 * from the launching intent, sets up the two goods adapters and the store-phone dialog, then
 * requests the order. The response stores the first invoice record in orderInv and passes the
 * first order to initData, which fills every view. The phone link depends on storeTel, which only
 * initData sets, so a tap before the response arrives only shows a toast. Tapping a goods image or
 * name opens that item's detail screen by specId.
 */
package com.zenvivik.online;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenvivik.online.adapter.ViewHolderListAdapter;
import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;
import com.zenvivik.online.entity.OrderResult;
import com.zenvivik.online.entity.ZzsInv;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.permission.PermissionListener;
import com.zenvivik.online.utils.permission.XPermission;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    String position;

    @BindView(R.id.txt_status)
    TextView txt_status;//订单状态

    @BindView(R.id.txt_shippingFee)
    TextView txt_shippingFee;//快递费

    @BindView(R.id.txt_goodsAmount)
    TextView txt_goodsAmount;//折扣金额

    @BindView(R.id.txt_paytype)
    TextView txt_paytype;//支付方式

    @BindView(R.id.txt_dispatch)
    TextView txt_dispatch;//配送方式

    @BindView(R.id.txt_orders)
    TextView txt_orders;//下单时间

    @BindView(R.id.txt_send)
    TextView txt_send;//配送时间

    @BindView(R.id.txt_sender)
    TextView txt_sender;//订单发货人信息

    @BindView(R.id.txt_mobile)
    TextView txt_mobile;//订单发货人手机号

    @BindView(R.id.txt_receive_name)
    TextView txt_receive_name;//收件人

    @BindView(R.id.txt_receive_phone)
    TextView txt_receive_phone;//收件电话

    @BindView(R.id.txt_receive_address)
    TextView txt_receive_address;//收货地址

    @BindView(R.id.txt_order_code)
    TextView txt_order_code;//订单号

    @BindView(R.id.titlebar_title)
    TextView titlebar_title;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.lv_change)
    ListView lv_change;

    @BindView(R.id.tv_change)
    TextView tv_change;

    @BindView(R.id.ll_change)
    LinearLayout ll_change;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.ll_sender)
    LinearLayout ll_sender;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.txt_practical)
    TextView txt_practical;

    @BindView(R.id.txt_predepositAmount)
    TextView txt_predepositAmount;

    @BindView(R.id.txt_ordermessage)
    TextView ordermessage;//订单备注

    @BindView(R.id.ll_orderMessage)
    LinearLayout ll_ordermessage;//订单备注布局

    @BindView(R.id.txt_cancleCause)
    TextView txtCancleCause;//订单取消原因

    @BindView(R.id.txt_isRevise)
    TextView txtisRecise;//调整费用

    @BindView(R.id.tv_Tel)
    TextView tv_Tel;//店家联系方式

    @BindView(R.id.tv_inv_info)
    TextView tv_inv_info;//发票信息

    @BindView(R.id.ll_zzs)
    LinearLayout ll_zzs;

    @BindView(R.id.tv_corp)
    TextView tv_corp;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_tel)
    TextView tv_tel;

    @BindView(R.id.tv_bank)
    TextView tv_bank;

    @BindView(R.id.tv_account)
    TextView tv_account;

    /**
     * First invoice record from the order response. It stays null when the response has none, and
     * then the invoice detail rows are left untouched.
     */
    private ZzsInv orderInv;

    private String orderId;
    /**
     * Two instances of the same adapter. adapter shows the ordered goods (orderType 1) and
     * adapter_change shows the adjusted goods (orderType 2); they differ only in how the quantity
     * is shown.
     */
    private GoodsAdapter adapter;
    private GoodsAdapter adapter_change;

    /**
     * Set only by initData. An empty value makes the phone link show a toast instead of the
     * dialog.
     */
    private String storeTel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText(R.string.order_detail);
        backBtn.setOnClickListener(this);
        // getExtras() must be non-null, so the activity has to be started with an intent whose
        // extras include "orderId".
        orderId = getIntent().getExtras().getString("orderId");

        position = getIntent().getExtras().getString("position");

        adapter = new GoodsAdapter(this, 1);

        adapter_change = new GoodsAdapter(this, 2);
        lv.setAdapter(adapter);
        lv_change.setAdapter(adapter_change);

        tv_Tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two steps guard the call: the user confirms in a dialog, then CALL_PHONE
                // permission is requested. Only when the permission succeeds does an ACTION_CALL
                // intent dial "tel:" plus storeTel.
                if (!TextUtils.isEmpty(storeTel)) {
                    DialogUtil.alertIosDialog(OrderDetailActivity.this, "拨打电话", storeTel, new DialogUtil.DialogAlertListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void yes() {
                            new XPermission(OrderDetailActivity.this).permissions("android.permission.CALL_PHONE").request(new PermissionListener() {
                                @Override
                                public void onSucceed() {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + storeTel);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                        }
                    });
                }else {
                    showToast("暂无商家联系方式");
                }
            }
        });
        requestService();
    }

    /**
     * Loads the order by orderId and fills the screen. A null body shows the aborted-request
     * toast, and a result other than 1 shows nothing. Result 1 with an empty data list shows the
     * invalid-order toast. A network failure only stops the loading animation.
     */
    private void requestService() {
        startAnim();
        Call<OrderResult> call = NetworkService.getInstance().getAPI().orderDetail(orderId);
        call.enqueue(new retrofit2.Callback<OrderResult>() {
            @Override
            public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                hideAnim();
                OrderResult vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.orderInvoice)) {
                        // Only the first invoice record and the first order are used. orderInv
                        // must be set before initData runs, because initData reads it.
                        orderInv = vo.orderInvoice.get(0);
                    }
                    if (!ListUtils.isEmpty(vo.data)) {
                        initData(vo.data.get(0));
                    } else {
                        showToast(getString(R.string.invalid_order));
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderResult> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });
    }

    /**
     * Fills every view from one order; it runs in the response callback, once per request.
     */
    private void initData(Order order) {
        // Null or empty becomes "", which the phone-link check treats as no number.
        storeTel = TextUtils.isEmpty(order.storeTel) ? "" : order.storeTel;
        adapter.addListData(order.orderGoodsList);
        adapter.notifyDataSetChanged();

        // The adjusted-goods section appears only when the order has adjusted goods.
        if (!ListUtils.isEmpty(order.orderGoodsListChange)) {
            ll_change.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(order.refundAmountChange)) {
                // refundAmountChange is parsed as a double and reformatted by a default
                // DecimalFormat, which groups digits and keeps at most three decimals. For
                // example, "1234.5678" shows as 1,234.568, with the grouping mark depending on
                // locale. A value that is not a number makes parseDouble throw.
                tv_change.setText("调单：退款金额  " + new DecimalFormat().format(Double.parseDouble(order.refundAmountChange)) + "元");
            } else {
                tv_change.setText("调单：");
            }
            adapter_change.addListData(order.orderGoodsListChange);
            adapter_change.notifyDataSetChanged();
        } else {
            findViewById(R.id.ll_change).setVisibility(View.GONE);
        }


        // orderState is compared as a string. Any value other than "10" through "60", including
        // null, is shown as canceled.
        if ("10".equals(order.orderState)) {
            txt_status.setText(R.string.order_status_pending);//10 默认状态未付款
        } else if ("20".equals(order.orderState)) {//20 已下单状态 订单待发货
           // Within state "20", lockState 1 chooses the awaiting-payment text over the
           // awaiting-delivery text.
           if (order.lockState == 1){
               txt_status.setText(R.string.order_status_waiting_for_returnpay);//未结款
           }else {
               txt_status.setText(R.string.order_status_waiting_for_delivery);//待发货 已结款
           }
        } else if ("30".equals(order.orderState)){
            txt_status.setText(R.string.order_status_shipped);//已发货
        } else if ("40".equals(order.orderState)){
            txt_status.setText(R.string.order_status_completed);//订单完成
        } else if ("50".equals(order.orderState)){
            txt_status.setText(R.string.order_status_submitted);//订单已提交
        } else if ("60".equals(order.orderState)) {
            txt_status.setText(R.string.order_status_confirmed);//已确认
        } else {
            txt_status.setText(R.string.order_status_canceled);//已取消
        }
        txt_price.setText(String.format(getString(R.string.totals_orders_sb), order.orderTotalPrice));//合计
        txt_goodsAmount.setText(String.format(getString(R.string.total_price_of_goods_discount), order.discount));//商品折扣
        txt_predepositAmount.setText(String.format(getString(R.string.balance_payment_amount_sb), order.predepositAmount));//余额支付
        txt_practical.setText(String.format(getString(R.string.total_price_of_practical), order.orderAmount));//实际支付

        // virtualGoods 1 hides the shipping fee row; any other value shows it with shippingFee.
        if (order.virtualGoods == 1) {//不展示运费
            txt_shippingFee.setVisibility(View.GONE);//运费
        } else {//展示运费
            txt_shippingFee.setText(String.format(getString(R.string.freight_price_sb), order.shippingFee));
        }
        txt_paytype.setText(String.format(getString(R.string.payment_method_sb), getUnNullString(order.paymentName, "")));//支付方式
        String dis;
        // shippingName "0" means pickup and anything else means home delivery. The same test at
        // the end of initData hides the address and sender sections.
        if ("0".equals(order.shippingName)) {
            dis = "自提";
        } else {
            dis = "送货上门";
        }
        txt_dispatch.setText(String.format(getString(R.string.payment_dispatch), getUnNullString(dis, "")));//配送方式
        txt_orders.setText(String.format(getString(R.string.payment_method_orders), getUnNullString(order.createTimeStr, "")));//下单时间
        txt_send.setText(String.format(getString(R.string.payment_method_send), getUnNullString(order.planRecvTime, "")));//配送时间

        // The cancel cause, remark and adjustment rows are each hidden when their field is null or
        // empty, so a blank value never leaves an empty labelled row.
        if (TextUtils.isEmpty(order.cancelCause)) {
            txtCancleCause.setVisibility(View.GONE);
        } else {
            txtCancleCause.setVisibility(View.VISIBLE);
            txtCancleCause.setText(String.format(getString(R.string.payment_cancle_cause), getUnNullString(order.cancelCause, "")));//订单取消原因
        }

        if (TextUtils.isEmpty(order.orderMessage)) {
            ll_ordermessage.setVisibility(View.GONE);
        } else {
            ll_ordermessage.setVisibility(View.VISIBLE);
            ordermessage.setText(getUnNullString(order.orderMessage,""));//订单备注
        }
        if (TextUtils.isEmpty(order.isRevise)) {
            txtisRecise.setVisibility(View.GONE);
        } else {
            txtisRecise.setVisibility(View.VISIBLE);
            // Any non-empty isRevise other than "1" is labelled as an order adjustment rather than
            // a fee adjustment.
            if (order.isRevise.equals("1")) {
                txtisRecise.setText(String.format(getString(R.string.payment_isrevise), "调整费用"));//调整费用
            } else {
                txtisRecise.setText(String.format(getString(R.string.payment_isrevise), "调整订单"));//调整订单
            }
        }

        if (order.address != null) {
            Address address = order.address;
            txt_receive_name.setText(String.format(getString(R.string.receiver_sb), getUnNullString(address.trueName, "")));//收件人
            txt_receive_phone.setText(String.format("收货人手机号：%s",getUnNullString(address.mobPhone, "")));//手机号

            // The prefix is mapAddress when present, otherwise areaInfo, followed by the detailed
            // address. For example, areaInfo "A区" and address "B路1号" give "A区B路1号".
            if (TextUtils.isEmpty(address.mapAddress)){
                txt_receive_address.setText(String.format("%s%s",address.areaInfo,address.address));
            }else {
                txt_receive_address.setText(String.format("%s%s",address.mapAddress, address.address));//收货地址
            }
        }
        txt_order_code.setText(order.orderSn);//订单号

        // The invoice text is matched by substring. Only the VAT case shows the ll_zzs block with
        // company and bank details; any other text is shown as is after the label.
        if (order.invoice != null && order.invoice.contains("不开发票")) {//发票信息
            tv_inv_info.setText("发票信息：不开发票");
        } else if (order.invoice != null && order.invoice.contains("增值税发票")) {//发票信息
            tv_inv_info.setText("发票信息：增值税发票");
            ll_zzs.setVisibility(View.VISIBLE);
        } else {//发票信息
            String info = order.invoice;
            tv_inv_info.setText("发票信息："+info);
        }

        if (orderInv != null) {
            // Each row gets its label plus the value, or an empty string when the value is null,
            // so a missing field leaves a blank row rather than a bare label.
            tv_corp.setText(orderInv.getInvCompany() != null?("单位名称：" + orderInv.getInvCompany()):"");
            tv_code.setText(orderInv.getInvCode() != null?("纳税人识别码：" + orderInv.getInvCode()):"");
            tv_address.setText(orderInv.getInvRegAddr() != null?("注册地址：" + orderInv.getInvRegAddr()):"");
            tv_tel.setText(orderInv.getInvRegPhone() != null?("注册电话：" + orderInv.getInvRegPhone()):"");
            tv_bank.setText(orderInv.getInvRegBname() != null?("开户银行：" + orderInv.getInvRegBname()):"");
            tv_account.setText(orderInv.getInvRegBaccount() != null?("银行帐户：" + orderInv.getInvRegBaccount()):"");
        }

        // This runs after the address block, so the pickup label replaces the receiver text set
        // there. In pickup mode the name comes from order.address when present, otherwise it is
        // empty.
        if ("0".equals(order.shippingName)) {//自提
            ll_address.setVisibility(View.GONE);
            ll_sender.setVisibility(View.GONE);
            txt_send.setVisibility(View.GONE);
            txt_receive_name.setText(String.format("取货人：%s",getUnNullString(order.address != null ? order.address.trueName : "", "")));//收件人
        } else {
        // Sender name and mobile are set only when non-null; otherwise those views keep whatever
        // they already show.
        if (order.senderName != null){ //订单发货人
            txt_sender.setText("派送人：" + order.senderName);
        }
        if (order.senderMobile != null) {//订单发货人手机号
            txt_mobile.setText(order.senderMobile);
           }
        }
    }

    /**
     * Only backBtn is given this listener, so a click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to views in its content.
        ButterKnife.bind(this);

    }

    /**
     * Renders one OrderGoods per list row; orderType decides how the quantity text is built.
     */
    private class GoodsAdapter extends ViewHolderListAdapter<OrderGoods, ChildViewHolder> {

        private int orderType;

        GoodsAdapter(Context context, int orderType) {
            super(context);
            this.orderType = orderType;
        }

        @Override
        protected void findView(View convertView, ChildViewHolder holder, OrderGoods item) {
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            holder.txt_number = (TextView) convertView.findViewById(R.id.txt_number);
        }

        @Override
        protected View getConvertView(OrderGoods item, LayoutInflater mInflater, int position) {
            // Inflated with a null parent, so any root layout attributes that depend on a parent
            // are ignored.
            return mInflater.inflate(R.layout.order_detail_list_item, null);
        }

        @Override
        protected ChildViewHolder getHolder() {
            return new ChildViewHolder();
        }

        @Override
        protected void refreshView(int position, final OrderGoods item, View convertView, ChildViewHolder holder) {
            // The goodsImage path is appended to a fixed host. A half-size thumbnail loads first,
            // and img_default shows until the image arrives.
            Glide.with(OrderDetailActivity.this.mContext).load("http://www.shop.example" + item.goodsImage).thumbnail(0.5f).placeholder
                    (R.drawable.img_default).into(holder.img);
            //加载图片
            holder.txt_name.setText(getUnNullString(item.goodsName, ""));
            // A missing pay price shows as "￥-".
            holder.txt_price.setText(String.format("￥%s", getUnNullString(item.goodsPayPrice, "-")));
            // orderType 1 shows the ordered quantity. Otherwise the row shows the change, goodsNum
            // minus goodsOriginNum: 5 now and 3 originally gives "数量：2", and a reduction shows a
            // negative number.
            if (orderType == 1) {
                holder.txt_number.setText(String.format(getString(R.string.number_sb),""+ item.goodsNum));
            } else {
                holder.txt_number.setText("数量：" + String.valueOf(item.goodsNum - item.goodsOriginNum));
            }
            // Both the image and the name open GoodsDetailActivity2 with the item's specId under
            // request code 0. The listeners are set again on every refresh, so a reused row always
            // points at its current item.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("specId", item.specId);
                    skipActForResult(GoodsDetailActivity2.class, bundle, 0);
                }
            });
            holder.txt_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("specId", item.specId);
                    skipActForResult(GoodsDetailActivity2.class, bundle, 0);
                }
            });
        }
    }

    /**
     * Caches one row's views so refreshView can fill them without looking them up again.
     */
    class ChildViewHolder {
        public ImageView img;//商品图片

        public TextView txt_name; //商品名称

        public TextView txt_price;//商品价格

        public TextView txt_number;//商品数量

    }

}
