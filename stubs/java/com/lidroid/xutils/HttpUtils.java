/*
 * Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils:
 * a small working replacement written from this app's callers (APK update check and download).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Starts HTTP requests over HttpURLConnection on a background thread; callbacks come on the main thread.
 */
public class HttpUtils {

    public HttpUtils() {
    }

    /** Sends a request without parameters; the result is the response body as text. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** Sends a request (POST parameters go in a form body); the result is the response body as text. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return new HttpHandler<T>(method.toString(), url, params, null, false, callBack).start();
    }

    /**
     * Downloads url into the file target; the result is that file. With autoResume an existing
     * partial file is continued with a Range request. autoRename (naming the file from the
     * response) is not done: the file is always target.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        return new HttpHandler<File>("GET", url, null, target, autoResume, callBack).start();
    }
}
