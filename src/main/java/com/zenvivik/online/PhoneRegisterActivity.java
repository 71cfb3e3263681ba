/*
 * Registers a new account from a phone number, an SMS verification code, a password entered twice
 * and an address. showCode asks the server to send a code, keeps the code the server returns in
 * stringCode, and starts a 60-second countdown on the code button. The address comes back from
 * AddressModifyActivity through onActivityResult. On the register button, onClick runs a password
 * pre-check and then Validate. Validate compares the typed code against stringCode and requires an
 * address. Only then does register post all fields to the server.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.CodeVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_username)
    EditText etxtUsername;
    @BindView(R.id.tv_show_code)
    TextView tvShowCode;
    @BindView(R.id.et_codes)
    EditText etxtCode;
    @BindView(R.id.et_pwd)
    EditText etxtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etxtConfirmPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_into_address)
    TextView tvAddress;
    @BindView(R.id.cb_password1)
    CheckBox cbPassword1;
    @BindView(R.id.cb_password2)
    CheckBox cbPassword2;

    /**
     * Countdown shown on the code button. It is started after a code is sent and cancelled in
     * onDestroy.
     */
    TimeCount timeCount;

    private String username = null;
    private String showCodes = null;
    private String password = null;
    private String rePwd = null;
    /**
     * Stays null until AddressModifyActivity returns RESULT_OK. Validate refuses to register while
     * it is null.
     */
    private Address address;
    /**
     * Verification code returned by the server in showCode. It stays null until a code request
     * succeeds.
     */
    private String stringCode;

    @Override
    public int getLayoutId() {
        return R.layout.phone_register;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.mobile_phone_registration);
        tvRegister.setOnClickListener(this);
        tvShowCode.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        // 60000 ms in total with a tick every 1000 ms, applied to tvShowCode.
        timeCount = new TimeCount(60000,1000,tvShowCode);
        TextUtil.noEmojiEditAdd12Length(etxtPwd,mContext);
        TextUtil.noEmojiEditAdd12Length(etxtConfirmPwd,mContext);
        TextUtil.noEmojiEditAdd12Length(etxtCode,mContext);
        TextUtil.noEmojiEditAdd20Length(etxtUsername,mContext);

        // Switches the field between plain and masked text. After the transformation changes, the
        // cursor is placed after the trimmed text.
        cbPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    etxtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etxtPwd.setSelection(etxtPwd.getText().toString().trim().length());
                }else {
                    etxtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtPwd.setSelection(etxtPwd.getText().toString().trim().length());
                }
            }
        });

        cbPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    etxtConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etxtConfirmPwd.setSelection(etxtConfirmPwd.getText().toString().trim().length());
                }else {
                    etxtConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtConfirmPwd.setSelection(etxtConfirmPwd.getText().toString().trim().length());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void showCode(){
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("mobile",getStringByUI(etxtUsername));
        // Type "1" is sent with the phone number in every code request from this screen.
        map.put("type","1");
        Call<CodeVo> call = NetworkService.getInstance().getAPI().verifyCode(map);
        call.enqueue(new Callback<CodeVo>() {
            @Override
            public void onResponse(Call<CodeVo> call, Response<CodeVo> response) {
                hideAnim();
                CodeVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    if (vo.result == 1) {
                        // Kept so that Validate can compare it with what the user types.
                        stringCode = vo.data.verifyCode;
                        timeCount.start();
                        timeCount.onTick(60L);
                    } else {
                        // When result is not 1, the server's own msg is shown as the toast.
                        showToast(vo.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CodeVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 注册
     */
    private void register(){
        // Depends on Validate having passed, so address is non-null here. All of its fields are
        // copied into the request, with deviceType fixed to "1".
        startAnim();
        Map<String,String> map = new HashMap<>();
        map.put("name",username);
        map.put("password",password);
        map.put("verifyCode",stringCode);
        map.put("mobPhone",address.mobPhone);
        map.put("address",address.address);
        map.put("areaInfo",address.areaInfo);
        map.put("trueName",address.trueName);
        map.put("zipCode",address.zipCode);
        map.put("cityId",address.cityId);
        map.put("areaId",address.areaId);
        map.put("provinceId",address.provinceId);
        map.put("addrLongtidute",address.addrLongtidute);
        map.put("addrLatidute",address.addrLatidute);
        map.put("mapAddress",address.mapAddress);
        map.put("deviceType","1");
        Call<ResultVo> call = NetworkService.getInstance().getAPI().register(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                }  else {
                    // Result 1 closes the screen and result 0 shows the server's msg. Any other
                    // result only hides the spinner.
                    if (vo.result == 1){
                        showToast(getString(R.string.registration_success));
                        finish();
                    }else {
                        if (vo.result == 0) {
                            showToast(vo.msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 验证
     */
    private boolean Validate(String strName,String strCode,String strRePwd,String strPwd){
        boolean isCheck = false;
        if (TextUtils.isEmpty(strName)){
            showToast(getString(R.string.username_can_not_be_empty));
        }else if (TextUtils.isEmpty(strCode)){
            showToast(getString(R.string.code_not_null));
        }else if (TextUtils.isEmpty(strRePwd)){
            showToast(getString(R.string.confirm_password_can_not_be_blank));
        }else if (TextUtils.isEmpty(strPwd)){
            showToast(getString(R.string.pwd_can_not_be_blank));
        }else if (!strPwd.equals(strRePwd)){
            showToast(getString(R.string.the_passwords_are_inconsistent));
        } else if (!strPwd.matches("^[a-zA-Z0-9]{6,12}+$")){
            showToast(getString(R.string.password_rule_please_edit));
        }else if (!strCode.equals(stringCode)){
            showToast(getString(R.string.code_error));
        }else if (address == null ){
            showToast("请输入地址");
        }else {
            isCheck = true;
        }
        return isCheck;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;

            case R.id.tv_show_code:
                // A code is requested only when the phone field is non-empty; no format check is
                // done here.
                if (TextUtils.isEmpty(getStringByUI(etxtUsername))){
                    showToast(getString(R.string.phone_not_null));
                }else {
                    showCode();
                }
                break;

            case R.id.tv_into_address:
                // Passes the current address, which may be null, together with type "2", under
                // request code 1000. The picked address comes back in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putSerializable("address",address);
                bundle.putString("type","2");
                skipActForResult(AddressModifyActivity.class,bundle,1000);
                break;

            case R.id.tv_register:
                // Values are stored in fields because register reads username and password from
                // them rather than from the views.
                username = getStringByUI(etxtUsername);
                showCodes = getStringByUI(etxtCode);
                password = getStringByUI(etxtPwd);
                rePwd = getStringByUI(etxtConfirmPwd);

                // This runs before Validate, so an empty password gets the rule toast rather than
                // the blank-password toast. Example: password "abc123" with confirmation "abc"
                // passes the rule but fails the length check below. An empty confirmation also
                // fails it before Validate runs.
                if (!password.matches("^[a-zA-Z0-9]{6,12}+$")){
                    showToast(getString(R.string.password_rule_please_edit));
                }else if (password.length() < 6 || rePwd.length() < 6){
                    showToast(getString(R.string.password_is_at_least_digits));
                }else {
                    if (Validate(username,showCodes,rePwd,password)){
                        register();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is accepted whatever the request code, and data must then carry the
        // "address" extra.
        if(resultCode ==  android.app.Activity.RESULT_OK){
            address = (Address) data.getSerializableExtra("address");
            tvAddress.setText("查看地址");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking on a destroyed screen's button.
        timeCount.cancel();
    }
}
