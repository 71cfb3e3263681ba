/*
 * Lets the user change a password using three masked fields, each with a check box that shows or
 * hides its text, and a confirm button. Pressing confirm runs local checks in a fixed order and
 * stops at the first one that fails, with a toast. Only when every check passes are the old and
 * new passwords sent to the server. A reply with result 1 returns RESULT_OK with a success flag to
 * the caller and closes the screen; any other reply keeps the screen open.
 */
package com.zenvivik.online;

import android.content.Intent;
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

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.etxt_old_pwd)
    EditText etxtOldPwd;
    @BindView(R.id.etxt_new_pwd)
    EditText etxtNewPwd;
    @BindView(R.id.etxt_new_pwd_confirm)
    EditText etxtNewPwdConfirm;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.cb_password1)
    CheckBox cbPassword1;
    @BindView(R.id.cb_password2)
    CheckBox cbPassword2;
    @BindView(R.id.cb_password3)
    CheckBox cbPassword3;

    @Override
    public int getLayoutId() {
        return R.layout.modify_password_activity;
    }

    @Override
    public void initViewsAndEvents() {
        // Only the back and confirm buttons get this listener, so onClick treats every click that
        // is not on confirm as back.
        backBtn.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        titlebarTitle.setText(R.string.change_password2);

        TextUtil.noEmojiEditAdd12Length(etxtOldPwd,mContext);
        TextUtil.noEmojiEditAdd12Length(etxtNewPwd,mContext);
        TextUtil.noEmojiEditAdd12Length(etxtNewPwdConfirm,mContext);

        // The three check-box listeners differ only in their field. Checked swaps in
        // HideReturnsTransformationMethod to show plain text, and unchecked restores the password
        // dots.
        cbPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    etxtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can reset the cursor, so it is put back
                    // at the trimmed length, which never lies past the end of the text.
                    etxtOldPwd.setSelection(etxtOldPwd.getText().toString().trim().length());
                }else{
                    etxtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtOldPwd.setSelection(etxtOldPwd.getText().toString().trim().length());
                }
            }
        });

        cbPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    etxtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etxtNewPwd.setSelection(etxtNewPwd.getText().toString().trim().length());
                }else{
                    etxtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtNewPwd.setSelection(etxtNewPwd.getText().toString().trim().length());
                }
            }
        });

        cbPassword3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    etxtNewPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etxtNewPwdConfirm.setSelection(etxtNewPwdConfirm.getText().toString().trim().length());
                }else{
                    etxtNewPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtNewPwdConfirm.setSelection(etxtNewPwdConfirm.getText().toString().trim().length());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The checks run in this order: old password empty, old password length 6 to 20, new
        // password empty, new password format, then new password against the confirmation. Each
        // failure returns before any request is made.
        if (v.getId()==R.id.btn_ok){
                if (TextUtils.isEmpty(getStringByUI(etxtOldPwd))) {
                showToast(getString(R.string.the_old_password_can_not_be_empty));
                return;
                }else if (getStringByUI(etxtOldPwd).length()<6||getStringByUI(etxtOldPwd).length()>20){//验证旧密码长度为6到20位
                    showToast(getString(R.string.the_old_password_should_be_digits));
                return;
                }else if(TextUtils.isEmpty(getStringByUI(etxtNewPwd))){
                    showToast(getString(R.string.newpwd_not_null));
                    return;
                } else if (!getStringByUI(etxtNewPwd).matches("^[a-zA-Z0-9]{6,12}+$")) {//验证新密码是以6-12位字母及数字组成的
                    // Reached when the new password is not 6 to 12 letters or digits. For example,
                    // "abc12" (five characters) and "abc_1234" (underscore) land here, while
                    // "abc123" passes.
                    showToast(getString(R.string.password_rule_please_edit));
                    return;
                }
                else if(!getStringByUI(etxtNewPwd).equals(getStringByUI(etxtNewPwdConfirm))){
                // The confirmation is compared only after the new password passes the format
                // check, so a mismatch toast never hides a format problem.
                showToast(getString(R.string.the_two_passwords_are_not_the_same));
                return;
                }

            requestService();

        }else{
          // Reached from the back button.
          finish();
        }
    }

    /**
     * Starts the busy indicator and posts the new and old passwords under the keys newpassword and
     * password. Both callbacks hide the indicator.
     */
    private void requestService() {
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("newpassword", getStringByUI(etxtNewPwd));
        map.put("password", getStringByUI(etxtOldPwd));
        Call<ResultVo> call = NetworkService.getInstance().getAPI()
                .updatePassword(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                // An empty body leaves the user on this screen to retry.
                if (vo == null) {
                    return;
                }
                // The server message is shown for every reply that has a body, whether it
                // succeeded or not.
                showToast(vo.msg);
                if (vo.result == 1) {
                    //修改成功
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // On a network failure the stack trace is printed and the screen stays open with
                // its fields unchanged, so the user can press confirm again.
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
