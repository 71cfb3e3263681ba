/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo:
 * a small working replacement written from this app's callers (the APK update helpers).
 */
package com.lidroid.xutils.http;

/**
 * A successful response: its status code and its result (the body text, or the downloaded file).
 */
public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
