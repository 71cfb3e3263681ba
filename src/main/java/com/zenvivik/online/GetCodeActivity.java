/*
 * Screen where a user enters a phone number, requests a verification code, and then goes on either
 * to setting a payment password or to resetting the login password. Tapping the code button posts
 * the number to the findCode endpoint. A successful reply stores the returned code and member id
 * and starts a 60-second countdown on that button. Tapping next checks the phone and the typed
 * code against the stored reply values, then nextMethod picks the target screen from the "type"
 * extra and finishes this one. The code request must succeed before next can pass, because codes
 * stays null until then.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.CodeVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GetCodeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_username)
    EditText etxtUsername;
    @BindView(R.id.et_phone_codes)
    EditText etxtCode;
    @BindView(R.id.tv_show_code)
    TextView tvShowCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Counts down 60000 ms in 1000 ms steps on tvShowCode; it is cancelled in onDestroy.
     */
    private TimeCount timer; // 计时器

    private String username;//用户名
    private String stringCode;//验证码
    private String memberId;//会员ID值
    /**
     * Code returned by the server, which the user's typed code is compared with; it is null until
     * a request succeeds.
     */
    private String codes;//手机验证码
    /**
     * Holds the "type" extra; only the value "pay_password_set" routes to the payment password
     * screen.
     */
    private String pay_password_set;//跳转类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initViewsAndEvents() {
        tvNext.setOnClickListener(this);
        tvShowCode.setOnClickListener(this);
        titlebarTitle.setText("找回密码");
        backBtn.setOnClickListener(this);

        timer = new TimeCount(60000, 1000, tvShowCode);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            pay_password_set = bundle.getString("type");
            String title = bundle.getString("title");
            // Any non-empty "title" extra switches the title away from the default.
            if(title != null && !title.equals("")){
                titlebarTitle.setText("获取验证码");
            }
        }
    }

    private void nextMethod(){
        // The constant comes first in equals, so a null type (no extras) takes the reset branch.
        if ("pay_password_set".equals(pay_password_set)) {
            skipActivity(PayPasswordSetActivity.class);
        } else {
            Bundle bundle = new Bundle();
            // The reset screen gets the phone, the member id from the code reply and the code the
            // user typed.
            bundle.putString("phone", username);
            bundle.putString("memberId", memberId);
            bundle.putString("verifyCode", stringCode);
            skipActivity(ResetPwdActivity.class, bundle);
        }
        // Finishes so that pressing back on the next screen does not return here.
        finish();
    }

    /**
     * 判断输入内容是否合法
     */
    private boolean isCheck(String strName, String strCode){
        // Checks run in order, and the first failure shows its toast and returns false; for
        // example, a valid phone with an empty code shows code_not_null, and a typed code that
        // differs from codes shows code_error.
        boolean isCheck = false;

        if(TextUtils.isEmpty(strName)){
            showToast(getString(R.string.phone_not_null));
        }else if (!TextUtil.isNumber(strName)) {
            showToast(getString(R.string.phone_not_legitimate));
        }else if (TextUtils.isEmpty(strCode)) {
            showToast(getString(R.string.code_not_null));
        }else if((!strCode.equals(codes))){
            showToast(getString(R.string.code_error));
        }else{
            isCheck = true;
        }

        return isCheck;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_show_code:
                username = getStringByUI(etxtUsername);
                // An empty phone stops here, before any network call.
                if(TextUtils.isEmpty(username)){
                    showToast(getString(R.string.please_enter_your_phone_number));
                    return;
                }
                startAnim();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", username);

                Call<CodeVo> call = NetworkService.getInstance()
                        .getAPI().findCode(params);
                call.enqueue(new retrofit2.Callback<CodeVo>() {
                    @Override
                    public void onResponse(Call<CodeVo> call, Response<CodeVo> response) {
                        hideAnim();
                        CodeVo vo = response.body();
                        if(vo == null){
                            showToast(getString(R.string.request_was_aborted));
                            return;
                        }
                        if(vo.result == 1){
                            // Keeps the server's code and member id for isCheck and nextMethod.
                            codes = vo.data.verifyCode;
                            memberId = vo.data.memberId;
                            timer.start(); // 开始计时

                            timer.onTick(60);
                        }else if(vo.result == 0){
                            showToast(vo.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeVo> call, Throwable t) {
                        hideAnim();
                        // On failure the spinner is hidden with no message and the countdown is
                        // not started.
                        call.cancel();
                    }
                });
                break;
            case R.id.tv_next:
                username = getStringByUI(etxtUsername);
                stringCode = getStringByUI(etxtCode);
                boolean isCheck = isCheck(username,stringCode);
                if(isCheck){
                    nextMethod();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        timer.cancel();
    }
}
