/*
 * Login screen contract: supplies the entered username and password, a transUI hook, and loading
 * callbacks.
 */
package com.zenvivik.online.view;

public interface ILoginView extends ILoadingView{
    public String getLoginuserName();
    public String getLoginPwd();
    void transUI();
    @Override
    public void hideLoading();
    @Override
    public void showLoading();
}
