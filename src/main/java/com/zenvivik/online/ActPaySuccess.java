/*
 * Shows the payment result for one order. The order code comes from the launching intent, and the
 * screen asks the server for that order's payment record. The first record returned fills in the
 * order number, an optional message, the total and the amount paid. The order id from that
 * response is kept so that tapping the select row can open the order details. The finish button
 * reports RESULT_OK to the caller, and the back arrow closes this screen together with
 * FillInOrderActivity through AppManager.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.OrderPayResult;
import com.zenvivik.online.entity.OrderPayVo;
import com.zenvivik.online.network.NetworkService;

import retrofit2.Call;
import retrofit2.Response;

public class ActPaySuccess extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_paySn)
    TextView txt_paySn;
    @BindView(R.id.txt_payAmount)
    TextView txt_payAmount;
    @BindView(R.id.txt_real_payAmount)
    TextView txt_real_payAmount;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.back_btn)
    ImageView back;
    @BindView(R.id.titlebar_title)
    TextView title;
    @BindView(R.id.other_btn)
    TextView other_btn;
    @BindView(R.id.txt_paySns)
    TextView txt_paySns;

    /**
     * Read from the "orderCode" extra in initData and sent as the only argument of the payment
     * query.
     */
    private String orderCode;
    /**
     * Stays null until a successful response assigns it, so a tap on ll_select before then passes
     * a null "orderId" to the details screen.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.pay_success;
    }

    @Override
    public void initViewsAndEvents() {
        other_btn.setOnClickListener(this);
        other_btn.setText(R.string.finish);
        ll_select.setOnClickListener(this);
        title.setText(R.string.order_payment_success);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the order form and this screen are handed to AppManager to close, so back
                // does not return to the form.
                AppManager.getAppManager().finishActivity(FillInOrderActivity.class);
                AppManager.getAppManager().finishActivity(ActPaySuccess.this);
            }
        });

        // The request starts only after all listeners are set, so the bound views already exist
        // when the callback writes to them.
        initData();
    }

    private void initData() {
        orderCode = getIntent().getExtras().getString("orderCode");
        Call<OrderPayResult> call = NetworkService.getInstance().getAPI().getOrderPay(orderCode);
        Log.i("orderCode", "" + orderCode);
        call.enqueue(new retrofit2.Callback<OrderPayResult>() {
            @Override
            public void onResponse(Call<OrderPayResult> call, Response<OrderPayResult> response) {
                // The loading animation is hidden for every response, including a null body, which
                // then changes nothing else.
                hideAnim();
                OrderPayResult payResult = response.body();
                if (payResult != null) {
                    // A result of 1 means success. Any other value only shows the server's message
                    // as a toast and leaves the fields empty.
                    if(payResult.result==1){
                        // Only the first payment record is used, even if the server returns
                        // several.
                        OrderPayVo vo = payResult.data.get(0);
                        orderId =  vo.orderId;
                        txt_paySn.setText(vo.orderSn);
                        // The server message goes on its own line when it is non-empty; otherwise
                        // that line is removed from the layout.
                        if(!TextUtils.isEmpty(payResult.getMsg())){
                            txt_paySns.setText(payResult.getMsg());
                        }else{
                            txt_paySns.setVisibility(View.GONE);
                        }
                        // The order total and the amount actually paid go through the same yuan_sb
                        // format resource.
                        txt_payAmount.setText(String.format(getString(R.string.yuan_sb), vo.orderTotalPrice));
                        txt_real_payAmount.setText(String.format(getString(R.string.yuan_sb), vo.payAmount));
                        Log.i("vo.payAmount",""+vo.payAmount);
                    }else{
                        showToast(payResult.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderPayResult> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                // On failure the trace is printed and the call is cancelled. The user sees nothing
                // except the animation stopping.
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_btn:
                // RESULT_OK tells an activity that started this one for a result that the payment
                // flow is done.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_select:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // The details screen receives the id under the key "orderId".
                skipActivity(OrderDetailActivity.class, bundle);
                break;
        }
    }
}
