/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.HttpHandler:
 * a small working replacement written from this app's callers (the APK downloader).
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One request running on a background thread; its callback stages are delivered on the main
 * thread. It either fetches a body as text or downloads it into a file (resuming a partial file
 * with a Range request when asked).
 */
public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private static final int TIMEOUT_MS = 15000;
    /**
     * Progress goes out after each 64 KiB written. xUtils 2 instead paces onLoading by the
     * callback's rate, a time interval in milliseconds.
     */
    private static final long LOADING_STEP_BYTES = 64 * 1024;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final boolean autoResume;
    private final RequestCallBack<T> callBack;
    private volatile State state = State.WAITING;
    private volatile boolean cancelled = false;

    public HttpHandler(String method, String url, RequestParams params, String target, boolean autoResume,
                RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    /** Runs the request on the shared background pool. */
    public HttpHandler<T> start() {
        EXECUTOR.execute(this);
        return this;
    }

    public State getState() {
        return state;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the request; no further callback is delivered. */
    public void cancel() {
        cancelled = true;
        state = State.CANCELLED;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        state = State.STARTED;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            File file = target == null ? null : new File(target);
            long existing = 0;
            if (file != null && autoResume && file.exists() && file.length() > 0) {
                existing = file.length();
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            if ("POST".equals(method) && params != null) {
                byte[] body = params.encodeBody().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            final int code = conn.getResponseCode();
            // Here, a 416 answer to a resume Range request counts as success, with the partial
            // file as the result. xUtils 2 reports a 416 through onFailure, as an HttpException
            // with that code.
            if (file != null && code == 416 && existing > 0) {
                // The partial file is already whole.
                deliverSuccess(file, code);
                return;
            }
            if (code >= 300) {
                final String msg = conn.getResponseMessage();
                deliverFailure(new HttpException(code, msg), msg);
                return;
            }
            state = State.LOADING;
            InputStream in = conn.getInputStream();
            try {
                if (file == null) {
                    deliverSuccess(readText(in), code);
                } else {
                    boolean append = code == 206;
                    long length = conn.getContentLength();
                    long total = length < 0 ? -1 : (append ? existing + length : length);
                    long current = append ? existing : 0;
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        long lastReported = current;
                        deliverLoading(total, current);
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            if (cancelled) {
                                return;
                            }
                            out.write(buf, 0, n);
                            current += n;
                            if (current - lastReported >= LOADING_STEP_BYTES) {
                                lastReported = current;
                                deliverLoading(total, current);
                            }
                        }
                        if (lastReported != current) {
                            deliverLoading(total, current);
                        }
                    } finally {
                        out.close();
                    }
                    deliverSuccess(file, code);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            deliverFailure(new HttpException(e), e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readText(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private void deliverLoading(final long total, final long current) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverSuccess(Object result, int code) {
        state = State.SUCCESS;
        final ResponseInfo<T> info = new ResponseInfo<>((T) result, code);
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private void deliverFailure(final HttpException error, final String msg) {
        state = State.FAILURE;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void post(final Runnable r) {
        if (cancelled || callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }
}
