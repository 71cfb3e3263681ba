/*
 * Validates login input, calls LoginBiz for account or third-party login, and on success stores
 * session data and tells the view to move on. Both paths share the same success handling: they
 * save credentials through SystemEnv, write the first record's token, code, chkPasswd and
 * cartCount into SpUtil, update the first-login and guide flags, and set the push alias to
 * memberId. showLoading is called before each request; hideLoading comes from onFaile and
 * onRequestFinish, while onSuccess calls transUI.
 */
package com.zenvivik.online.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.zenvivik.online.LoginActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.SystemEnv;
import com.zenvivik.online.biz.LoginBiz;
import com.zenvivik.online.biz.OnNetListener;
import com.zenvivik.online.entity.LoginVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.view.ILoginView;

import java.util.Map;

/**
 * 登录接口
 */

public class LoginPresenter {

    private ILoginView iLoginView;
    private LoginBiz loginBiz;

    public LoginPresenter(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        loginBiz = new LoginBiz();
    }

    /**
     * User name and password are read from the view, not passed in; if either is empty a toast is
     * shown and the method returns before loading is shown or any request is made.
     */
    public void login(final LoginActivity loginActivity, final Context context) {
        //隐藏输入法
        UIUtil.hideInputMethod(loginActivity);
        /**
         * 判断输入框是否为空
         */
        if (TextUtils.isEmpty(iLoginView.getLoginuserName())) {
            ToastUtil.getInstance().showToast(context.getString(R.string.username_can_not_be_empty));
            return;
        }

        if (TextUtils.isEmpty(iLoginView.getLoginPwd())) {
            ToastUtil.getInstance().showToast(context.getString(R.string.password_can_not_be_blank));
            return;
        }
        iLoginView.showLoading();
        // The view getters are read again inside onSuccess, so the values saved are what the
        // fields hold when the callback runs.
        loginBiz.login(iLoginView.getLoginuserName(), iLoginView.getLoginPwd(), new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                /**
                 * 设置保存 对象 token
                 */

                LoginVo loginVo = (LoginVo) vo;
                ToastUtil.getInstance().showToast(context.getString(R.string.login_successful));
                /**
                 * 保存登录信息
                 */
                SystemEnv.rememberUserNameAndPassword(iLoginView.getLoginuserName(), iLoginView.getLoginPwd());

                // Only the first entry of data is read; an empty list would throw
                // IndexOutOfBoundsException here, after the success toast and credential save have
                // already happened.
                SpUtil.getInstance(loginActivity).setValue("token", loginVo.data.get(0).token);
                SpUtil.getInstance(loginActivity).setValue("code",loginVo.data.get(0).code);
                SpUtil.getInstance(loginActivity).setValue("chkPasswd",loginVo.data.get(0).chkPasswd);

                // If isFirstLogin is not yet true, it is set true and isShowGuide is set true;
                // every later login sets isShowGuide false, so the guide flag is true only right
                // after the login that first sets isFirstLogin.
                if (!SpUtil.getInstance(loginActivity).getBoolValue("isFirstLogin")) {
                    SpUtil.getInstance(loginActivity).setValue("isFirstLogin", true);
                    SpUtil.getInstance(loginActivity).setValue("isShowGuide", true);

                } else {
                    SpUtil.getInstance(loginActivity).setValue("isShowGuide", false);
                }

                //设置推送别名
                PushAgent mPushAgent = PushAgent.getInstance(loginActivity.getApplicationContext());
                // The alias type is a fixed string, so the member id is bound as an alias under
                // that one type.
                mPushAgent.setAlias(loginVo.data.get(0).memberId, "xldb2b2c");
                SpUtil.getInstance(loginActivity).setValue("cartcount",loginVo.data.get(0).cartCount);
                iLoginView.transUI();
            }

            @Override
            public void onFaile() {
                // Clears the loading indicator on failure; onRequestFinish also clears it, so
                // whichever callback LoginBiz delivers, the indicator is hidden.
                iLoginView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iLoginView.hideLoading();
            }
        });
    }


    /**
     * Unlike login, no input check or keyboard hiding is done; thirdParams go straight to
     * LoginBiz.thirdLogin, and no success toast is shown.
     */
    public void thirdLogin(Map<String,String> thirdParams,final LoginActivity loginActivity){
        iLoginView.showLoading();
        loginBiz.thirdLogin(thirdParams, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                /**
                 * 设置保存 对象 token
                 */

                LoginVo loginVo = (LoginVo) vo;
                /**
                 * 保存登录信息
                 */
                SystemEnv.rememberUserNameAndPassword(iLoginView.getLoginuserName(), iLoginView.getLoginPwd());

                // Same storage steps as in login, so any change to the stored keys or flags must
                // be made in both callbacks.
                SpUtil.getInstance(loginActivity).setValue("token", loginVo.data.get(0).token);
                SpUtil.getInstance(loginActivity).setValue("code",loginVo.data.get(0).code);
                SpUtil.getInstance(loginActivity).setValue("chkPasswd",loginVo.data.get(0).chkPasswd);

                if (!SpUtil.getInstance(loginActivity).getBoolValue("isFirstLogin")) {
                    SpUtil.getInstance(loginActivity).setValue("isFirstLogin", true);
                    SpUtil.getInstance(loginActivity).setValue("isShowGuide", true);

                } else {
                    SpUtil.getInstance(loginActivity).setValue("isShowGuide", false);
                }

                //设置推送别名
                PushAgent mPushAgent = PushAgent.getInstance(loginActivity.getApplicationContext());
                mPushAgent.setAlias(loginVo.data.get(0).memberId, "xldb2b2c");
                SpUtil.getInstance(loginActivity).setValue("cartcount",loginVo.data.get(0).cartCount);
                iLoginView.transUI();
            }

            @Override
            public void onFaile() {
                iLoginView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iLoginView.hideLoading();
            }
        });
    }

}
