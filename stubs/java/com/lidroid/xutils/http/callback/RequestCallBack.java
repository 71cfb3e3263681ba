/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack:
 * a small working replacement written from this app's callers (the APK update helpers).
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives, on the main thread, the stages of one request: onStart, onLoading (bytes so far of
 * total), then onSuccess or onFailure.
 */
public abstract class RequestCallBack<T> {

    /**
     * Unlike xUtils, there is no onCancelled() stage.
     */
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
