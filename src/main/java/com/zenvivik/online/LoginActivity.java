/*
 * Signs a user in, either with a typed username and password handed to LoginPresenter, or through
 * Umeng social authorization with WeChat, QQ or Weibo. The social path is a two-step chain. A
 * button starts doOauthVerify with umAuthListener. Its success fetches the profile through
 * umInfoListener, which turns the profile into a parameter map for loginPresenter.thirdLogin. The
 * activity also implements ILoginView, exposing the entered credentials and the loading and finish
 * hooks to holders of that interface, such as the presenter built with this activity.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.presenter.LoginPresenter;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.view.ILoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    /**
     * The views below are assigned by LoginActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.wechat_login)
    TextView wechatLogin;
    @BindView(R.id.qq_login)
    TextView qqLogin;
    @BindView(R.id.weibo_login)
    TextView weiboLogin;
    @BindView(R.id.etxt_username)
    EditText etxtUsername;
    @BindView(R.id.etxt_pwd)
    EditText etxtPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.txt_regist)
    TextView txtRegist;
    @BindView(R.id.txt_re_pwd)
    TextView txtRePwd;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;

    NetworkService service;

    /**
     * Null until initViewsAndEvents assigns it. onClick and onActivityResult dereference it
     * without a check, so both rely on that method having run first.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Built during field initialization with this activity as its ILoginView, so it exists before
     * any view is bound. login and thirdLogin are the two calls made on it here.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setVisibility(View.VISIBLE);
        titlebarTitle.setText(getString(R.string.login2));

        wechatLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        weiboLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtRegist.setOnClickListener(this);
        txtRePwd.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        service = NetworkService.getInstance();
        mShareAPI = UMShareAPI.get(this);

        TextUtil.noEmojiEditAdd12Length(etxtPwd, mContext);
        TextUtil.noEmojiEditAdd20Length(etxtUsername, mContext);


        //密码是否可见
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method is followed by setSelection in both branches,
                // which places the cursor at the end of the text after the display switches
                // between masked and plain.
                if (isChecked) {
                    etxtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // The index is the trimmed length, so trailing spaces stay after the cursor:
                    // for "ab  " (4 chars) the trimmed length is 2 and the cursor lands after
                    // "ab". The index never exceeds the full length.
                    etxtPwd.setSelection(etxtPwd.getText().toString().trim().length());
                } else {
                    etxtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etxtPwd.setSelection(etxtPwd.getText().toString().trim().length());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here match no case and do nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // weiboLogin gets this listener and is handled with the other platforms below.
            case R.id.wechat_login:
                // platform is declared in this case but scoped to the whole switch block, so the
                // QQ and Weibo cases assign it instead of redeclaring it.
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
                break;
            case R.id.qq_login:
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
                break;
            case R.id.weibo_login:
                platform = SHARE_MEDIA.SINA;
                mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
                break;
            case R.id.btn_login:
                // Credential login passes this activity as the view, whose getLoginuserName and
                // getLoginPwd return the field contents.
                loginPresenter.login(this, mContext);
                break;
            case R.id.txt_regist:
                skipActivity(PhoneRegisterActivity.class);
                break;
            case R.id.txt_re_pwd:
                skipActivity(GetCodeActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share API, so the authorization screens it started
        // can report back to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First step of social login. Only success moves on, to the profile request; error and cancel
     * end the chain with a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            showToast(mContext.getString(R.string.authorization_succeeded));
            // The loading animation started here stays on until a umInfoListener callback hides
            // it, so it spans both steps.
            startAnim();
            LogUtil.e("user info111:", data.toString());

            // Second step: the same platform's profile is delivered to umInfoListener.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideAnim();
            showToast(mContext.getString(R.string.authorization_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideAnim();
            showToast(mContext.getString(R.string.authorization_canceled));
        }
    };

    /**
     * Final step of social login. Every outcome hides the animation, and only onComplete calls the
     * presenter.
     */
    private UMAuthListener umInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideAnim();
            Map<String, String> params = new HashMap<>();
            // platform.name() is the enum constant name, so "QQ" and "WEIXIN" match SHARE_MEDIA.QQ
            // and SHARE_MEDIA.WEIXIN.
            if ("QQ".equals(platform.name())) {
                params.put("openId", data.get("openid"));
                params.put("userName", data.get("screen_name"));
                params.put("avatar", data.get("profile_image_url"));
                params.put("type", "qq");
                // gender is compared with the localized R.string.man text. An equal value gives
                // sex "1"; anything else, including a missing gender, gives "0".
                if (mContext.getString(R.string.man).equals(data.get("gender"))) {
                    params.put("sex", "1");
                } else {
                    params.put("sex", "0");
                }
            } else if ("WEIXIN".equals(platform.name())) {
                params.put("openId", data.get("openid"));
                params.put("userName", data.get("screen_name"));
                params.put("avatar", data.get("profile_image_url"));
                params.put("type", "weixin");
                if (mContext.getString(R.string.man).equals(data.get("gender"))) {
                    params.put("sex", "1");
                } else {
                    params.put("sex", "0");
                }
            } else {
                // Any platform other than QQ and WEIXIN lands here; from onClick that is SINA. The
                // provider's "sex" value is copied unchanged and may be null if the key is absent,
                // which HashMap accepts.
                params.put("openId", data.get("openid"));
                params.put("userName", data.get("screen_name"));
                params.put("avatar", data.get("profile_image_url"));
                params.put("type", "sina");
                params.put("sex", data.get("sex"));
            }
            // Added after the branch, so every platform sends it.
            params.put("deviceType", "1");

            loginPresenter.thirdLogin(params, LoginActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideAnim();
            showToast(mContext.getString(R.string.failed_to_get_user_information));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideAnim();
            showToast(mContext.getString(R.string.cancels_the_acquisition_of_user_information));
        }
    };

    /**
     * Logs userName in to the Hyphenate chat client with a fixed password, and on success finishes
     * with the same result as transUI.
     */
    private void loginToHuanXin(final String userName) {
        EMClient.getInstance().login(userName, "<HUANXIN_PASSWORD>", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the activity finishes, so they are in
                // place for the screens that follow.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                //更新当前用户昵称
                EMClient.getInstance().updateCurrentUserNick(userName);

                Intent intent = new Intent();
                intent.putExtra("success", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // Failure only shows a toast; the activity stays open and no result is set.
                showToast(mContext.getString(R.string.login_failed));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void showLoading() {
        startAnim();
    }

    @Override
    public void hideLoading() {
        hideAnim();
    }

    /**
     * Sets RESULT_OK with a true "success" extra, then finishes, so a caller that started this
     * screen for a result can tell the login succeeded.
     */
    @Override
    public void transUI() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both getters read the current field text through getStringByUI at call time, so they reflect
     * whatever is typed when the holder asks.
     */
    @Override
    public String getLoginuserName() {
        return getStringByUI(etxtUsername);
    }

    @Override
    public String getLoginPwd() {
        return getStringByUI(etxtPwd);
    }

}
