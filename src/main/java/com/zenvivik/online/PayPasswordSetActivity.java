/*
 * Lets the user set a new payment password: two fields are checked locally, then the password is
 * sent to the server's updatePaymentPass endpoint. The user's tap on tvNext drives the sequence
 * onClick → isCheck → async request → toast. When a response body or network failure comes back,
 * the screen closes.
 */
package com.zenvivik.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPasswordSetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    public int getLayoutId() {
        return R.layout.pay_password_set_activity;
    }

    @Override
    public void initViewsAndEvents() {
        // The activity is registered only on tvNext, so onClick never has to tell views apart. The
        // back button gets its own listener below.
        tvNext.setOnClickListener(this);
        titlebarTitle.setText("支付密码重置");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs the checks in a fixed order and shows a toast only for the first one that fails.
     * Returns true only when every check passes. Example: "abc" and "abc" are equal but fail the
     * minimum of 6 characters. "abc123" and "abc124" fail the equality check first. There is no
     * upper length limit.
     */
    private boolean isCheck(String strPwd, String strRePwd) {
        boolean isCheck = false;
        if (TextUtils.isEmpty(strPwd)) {
            showToast(getString(R.string.password_can_not_be_blank));
        } else if (TextUtils.isEmpty(strRePwd)) {
            showToast(getString(R.string.confirm_password_can_not_be_blank));
        } else if (!strPwd.equals(strRePwd)) {
            showToast(getString(R.string.the_passwords_are_inconsistent));
        } else if (strPwd.length() < 6) {
            showToast(getString(R.string.password_is_at_least_digits));
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    @Override
    public void onClick(View v) {
        String strPwd = getStringByUI(etPwd);
        String strRePwd = getStringByUI(etConfirmPwd);
        if (isCheck(strPwd,strRePwd)){
            startAnim();
            // The server reads the new password from the single key "newpassword".
            Map<String , String > params = new HashMap<>();
            params.put("newpassword",strPwd);
            Call<ResultVo> call = NetworkService.getInstance().getAPI().updatePaymentPass(params);
            call.enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    // The spinner is hidden on every callback path, so it never stays visible
                    // after a reply or a failure.
                    hideAnim();
                    ResultVo vo = response.body();
                    // A null body, such as from an unsuccessful HTTP status, only shows a toast
                    // and leaves the screen open so the user can retry.
                    if (vo == null) {
                        showToast(getString(R.string.request_was_aborted));
                    } else {
                        if (vo.result == 1){
                            showToast(getString(R.string.the_payment_password_is_set_successfully));
                        }else {
                            showToast(getString(R.string.the_payment_password_setting_failed));
                        }
                        // Once the server replies with a body, the screen closes whether result
                        // was 1 or not.
                        finish();
                    }
                }
                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    hideAnim();
                    call.cancel();
                    showToast(getString(R.string.the_payment_password_setting_failed));
                    // A network failure also closes the screen after the failure toast.
                    finish();
                }
            });
        }
    }
}
