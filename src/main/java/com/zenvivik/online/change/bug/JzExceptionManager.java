/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it turns
 * the throwable and its cause chain into text and wraps it in a TbThrowable with the device model,
 * SDK level and the configured codeName. That object is serialized with Gson and posted to the
 * configured url as the form field "throwable". After a two-second wait, the crash is passed to
 * the handler that was installed before. init must run before any crash, because it is the only
 * place that sets the context, the url and that earlier handler.
 */
package com.zenvivik.online.change.bug;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class JzExceptionManager implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static JzExceptionManager instance;

    private Context mContext;
    private String url = "";
    private String codeName = "";

    public static JzExceptionManager getInstance() {
        if (instance == null)
            instance = new JzExceptionManager();
        return instance;
    }

    public void init(Context context, String url, String codeName) {
        Log.d("","==运行时异常捕获开启==");
        Log.d("","=="+context.getPackageName()+"___pid->"+android.os.Process.myPid()+"==");
        mContext = context;
        this.url = url;
        this.codeName = codeName;
        // The earlier handler is captured before this object replaces it, so the crash can still
        // be passed on to it later.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        String exceptionStr = parseThrowable2String(ex);
        saveExceptionToServer(exceptionStr, thread, ex);
    }


    /**
     * Each cause in the getCause chain is printed after the top-level trace. A null throwable
     * returns null.
     */
    public String parseThrowable2String(Throwable ex) {
        String result = null;
        if (ex != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            result = writer.toString();
        }
        return result;
    }



    public void saveExceptionToServer(String exceptionStr, Thread thread, Throwable ex) {


        TbThrowable tt = new TbThrowable();
        tt.setEx(exceptionStr);
        // Version code, version name and user name are always sent as empty strings.
        tt.setVersionCode("");
        tt.setVersionName("");
        tt.setPhoneType(Build.MODEL);
        tt.setUserName("");
        tt.setCodeName(codeName);
        tt.setVerAndroid(Build.VERSION.SDK_INT+"");
        Gson gson = new Gson();
        String ttJsonStr = gson.toJson(tt);

        Log.d("","==异常信息上传保存==");
        Log.d("","==url==");
        Log.d("",url);
        Log.d("","==参数==");
        Log.d("",ttJsonStr);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("throwable", ttJsonStr);

        // A new queue is built for this upload, so it goes through the overload that takes a queue
        // and never needs VolleyUtil.init to have run.
        RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
        VolleyUtil.post(mRequestQueue, url,paramMap, null);

        try {
            // give the upload some time before handing over to the default handler
            Thread.sleep(2000);
            mDefaultHandler.uncaughtException(thread, ex);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
