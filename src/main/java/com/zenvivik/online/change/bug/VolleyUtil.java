/*
 * Wraps Volley form POSTs: each request logs success or failure and forwards the result to an
 * optional PostCallback. The tag-based post uses a static queue that init creates once. If init
 * has not run, that post only logs and sends nothing. The queue-based post takes the caller's
 * queue and applies a 30-second retry policy. Both return the caller's map from getParams, so
 * Volley encodes it as the form body.
 */
package com.zenvivik.online.change.bug;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Volley工具类，用于请求
 *
 */
public class VolleyUtil {

    /**
     * Shared by every tag-based post; stays null until init runs.
     */
    private static RequestQueue mRequestQueue = null;

    /**
     * 进行一些初始化设置，所有要使用Volley的类都要在Application中先初始化该工具类
     *
     * @param context
     */
    public static void init(Context context) {
        // Only the first call creates the queue; contexts passed on later calls are ignored.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    /**
     * POST请求
     *
     * @param url           请求地址
     * @param paramMap      请求参数
     * @param mPostCallback 请求后执行的回调函数
     */
    public static void post(String tag, String url, final Map<String, String> paramMap, final PostCallback mPostCallback) {
        // Without init the request is dropped and neither callback method ever runs.
        if (mRequestQueue != null) {
            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("=VolleyUtils=", "请求成功，有数响应返回！");
                            if (mPostCallback != null) {
                                mPostCallback.onResponse(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("=VolleyUtils=", "请求失败，可能网络、请求地址等出错！");
                            if (mPostCallback != null) {
                                mPostCallback.onErrorResponse(error);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return paramMap;
                }
            };
            // The tag lets the caller cancel these requests in a group with the queue's
            // cancelAll(tag).
            request.setTag(tag);
            mRequestQueue.add(request);
        } else {
            Log.e("=VolleyUtils=", "VolleyUtils工具类没有在Application中初始化！");
        }
    }

    /**
     * POST请求
     *
     * @param url           请求地址
     * @param paramMap      请求参数
     * @param mPostCallback 请求后执行的回调函数
     */
    public static void post(RequestQueue mRequestQueue, String url, final Map<String, String> paramMap, final PostCallback mPostCallback) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("=VolleyUtils=", "请求成功，有数响应返回！");
                        if (mPostCallback != null) {
                            mPostCallback.onResponse(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("=VolleyUtils=", "请求失败，可能网络、请求地址等出错！");
                        if (mPostCallback != null) {
                            mPostCallback.onErrorResponse(error);
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return paramMap;
            }
        };
        // Only this overload sets the retry policy; the tag-based post keeps Volley's default
        // policy.
        request.setRetryPolicy(getRetryPolicy());
        mRequestQueue.add(request);
    }

    //重新设置一个重连的策略   第一个参数：初始超时时间。s=30s.第二个参数：最大尝试次数，如果大于这个则不再重试  第三个参数：失败后的重试倍数，默认为1
    public static RetryPolicy getRetryPolicy() {
        // The first attempt times out after 30000 ms. The one retry gets 30000 + 30000 × 1.0 =
        // 60000 ms, and after that the error listener fires.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(30 * 1000, 1, 1.0f);
        return retryPolicy;
    }

    /**
     * 请求结束后的回调接口
     */
    public interface PostCallback {
        /**
         * Volley delivers both callbacks on the main thread, so they may touch views but should
         * not block.
         */
        void onResponse(String response);

        void onErrorResponse(VolleyError error);
    }

}
