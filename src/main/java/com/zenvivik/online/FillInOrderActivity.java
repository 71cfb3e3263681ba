/*
 * Drives the order confirmation screen for a set of cart items: subToOrderChange loads the order,
 * which fills the per-shop list, the default address and the coupon count, and addShipping then
 * attaches a shipping type to each shop before getPrice fills the price breakdown. User choices
 * for delivery or pickup, payment type, address, coupons, invoice, delivery time and balance use
 * are kept in shared string fields that requestTotalPrice and saveorderH5 read later. Submitting
 * builds per-store notes and calls saveVirOrder or saveorderH5. On success it opens the payment or
 * success screen with request code 0, and a RESULT_OK answer to that code closes this screen. Most
 * actions need orderSubTo loaded first, so the coupon and submit clicks reload the order instead
 * of acting while it is still null.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.jungly.gridpasswordview.GridPasswordView;
import com.zenvivik.online.adapter.ChildAdapter;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.activity.OrderDeliveryTimeActivity;
import com.zenvivik.online.entity.AddShippingType;
import com.zenvivik.online.entity.AddShippingVo;
import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.Inv;
import com.zenvivik.online.entity.OrderSubTo;
import com.zenvivik.online.entity.OrderSubToVo;
import com.zenvivik.online.entity.Order_Save;
import com.zenvivik.online.entity.Price;
import com.zenvivik.online.entity.PriceVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.SC_Goods;
import com.zenvivik.online.entity.SC_Shop;
import com.zenvivik.online.entity.SaveOrderVo;
import com.zenvivik.online.entity.ShopActivityMemberCoupon;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.widget.ListViewInScrollView;
import com.zenvivik.online.widget.PayPasswordPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：填写订单界面
 */
public class FillInOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife fills these fields by view id from the layout returned by getLayoutId, and they
     * stay null until binding has run.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.list_goods)
    ListViewInScrollView lv;
    @BindView(R.id.etxt_username)
    EditText etxtUsername;
    @BindView(R.id.etxt_mobile)
    EditText etxtMobile;
    @BindView(R.id.rl_invoice)
    RelativeLayout rl_invoice;
    @BindView(R.id.tv_buyers_name)
    TextView buyers_name;
    @BindView(R.id.tv_buyers_phone)
    TextView buyers_num;
    @BindView(R.id.tv_order_address)
    TextView buyers_address;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.tv_order_price)
    TextView mOrderPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.shiwu)
    LinearLayout shiwu;
    @BindView(R.id.xuni)
    LinearLayout xuni;
    @BindView(R.id.ziti)
    LinearLayout ziti;
    @BindView(R.id.rl_top_address)
    RelativeLayout rl_address;
    @BindView(R.id.txt_shippingName)
    TextView txt_shippingName;
    @BindView(R.id.txt_paytype)
    TextView txt_paytype;
    @BindView(R.id.paisong)
    LinearLayout paisong;
    @BindView(R.id.txt_price_total)
    TextView txt_price_total;
    @BindView(R.id.txt_price_shipping)
    TextView txt_price_shipping;
    @BindView(R.id.txt_price_couponmember)
    TextView txt_price_couponmember;
    @BindView(R.id.txt_price_ye)
    TextView txt_price_ye;
    @BindView(R.id.txt_price_total_payfor)
    TextView txt_price_total_payfor;
    @BindView(R.id.txt_price_discount)
    TextView txt_price_discount;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.ed_yepass)
    EditText ed_yepass;
    @BindView(R.id.iv_selectadd)
    TextView iv_selectadd;
    @BindView(R.id.ln_yepass)
    LinearLayout ln_yepass;
    @BindView(R.id.txt_coupon)
    TextView txt_coupon;
    @BindView(R.id.txt_pd)
    TextView txt_pd;
    @BindView(R.id.cb_isPd)
    CheckBox cb_isPd;

    /**
     * Holds the most recently built action sheet. It is not cleared when a sheet is dismissed
     * through its buttons, which onKeyDown relies on.
     */
    private ActionSheet actionSheet;
    private GroupAdapter groupAdapter;
    /**
     * First element of the order response. Its cartVoList is the same list the group adapter
     * shows, so notes typed into a shop row are written into this object.
     */
    private OrderSubTo orderSubTo;
    private Address address;
    private Inv inv;
    /**
     * Invoice chosen on the invoice screen; it is sent back to that screen when it is opened again
     * and supplies the invoice id on submit.
     */
    private Inv inv2;
    private String cartIds;
    private ArrayList<String> idlist;// id集合
    /**
     * Coupons returned by the coupon screen; an empty or null list makes requestTotalPrice send an
     * empty couponId.
     */
    private ArrayList<ShopActivityMemberCoupon> coupons;// 优惠券
    private Order_Save order_save;
    /**
     * Freight mode sent to getPrice: "1" for delivery, "0" for pickup and "2" for virtual goods,
     * set in initData and openActionSheetShipping.
     */
    private String freight = "1";
    /**
     * Recomputed on every requestTotalPrice call as the comma-joined coupon ids, so saveorderH5
     * uses whatever the last price request saw.
     */
    private String couponId = "";
    /**
     * Payable total from the latest price response; saveorderH5 compares it with zero to choose
     * the payment screen or the success screen, so it stays 0 until a price response arrives.
     */
    public double totalPrice = 0;
    /**
     * "1" is online payment and "2" is cash on delivery; saveorderH5 refuses to submit when it is
     * "0".
     */
    private String payType = "1";
    /**
     * "1" for delivery and "0" for pickup; updataUI only loads a default address when this is "1".
     */
    private String shippingName = "1";
    /**
     * Empty means no address selected, which blocks a delivery submit. Pickup sets it to "0", and
     * saveorderH5 clears it again before sending when isZiti is set.
     */
    String addressId = "";
    String activityId = "";
    String storeIds = "";
    /**
     * Message from the last price response; any non-empty value blocks a delivery order in
     * saveorderH5 and is shown as the toast.
     */
    String msg = "";
    String virtualGoods = "0";// 0实物          1 虚物
    boolean isZiti = false;//标识是否是自提
    /**
     * Receive time sent with the order as "HH:mm", set by initTime or the delivery-time screen,
     * and sent empty for pickup.
     */
    String planRecvTime = "08:30";
    /**
     * Filled only by setPayPassword and cleared before submit whenever the balance checkbox is
     * ticked.
     */
    String paymentPasswd = "";
    /**
     * Default delivery slot from initTime, passed to the delivery-time screen together with day,
     * hours and minutes.
     */
    String time = "";
    String day = "";
    String hourStr = "";
    String fenStr = "";
    /**
     * Server clock hour and minute from the order response, as strings that initTime parses.
     */
    String hours = "";//时
    String minutes = "";//分
    String orderMessages = "";
    /**
     * "0" for same-day delivery and "1" for next day, sent to saveorderH5 and kept in step with
     * day.
     */
    private String isTodaySend = "0";
    PayPasswordPopup popup;
    /**
     * Set together with isZiti when pickup is chosen. It makes setShipping mark shop shipping as
     * type 20 and lets the adapter show free shipping.
     */
    boolean whatPeiSong = false;
    /**
     * Request codes for skipActForResult and startActivityForResult, matched in onActivityResult;
     * the address case there is written as the literal 111.
     */
    public static final int ADDRESS = 111;
    public static final int INVOICE = 222;
    public static final int COUPON = 333;
    public static final int DELIVERY = 444;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_in_order;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.confirm_order);
        backBtn.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        txt_shippingName.setOnClickListener(this);
        txt_paytype.setOnClickListener(this);
        rl_invoice.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        txt_coupon.setOnClickListener(this);
        ziti.setVisibility(View.GONE);
        TextUtil.noEmojiEditAdd20Length(etxtUsername,mContext);
        initData();
    }

    /**
     * 初始化配送时间
     */
    private void initTime() {
        // Works out the earliest slot from the server time, needing hours and minutes to hold
        // numeric strings or Integer.valueOf throws NumberFormatException. From 20:00 on, the slot
        // is next day 08:00. From 07:00 to 19:59 it is the next hour, with :30 when minutes are 30
        // or more and :00 otherwise. For example 14:45 gives 15:30, while 19:40 gives 20:00
        // because the :30 slot is not used at hour 20. Before 07:00 the slot is today 08:00.
        if (Integer.valueOf(hours) >= 20) {
            hourStr = "08";
            day = "1";
            time = "08:00";
            txt_psrq.setText("次日 08:00");
            planRecvTime = "08:00";
            isTodaySend = "1";
        } else {
            day = "0";
            if (Integer.valueOf(hours) >= 7) {
                // Pads the single-digit results of hours 7 and 8 so the slot always reads as
                // two-digit "HH:mm".
                hourStr = String.valueOf(Integer.valueOf(hours) + 1);
                if (hourStr.equals("8")) {
                    hourStr = "08";
                } else if (hourStr.equals("9")) {
                    hourStr = "09";
                } else {
                    hourStr = hourStr;
                }

                if (Integer.valueOf(minutes) >= 30 && !hourStr.equals("20")) {
                    fenStr = "30";
                } else {
                    fenStr = "00";
                }
                // At hour 7 the slot is forced to 08:00 for minutes up to 30. For 07:30 this
                // overrides the "30" chosen just above, while from 07:31 the result is 08:30.
                if (Integer.valueOf(minutes) <= 30) {
                    if (Integer.valueOf(hours) == 7) {
                        fenStr = "00";
                    }
                }
            } else {
                hourStr = "08";
                fenStr = "00";
            }
            time = hourStr + ":" + fenStr;
            planRecvTime = time;
            txt_psrq.setText("今日 " + time);
            isTodaySend = "0";
        }
    }

    @BindView(R.id.txt_psrq)
    TextView txt_psrq;

    private ArrayList<String> psTimeList = new ArrayList<>();

    private Map<String, String> bzMap = new HashMap<>();
    @BindView(R.id.ln_psdate)
    LinearLayout ln_psdate;

    /**
     * 功能：组数据加载子数据的适配器
     */
    class GroupAdapter extends QuickAdapter<SC_Shop> {
        /**
         * Fragment manager used to show the per-shop express action sheet.
         */
        FragmentManager fm;

        /**
         * Offers one express option priced at shippingType.kd. Choosing it switches that shop to
         * type 2, redraws the rows and asks again for the total price.
         */
        void showActionSheet(final AddShippingType shippingType, final int position) {
            setTheme(R.style.ActionSheetStyleiOS7);
            actionSheet = ActionSheet.createBuilder(mContext, fm)
                    .setCancelButtonTitle(getString(R.string.cancel))
                    .setOtherButtonTitles(getString(R.string.express) + shippingType.kd + getString(R.string.yuan))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            actionSheet.dismiss();
                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    getItem(position).getAddShipping().setType(2);
                                    notifyDataSetChanged();
                                    requestTotalPrice();
                                    actionSheet.dismiss();
                                    break;
                            }
                        }
                    }).show();
        }

        GroupAdapter(Context context, FragmentManager fm) {
            super(context, R.layout.order_confirm_groupitem);
            this.fm = fm;
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, final SC_Shop item) {
            // Each shop row gets a new ChildAdapter for its goods every time convert runs.
            ChildAdapter adapter = new ChildAdapter(context);
            helper.setAdapter(R.id.list_initem, adapter);
            adapter.replaceAll(item.list);
            helper.setText(R.id.txt_shop_name, item.storeName);
            final ImageView imageView = (ImageView) helper.getView(R.id.image_down);
            String number = "";
            final TextView view = (TextView) helper.getView(R.id.txt_bz);
            final EditText et_bz = (EditText) helper.getView(R.id.et_bz);
            TextUtil.noEmojiEditAdd50Length(et_bz,mContext);
            et_bz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the shop note by row position in orderSubTo, whose cart list is the
                    // same list this adapter shows. setPassword later reads these notes from
                    // there.
                    orderSubTo.getCartVoList().get(helper.getPosition()).orderMessages = et_bz.getText().toString();
                }
            });
            double price = 0d;
            if (item.getList() != null && item.getList().size() > 0) {
                for (SC_Goods goods : item.getList()) {
                    if (goods.isChecked()) {
                        String num = goods.getGoodsNum();
                        number += num;
                        price += Integer.parseInt(num) * Integer.parseInt(goods.getGoodsPrice());
                    }
                }
            }
            // Shops not yet matched by an addShipping response show "freight unknown". A matched
            // shop with a null shipping value shows free shipping.
            if (item.isAddShipping()) {
                if (item.getAddShipping() == null) {
                    helper.setText(R.id.txt_shop_price, getString(R.string.free_shipping));
                    imageView.setVisibility(View.GONE);
                } else {
                    // In pickup mode the freight row is hidden and the shop shows free shipping,
                    // whatever type is stored. This needs the shipping label to read 自提 and both
                    // pickup flags to be set.
                    if(txt_shippingName.getText().toString().equals("自提") && isZiti && whatPeiSong){
                        helper.setText(R.id.txt_shop_price, getString(R.string.free_shipping));
                        imageView.setVisibility(View.GONE);
                        helper.setVisible(R.id.ll_yunfei,false);
                        helper.setVisible(R.id.txt_shop_price,true);
                    }else{
                        // Shipping type codes: 0 is free, 1 shows the py amount, 2 shows the kd
                        // amount (free when kd is 0), and 3 shows the es amount. Type 20, set by
                        // setShipping while in pickup mode, fills in the EMS text but hides the
                        // price view.
                        switch (item.getAddShipping().getType()) {
                            case 0:
                                helper.setText(R.id.txt_shop_price, getString(R.string.free_shipping));
                                imageView.setVisibility(View.GONE);
                                helper.setVisible(R.id.txt_shop_price,true);
                                break;
                            case 1: {
                                helper.setText(R.id.txt_shop_price, getString(R.string.mail) + item.getAddShipping().py);
                                helper.setVisible(R.id.txt_shop_price,true);
                                imageView.setVisibility(View.VISIBLE);
                            }
                            break;
                            case 2: {
                                if (item.getAddShipping().kd == 0) {
                                    helper.setText(R.id.txt_shop_price, getString(R.string.free_shipping));
                                    imageView.setVisibility(View.GONE);
                                } else {
                                    helper.setText(R.id.txt_shop_price, getString(R.string.express) + item.getAddShipping().kd);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                                helper.setVisible(R.id.txt_shop_price,true);
                            }
                            break;
                            case 20: {
                                helper.setText(R.id.txt_shop_price,"EMS：" + item.getAddShipping().es);
                                helper.setVisible(R.id.txt_shop_price,false);
                                imageView.setVisibility(View.GONE);
                            }
                            break;
                            case 3: {
                                helper.setText(R.id.txt_shop_price, "EMS：" + item.getAddShipping().es);
                                helper.setVisible(R.id.txt_shop_price,true);
                                imageView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
            } else {
                helper.setText(R.id.txt_shop_price, getString(R.string.freight_unknown));
            }
            helper.setOnClickListener(R.id.txt_shop_price, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the price of a shop with a non-free shipping type opens the express
                    // sheet for that row; it reads the shipping type from the adapter data at the
                    // row's current position.
                    if (item.isAddShipping() && item.getAddShipping() != null) {
                        if (item.getAddShipping().getType() != 0) {
                            AddShippingType shippingType = data.get(helper.getPosition()).getAddShipping();
                            showActionSheet(shippingType, helper.getPosition());
                        }
                    }
                }
            });
        }
    }


    private void initData() {
        // Requires the launching intent to carry extras with "cartId"; a missing "activityId"
        // becomes an empty string.
        Bundle bundle = getIntent().getExtras();
        cartIds = bundle.getString("cartId");
        activityId = bundle.getString("activityId") == null ? "" : bundle.getString("activityId");
        String virtualGoodsStr = bundle.getString("virtualGoods");
        if (!TextUtils.isEmpty(virtualGoodsStr)) {
            virtualGoods = virtualGoodsStr;
        }
        // Virtual goods hide the address, delivery and invoice sections and use freight "2".
        // Physical goods hide only the virtual section.
        if ("1".equals(virtualGoods)) {
            freight = "2";
            shiwu.setVisibility(View.GONE);
            paisong.setVisibility(View.GONE);
            rl_invoice.setVisibility(View.GONE);
        } else {
            xuni.setVisibility(View.GONE);
        }
        groupAdapter = new GroupAdapter(this, getSupportFragmentManager());
        lv.setAdapter(groupAdapter);
        // The order request starts before the checkbox and date listeners below are attached; they
        // are only set up locally, so the order of these lines does not change what the request
        // returns.
        requestNet(cartIds);

        cb_isPd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle asks again for the price with the new balance flag. Ticking it also
                // forces online payment, and choosing cash on delivery unticks it, so the two
                // never stay on together.
                requestTotalPrice();
                if (b) {
                    payType = "1";
                    txt_paytype.setText(R.string.online_payment);
                }
            }
        });

        txt_psrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current day and server time to the delivery-time screen so it can
                // offer slots from the same starting point initTime used.
                Bundle bundle = new Bundle();
                bundle.putString("day", day);
                bundle.putString("hours", hours);
                bundle.putString("minutes", minutes);
                bundle.putString("time", time);
                skipActForResult(OrderDeliveryTimeActivity.class, bundle, FillInOrderActivity.DELIVERY);
            }
        });
    }

    private void requestNet(String cartId) {
        startAnim();
        // Loads the order for the given cart ids and activity; only the first element of the data
        // list is used.
        Call<OrderSubToVo> call = NetworkService.getInstance().getAPI().subToOrderChange(cartId, activityId);
        Log.i("cartId",""+cartId);
        call.enqueue(new Callback<OrderSubToVo>() {
            @Override
            public void onResponse(Call<OrderSubToVo> call, Response<OrderSubToVo> response) {
                hideAnim();
                OrderSubToVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    orderSubTo = vo.data.get(0);
                    // updataUI runs before hours and minutes are set, and initTime then reads the
                    // values from this same response.
                    updataUI();
                    hours = vo.hours;
                    minutes = vo.minutes;
                    initTime();
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderSubToVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void updataUI() {
        String memberAvailable = orderSubTo.getMemberAvailable();
        txt_pd.setText(memberAvailable);
        // A member balance of "0" disables the balance checkbox.
        if ("0".equals(memberAvailable)) {
            cb_isPd.setEnabled(false);
        }
        groupAdapter.replaceAll(orderSubTo.getCartVoList());
        // In delivery mode the first saved address becomes the default, and setAddress then loads
        // shipping. With no address, or in pickup mode, the buyer fields are cleared and shipping
        // still loads through setShipping(null).
        if ("1".equals(shippingName)) {
            if (!ListUtils.isEmpty(orderSubTo.addressList)) {
                address = orderSubTo.getAddressList().get(0);
                iv_selectadd.setText("");
                setAddress(address);
            }else{
                setShipping(null);
                buyers_address.setText("");
                buyers_name.setText("");
                buyers_num.setText("");
                iv_selectadd.setText(R.string.please_select_address);
            }
        } else {
            setShipping(null);
            buyers_address.setText("");
            buyers_name.setText("");
            buyers_num.setText("");
            iv_selectadd.setText(R.string.please_select_address);
        }
        int couponCount = orderSubTo.couponCount;
        // With no coupons the coupon row is shown as unavailable and made non-clickable. Otherwise
        // it shows the coupon count in the zhang_coupons_sb format.
        if (couponCount == 0) {
            txt_coupon.setText(getString(R.string.no_coupons_available));
            txt_coupon.setClickable(false);
        } else {
            txt_coupon.setText(String.format(Locale.CHINA, getString(R.string.zhang_coupons_sb), orderSubTo.couponCount));
        }
    }

    private void setShipping(final Address address) {
        final List<SC_Shop> scShops = orderSubTo.cartVoList;
        // Joins the shop store ids with commas: stores 11, 12 and 13 give "11,12,13", and an empty
        // cart list gives "". saveorderH5 sends this value.
        storeIds = "";
        for (int i = 0; i < scShops.size(); i++) {
            if (i == scShops.size() - 1) {
                storeIds += scShops.get(i).storeId;
            } else {
                storeIds += scShops.get(i).storeId + ",";
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartIds", cartIds);
        params.put("activityIds", activityId);
        startAnim();
        Call<AddShippingVo> call = NetworkService.getInstance().getAPI().addShipping(params);
        call.enqueue(new Callback<AddShippingVo>() {
            @Override
            public void onResponse(Call<AddShippingVo> call, Response<AddShippingVo> response) {
                hideAnim();
                AddShippingVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    // The first map in the response is keyed by store id. Each matching shop is
                    // marked as having shipping and gets the value, set to type 20 in pickup mode
                    // and type 2 otherwise. Shops with no key keep their earlier shipping state.
                    HashMap<String, AddShippingType> map = vo.data.get(0);
                    Set<Map.Entry<String, AddShippingType>> set = map.entrySet();
                    for (Map.Entry<String, AddShippingType> entry : set) {
                        String storeId = entry.getKey();
                        for (int i = 0; i < scShops.size(); i++) {
                            if (storeId.equals(scShops.get(i).storeId)) {
                                AddShippingType addShippingType = entry.getValue();
                                if(addShippingType != null){
                                    if(FillInOrderActivity.this.whatPeiSong){
                                        addShippingType.setType(20);
                                    }else{
                                        addShippingType.setType(2);
                                    }
                                }
                                scShops.get(i).setIsAddShipping(true);
                                scShops.get(i).setAddShipping(addShippingType);
                            }
                        }
                    }
                    // The list is redrawn before the price is fetched again, so the rows show the
                    // new shipping types while getPrice is still running.
                    groupAdapter.replaceAll(scShops);
                    requestTotalPrice();
                }
            }

            @Override
            public void onFailure(Call<AddShippingVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void setAddress(Address address) {
        // A null address leaves addressId and the shipping types as they were.
        if (address == null) {
            showToast("请填写收货地址");
            return;
        }
        addressId = address.addressId;
        iv_selectadd.setText("");
        buyers_name.setText(address.trueName);
        // The map address is used as the prefix when present, otherwise the area text, each
        // followed by the street address.
        if (TextUtils.isEmpty(address.mapAddress)) {
            buyers_address.setText(String.format("%s%s", address.areaInfo, address.address));
        } else {
            buyers_address.setText(String.format("%s%s", address.mapAddress, address.address));
        }
        buyers_num.setText(address.mobPhone);
        // Reloads shipping for every shop once the address is set, which in turn triggers a new
        // price request.
        setShipping(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.txt_shippingName:
                openActionSheetShipping();
                break;
            case R.id.rl_top_address:
                Bundle bundle1= new Bundle();
                // Type 1 is passed to the address manager, and the chosen address comes back under
                // ADDRESS.
                bundle1.putInt("type",1);
                skipActForResult(AddressManagerActivity.class,bundle1,ADDRESS);
                break;
            case R.id.txt_paytype:
                openActionSheet();
                break;
            case R.id.txt_coupon: {//优惠券
                // The coupon screen needs the loaded order, so a tap before it has loaded only
                // starts the order request again.
                if (orderSubTo == null) {
                    requestNet(cartIds);
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cartIds", cartIds);
                if (coupons != null && coupons.size() > 0) {
                    // Coupons already chosen are passed back under "callback" so the coupon screen
                    // opens with them.
                    bundle.putParcelableArrayList("callback", coupons);
                }
                List<SC_Shop> cartVoList =  orderSubTo.cartVoList;
                ArrayList<ShopActivityMemberCoupon> sdf = new ArrayList<>();
                skipActForResult(StoreCouponActivity.class,bundle,FillInOrderActivity.COUPON);
            }
            break;
            case R.id.rl_invoice: {
                // The last chosen invoice is sent back so the invoice screen opens with it filled
                // in.
                if (inv2 == null) {
                    skipActForResult(InvoiceActivity.class,INVOICE);
                } else {
                    Intent intent = new Intent(this,InvoiceActivity.class);
                    intent.putExtra("inv",inv2);
                    startActivityForResult(intent,INVOICE);
                }
            }
            break;
            case R.id.tv_submit_order: {//提交订单
                if (orderSubTo == null) {
                    requestNet(cartIds);
                    break;
                }
                // setPassword builds the shop notes and then submits directly; the password popup
                // in confirmPsw is a separate path through setPayPassword.
                setPassword();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // Code 0 belongs to the payment and success screens opened after a successful
                // submit; RESULT_OK from them closes this screen.
                case 0:
                    this.finish();
                    break;
                case 111:
                   //回来刷新页面
                    if(data.getSerializableExtra("address") != null){
                        address = (Address) data.getSerializableExtra("address");
                        addressId = address.addressId;
                        buyers_name.setText(address.trueName);
                        buyers_num.setText(address.mobPhone);
                        if (TextUtils.isEmpty(address.mapAddress)) {
                            buyers_address.setText(String.format("%s%s", address.areaInfo, address.address));
                        } else {
                            buyers_address.setText(String.format("%s%s", address.mapAddress, address.address));
                        }
                        requestTotalPrice();
                    }else {
                            requestNet(cartIds);
                    }
                    break;
                case INVOICE: {
                    String invTitle = "";
                    if (data.getSerializableExtra("invTitle") != null) {
                        invTitle = (String) data.getSerializableExtra("invTitle");
                    }
                    // Expects the invoice screen to return an Inv under "ne". invContent "2" shows
                    // the returned title; any other value clears invId so no invoice id is
                    // submitted and shows "不开发票".
                    inv2 = (Inv) data.getSerializableExtra("ne");
                    if ("2".equals(inv2.invContent)) {
                        textView7.setText(invTitle);
                    }else{
                        inv2.invId = "";
                        textView7.setText("不开发票");
                    }
                }
                break;
                case COUPON: {
                    double countCoupon = 0;
                    // Sums the couponSource of each chosen coupon for the label: coupons of 5 and
                    // 10 show "￥15.0", since %s prints the double as is. An empty result goes back
                    // through updataUI, which resets the label. Its shipping reload then asks for
                    // the price again, and an empty coupons list makes that request send an empty
                    // couponId.
                    idlist = new ArrayList<String>();
                    coupons = data.getParcelableArrayListExtra("coupons");
                    if (coupons != null && coupons.size() > 0) {
                        for (int i = 0; i < coupons.size(); i++) {
                            ShopActivityMemberCoupon coupon = coupons.get(i);
                            String id = coupon.id;
                            idlist.add(id);
                            countCoupon += Double.parseDouble(coupon.shopActivityPromotionRule.couponSource);
                        }
                        txt_coupon.setText(String.format("￥%s",countCoupon));
                        requestTotalPrice();
                    }else{
                        updataUI();
                    }
                }
                break;
                case DELIVERY:
                    day = data.getStringExtra("day");
                    hourStr = data.getStringExtra("hourStr");
                    fenStr = data.getStringExtra("fenStr");
                    String d;
                    // Day "0" means today; any other value is treated as next day. The returned
                    // hour and minute strings are joined as given.
                    if(day.equals("0")){
                        d = "今日 ";
                        isTodaySend = "0";
                    }else{
                        d = "次日 ";
                        isTodaySend = "1";
                    }
                    planRecvTime =  hourStr+":"+fenStr;
                    txt_psrq.setText(d +planRecvTime);
                    break;
                default:
                    break;
            }
        }
    }

    private void setPassword() {
        StringBuffer message = new StringBuffer();
        // Joins the notes of shops that have one as storeId_note_storeId, separated by commas.
        // Store 11 with "hi" and store 13 with "ok" give "11_hi_11,13_ok_13".
        for (int i = 0; i < orderSubTo.getCartVoList().size(); i++) {
            SC_Shop sc_shop = orderSubTo.getCartVoList().get(i);
            if (!TextUtils.isEmpty(sc_shop.orderMessages)) {
                if (i == orderSubTo.getCartVoList().size()-1) {
                    message.append(sc_shop.storeId).append("_").append(sc_shop.orderMessages).append("_").append(sc_shop.storeId);
                }else{
                    message.append(sc_shop.storeId).append("_").append(sc_shop.orderMessages).append("_").append(sc_shop.storeId).append(",");
                }
            }
        }
        orderMessages = message.toString();
        try {
            // Encodes twice with UTF-8: a space becomes "+" in the first pass and "%2B" in the
            // second. Java always supports UTF-8, so the catch is not reached.
            orderMessages = URLEncoder.encode(URLEncoder.encode(orderMessages,"utf-8"),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        saveorderH5();
    }

    private void saveorderH5() {
        Call<SaveOrderVo> call = null;
        String quhuoName = "";
        String quhuoMoblie = "";
        // Virtual orders only need a non-empty phone number and go to saveVirOrder. No address,
        // delivery time or notes are sent for them.
        if ("1".equals(virtualGoods)) {
            if (TextUtils.isEmpty(getStringByUI(mobile))) {
                showToast(getString(R.string.phone_not_legitimate));
                return;
            } else {
                String isPd;
                if (cb_isPd.isChecked()) {
                    isPd = "1";
                } else {
                    isPd = "0";
                }
                call = NetworkService.getInstance().getAPI().saveVirOrder(cartIds, payType, getStringByUI(mobile), couponId, isPd);
            }
        } else {
            // Delivery needs a selected address with both coordinates and an empty price message.
            // Pickup needs a name and a phone number that passes TextUtil.isMobileNumber.
            if ("1".equals(shippingName)) {
                if (TextUtils.isEmpty(addressId)) {
                    showToast(getString(R.string.please_edit_the_receiving_address));
                    return;
                } else if (TextUtils.isEmpty(address.addrLongtidute) || TextUtils.isEmpty(address.addrLatidute)) {
                    showToast(getString(R.string.please_edit_the_receiving_address) + "," + getString(R.string.nember_address));
                    return;
                } else if (!"".equals(msg)) {
                    showToast(msg);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(getStringByUI(etxtUsername))) {
                    showToast(getString(R.string.username_not_null));
                    return;
                } else if (!TextUtil.isMobileNumber(getStringByUI(etxtMobile))) {
                    showToast(getString(R.string.phone_not_legitimate));
                    return;
                }
                quhuoName = getStringByUI(etxtUsername);
                quhuoMoblie = getStringByUI(etxtMobile);
            }
            String isPd;
            if (cb_isPd.isChecked()) {
                isPd = "1";
            } else {
                isPd = "0";
            }
            String invoiceId = "";
            if (inv2 != null) {
                invoiceId = inv2.getInvId();
            }
            if(payType.equals("0")){
                Toast.makeText(FillInOrderActivity.this,"请输入余额密码！",Toast.LENGTH_LONG).show();
                return;
            }
                Log.i("addressId",""+addressId);
            // Any ticked balance sends an empty payment password.
            if(!isPd.equals("0")){
                paymentPasswd = "";
            }
            // Pickup orders send an empty addressId and receive time, whatever was set before.
            if (isZiti) {
               addressId = "";
                planRecvTime = "";
            }
            startAnim();
            call = NetworkService.getInstance().getAPI().saveorderH5(storeIds, cartIds, isTodaySend, payType, addressId, couponId,
                    invoiceId, isPd, activityId, planRecvTime, quhuoName, quhuoMoblie, paymentPasswd, "", "", orderMessages);
        }
        call.enqueue(new Callback<SaveOrderVo>() {
            @Override
            public void onResponse(Call<SaveOrderVo> call, Response<SaveOrderVo> response) {
                hideAnim();
                SaveOrderVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    order_save = vo.data.get(0);
                    // Cash on delivery goes straight to the success screen. Otherwise a positive
                    // total opens PaymentActivity and a zero total goes to success. All of them
                    // use request code 0 so this screen closes when they return RESULT_OK.
                    if ("2".equals(payType)) {
                        showToast(vo.getMsg());
                        Bundle bundle = new Bundle();
                        String paySn = order_save.getPaySn();
                        bundle.putString("orderCode",paySn);
                        skipActForResult(ActPaySuccess.class,bundle,0);
                    } else {
                        Bundle bundle = new Bundle();
                        String paySn = order_save.getPaySn();
                        bundle.putString("orderCode",paySn);
                        bundle.putString("source","order");
                        bundle.putString("money",String.valueOf(totalPrice));
                        // Both puts use the key "source", so the bundle carries
                        // "FillInOrderActivity".
                        bundle.putString("source","FillInOrderActivity");
                        if (totalPrice > 0) {
                            skipActForResult(PaymentActivity.class,bundle,0);
                        } else {
                            skipActForResult(ActPaySuccess.class,bundle,0);
                        }
                    }
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SaveOrderVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    /**
     * 密码弹框
     */
    private void confirmPsw(){
        // Shows the payment password grid at the bottom of the screen; once all digits are
        // entered, the password goes to setPayPassword.
        popup = new PayPasswordPopup(mContext, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                setPayPassword(psw);
            }
        });
        popup.showAtLocation(tvSubmitOrder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    /**
     * 支付密码验证
     */
    private void setPayPassword(String psw){
        startAnim();
        // The password is stored before verification, so saveorderH5 sends it after the server
        // accepts it.
        paymentPasswd = psw;
        Call<ResultVo> call = NetworkService.getInstance().getAPI().confirmPsw(psw);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                if(resultVo == null){
                    showToast(getString(R.string.request_was_aborted));
                }else if(resultVo.result == 1){
                    saveorderH5();
                }else{
                    showToast(getString(R.string.payment_password_error));
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                showToast(getString(R.string.payment_failure));
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /*******************************************普通actionSheet*****************************************************/
    private void openActionSheet() {
        setTheme(R.style.ActionSheetStyleiOS7);
        // Virtual goods and pickup offer only online payment. Physical delivery also offers cash
        // on delivery, which unticks the balance checkbox.
        if ("1".equals(virtualGoods) || "0".equals(shippingName)) {
            actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(getString(R.string.cancel))
                    .setOtherButtonTitles(getString(R.string.online_payment))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            if (index == 0) {
                                payType = "1";
                                txt_paytype.setText(getString(R.string.online_payment));
                                actionSheet.dismiss();
                            } else {
                                payType = "2";
                                txt_paytype.setText(getString(R.string.cash_on_delivery));
                                cb_isPd.setChecked(false);
                                actionSheet.dismiss();
                            }
                        }
                    }).show();
        } else {
            actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(getString(R.string.cancel))
                    .setOtherButtonTitles(getString(R.string.online_payment),
                            getString(R.string.cash_on_delivery))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            if (index == 0) {
                                payType = "1";
                                txt_paytype.setText(getString(R.string.online_payment));
                                actionSheet.dismiss();
                            } else {
                                payType = "2";
                                txt_paytype.setText(getString(R.string.cash_on_delivery));
                                cb_isPd.setChecked(false);
                                actionSheet.dismiss();
                            }
                        }
                    }).show();
        }
    }

    private void openActionSheetShipping() {
        setTheme(R.style.ActionSheetStyleiOS7);
        actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.paisong),
                        getString(R.string.ziti))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Choosing delivery resets the pickup flags and redraws the rows, then
                        // calls setAddress with the last address. That sets addressId again and
                        // reloads shipping as type 2, while a null address leaves addressId empty
                        // so submit asks for an address.
                        if (index == 0) {
                            shippingName = "1";
                            freight = "1";
                            txt_shippingName.setText(getString(R.string.paisong));
                            ziti.setVisibility(View.GONE);
                            paisong.setVisibility(View.VISIBLE);
                            requestTotalPrice();
                            actionSheet.dismiss();
                            isZiti = false;
                            ln_psdate.setVisibility(View.VISIBLE);
                            FillInOrderActivity.this.whatPeiSong = false;
                            groupAdapter.notifyDataSetChanged();
                            addressId = "";
                            setAddress(address);
                        } else {
                            // Choosing pickup forces online payment and hides the address and date
                            // sections. The rows are redrawn under the pickup branch of convert,
                            // and the stored shipping types are left unchanged.
                            shippingName = "0";
                            freight = "0";
                            addressId = "0";
                            txt_shippingName.setText(getString(R.string.ziti));
                            payType = "1";
                            txt_paytype.setText(getString(R.string.online_payment));
                            paisong.setVisibility(View.GONE);
                            ziti.setVisibility(View.VISIBLE);
                            requestTotalPrice();
                            actionSheet.dismiss();
                            isZiti = true;
                            ln_psdate.setVisibility(View.GONE);
                            FillInOrderActivity.this.whatPeiSong = true;
                            groupAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();
    }
    /**
     * 修改支付方式获取价格
     */
    public void requestTotalPrice() {
        // The city comes from the current address, or is empty when there is none. couponId is
        // rebuilt here from idlist, so callers that change coupons need to call this before
        // submitting.
        String cityId = "";
        if (address != null && address.cityId != null) {
            cityId = address.getCityId();
        }
        if (coupons == null || coupons.size() == 0) {
            couponId = "";
        } else {
            couponId = ListUtils.join(idlist);
        }
        String s1 = cb_isPd.isChecked() ? "1" : "0";
        Call<PriceVo> call = NetworkService.getInstance().getAPI().getPrice(cityId, freight, couponId, cartIds, s1, activityId);
        LogUtil.e("-------------------------------------------couponId:" + couponId);
        call.enqueue(new Callback<PriceVo>() {
            @Override
            public void onResponse(Call<PriceVo> call, Response<PriceVo> response) {
                hideAnim();
                PriceVo vo = response.body();
                // Only a result of 1 updates the labels, msg and totalPrice; any other response
                // leaves the previous values in place. The first data element is used for every
                // amount.
                if (vo != null && vo.result == 1) {
                    Price price = vo.data.get(0);
                    msg = price.msg;
                    String pay = String.format("%.2f", price.totalFreight);
                    txt_price_total.setText("￥" + String.format("%.2f", price.totalGoodsPrice));
                    txt_price_shipping.setText("+ ￥" + String.format("%.2f", price.totalFreight));
                    txt_price_couponmember.setText("- ￥" + String.format("%.2f", price.couponPrice));
                    txt_price_ye.setText("- ￥" + String.format("%.2f", price.predepositAmount));
                    txt_price_total_payfor.setText("￥" + String.format("%.2f", price.totalPrice));
                    txt_price_discount.setText("- ￥" + String.format("%.2f", price.conditionPrice));
                    totalPrice = price.totalPrice;
                }
            }

            @Override
            public void onFailure(Call<PriceVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because actionSheet keeps the last sheet after it is dismissed, Back closes the whole
        // screen once any sheet has been shown, not only while one is open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
