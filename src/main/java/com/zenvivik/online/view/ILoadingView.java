/*
 * Lets callers show or hide a screen's loading indicator.
 */
package com.zenvivik.online.view;

public interface ILoadingView {
    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void hideLoading();
}
