/*
 * Final step of a password reset. It takes phone, memberId and verifyCode from the launching
 * intent, and collects a new password twice, each field with its own show/hide checkbox. A click
 * on "next" copies both fields into pwd and rePwd, validates them, and only then posts the phone,
 * the new password and the verification code to updatePassword2. A success response with result 1
 * closes the screen; any other outcome leaves the user on it.
 */
package com.zenvivik.online;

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

import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.titlebar_title) TextView titlebarTitle;
    @BindView(R.id.et_pwd) EditText et_pwd;
    @BindView(R.id.et_confirm_pwd) EditText et_re_pwd;
    @BindView(R.id.cb_password1) CheckBox cbPassword1;
    @BindView(R.id.cb_password2) CheckBox cbPassword2;
    @BindView(R.id.tv_next) TextView tv_next;

    /**
     * pwd and rePwd are filled in onClick just before isCheck runs; isCheck reads them directly as
     * well as through its parameters, so that order must hold.
     */
    private String phone, memberId, verifyCode, pwd, rePwd;

    @Override
    public int getLayoutId() {
        return R.layout.reset_pwd;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras; a missing key yields null for that value.
        phone = bundle.getString("phone");
        memberId = bundle.getString("memberId");
        verifyCode = bundle.getString("verifyCode");
        tv_next.setOnClickListener(this);
        titlebarTitle.setText(R.string.reset_password);
        backBtn.setOnClickListener(this);
        //两个EditText都限制12位长度以及不能有表情
        TextUtil.noEmojiEditAdd12Length(et_pwd, mContext);
        TextUtil.noEmojiEditAdd12Length(et_re_pwd, mContext);
        // Checked shows the password as plain text and unchecked masks it again; in both cases the
        // cursor is moved to the trimmed text's length, which is the end unless the text ends in
        // spaces.
        cbPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_pwd.setSelection(et_pwd.getText().toString().trim().length());
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_pwd.setSelection(et_pwd.getText().toString().trim().length());
                }
            }
        });
        // Same toggle as above, but for the confirmation field.
        cbPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_re_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_re_pwd.setSelection(et_re_pwd.getText().toString().trim().length());
                } else {
                    et_re_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_re_pwd.setSelection(et_re_pwd.getText().toString().trim().length());
                }
            }
        });
    }

    //判断密码是否输入正确
    private boolean isCheck(String strPwd, String strRePwd) {
        // Runs the checks in a fixed order, and the first one that fails shows its toast and
        // leaves flag false, so the user sees only one message at a time.
        boolean flag = false;
        // Rules in order: password non-empty, 6 to 12 ASCII letters or digits, confirmation
        // non-empty, both equal. For example "abc123" with "abc124" passes the pattern but stops
        // at the equality check.
        if (TextUtils.isEmpty(strPwd)) showToast(getString(R.string.password_can_not_be_blank));
        else if (!strPwd.matches("^[a-zA-Z0-9]{6,12}+$")) showToast(getString(R.string.password_rule_please_edit));
        else if (TextUtils.isEmpty(strRePwd)) showToast(getString(R.string.confirm_password_can_not_be_blank));
        else if (!strPwd.equals(strRePwd)) showToast(getString(R.string.the_passwords_are_inconsistent));
        else if (pwd.length() < 6 || rePwd.length() < 6)
            showToast(getString(R.string.password_is_at_least_digits));
        else flag = true;
        // True only when every check above passed.
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_next:
                // Both values are read from the UI on every click, so edits made after a failed
                // attempt are picked up.
                pwd = getStringByUI(et_pwd);
                rePwd = getStringByUI(et_re_pwd);
                // The request is sent only after validation succeeds; a failed check has already
                // shown its toast.
                if (isCheck(pwd, rePwd)) resetPwd(pwd);
                break;
        }
    }

    //重置登录密码
    private void resetPwd(String newpwd) {
        startAnim();
        // The server receives the phone under "memberMobile" together with the verification code
        // passed from the previous screen.
        Map<String, String> map = new HashMap<>();
        map.put("memberMobile", phone);
        map.put("newPassword", newpwd);
        map.put("verifyCode", verifyCode);
        Call<ResultVo> call = NetworkService.getInstance().getAPI().updatePassword2(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    // The screen closes only when result == 1; any other result leaves the user on
                    // the screen with the server's message.
                    if (vo.result == 1) {
                        showToast(getString(R.string.successfully_modified));
                        finish();
                    } else {
                        showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                // On a network failure the stack trace is logged and the animation stops, but no
                // toast is shown and the screen stays open.
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
