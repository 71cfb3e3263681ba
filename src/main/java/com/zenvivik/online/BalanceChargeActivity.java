/*
 * Shows the member's balance and starts a recharge. The screen first shows the balance passed in
 * the launching intent, then asks the server for the available predeposit and shows that instead.
 * Pressing next sends the typed amount to the recharge call, and the order code it returns is
 * handed to PaymentActivity for a result; a RESULT_OK coming back closes this screen. Both
 * requests show the shared loading dialog from BaseActivity and hide it in each response and
 * failure callback.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.AvailableVo;
import com.zenvivik.online.entity.RechargeVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceChargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.titlebar_title) TextView titlebarTitle;
    @BindView(R.id.txt_balance) TextView txtBalance;
    @BindView(R.id.etxt_recharge) EditText etxtRecharge;
    @BindView(R.id.charge_next) TextView chargeNext;
    @Override
    public int getLayoutId() {
        return R.layout.balace_charge_activity;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        chargeNext.setOnClickListener(this);
        titlebarTitle.setText(R.string.balance_recharge);
        // The launching intent must carry extras with a "balance" string; e.g. "12.50" shows as
        // "¥12.50" until the server value arrives.
        txtBalance.setText(String.format("¥%s", getIntent().getExtras().getString("balance")));
        getAvailable();
    }

    private void getAvailable() {
        startAnim();
        // The available-balance query is sent with no parameters.
        Map<String ,String> params=new HashMap<>();
        Call<AvailableVo> call= NetworkService.getInstance().getAPI().memberAvailable(params);
        call.enqueue(new Callback<AvailableVo>() {
            @Override
            public void onResponse(Call<AvailableVo> call, Response<AvailableVo> response) {
                hideAnim();
                AvailableVo vo=response.body();
                if (vo==null){
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Only a result of 1 with at least one data entry updates the label; any other
                // result leaves the intent's balance shown, with no message.
                if (vo.result==1){
                    if (!ListUtils.isEmpty(vo.data)){
                        txtBalance.setText(String.format("¥%s",vo.data.get(0).availablePredeposit));
                    }
                }
            }

            @Override
            public void onFailure(Call<AvailableVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back_btn){
            finish();
        }else {
            // Any click other than back is treated as the next button, since only these two views
            // get this listener.
            String balance=getStringByUI(etxtRecharge);
            if (TextUtils.isEmpty(balance)){
                showToast(getResources().getString(R.string.please_input_money));
                return;
            }
            recharge(balance);
        }
    }

    private void recharge(final String balance) {
        startAnim();
        Call<RechargeVo> call= NetworkService.getInstance().getAPI().recharge(balance);
        call.enqueue(new Callback<RechargeVo>() {
            @Override
            public void onResponse(Call<RechargeVo> call, Response<RechargeVo> response) {
                hideAnim();
                RechargeVo vo=response.body();
                if (ListUtils.isEmpty(vo.data)){
                    return;
                }
                // The order code comes from the first data entry and, with the typed amount and
                // the "charge" source tag, forms the bundle that PaymentActivity reads.
                String orderCode=vo.data.get(0).pdrSn;
                Bundle bundle=new Bundle();
                bundle.putString("orderCode",orderCode);
                bundle.putString("money",balance);
                bundle.putString("source","charge");
                skipActForResult(PaymentActivity.class,bundle,22);
            }

            @Override
            public void onFailure(Call<RechargeVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen, whatever the request code; the only result launch here
        // is the payment screen with code 22.
        if (resultCode==RESULT_OK){
            finish();
        }

    }
}
