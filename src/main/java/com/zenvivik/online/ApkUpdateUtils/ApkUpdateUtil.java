/*
 * Checks a remote endpoint for a newer build of the running app, downloads the package, and hands
 * it to the system installer. checkVersion posts the project code and current version name through
 * checkUpdate, which clears stale files, skips a request whose URL is already in flight, and
 * forwards the response body to mHandler. The handler parses the JSON, derives the temp file name,
 * creates a Downloader, and then either shows a dialog or downloads in the background. installApk
 * and toInstall rename the ".temp" file to ".apk" and launch it only if its versionCode is higher
 * and its first signing certificate matches the installed app. All progress lives in the
 * singleton's fields (the static mContext, savePath, tempUpdateUrl, params, mDownloader), so the
 * steps rely on running on one shared instance.
 */
package com.zenvivik.online.ApkUpdateUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.zenvivik.online.R;
import com.zenvivik.online.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkUpdateUtil {
    /**
     * Message code for a non-empty check response; the handler parses it and starts the update
     * flow.
     */
    private static final int CHECK_UPDATE = 0x123;
    private static ApkUpdateUtil mApkUpdateManager;
    private static Context mContext;
    /**
     * Message code for a failed check request; the handler shows a toast only when isToast is set.
     */
    private static final int REQUEST_NO = 0x234;
    /**
     * Message code posted after a dialog download succeeds, so that the handler opens the
     * installer without another button press.
     */
    private static final int RE_CHECK_UPDATE = 123;
    /**
     * The check endpoint comes from a system property, with a built-in default. It is compared
     * with tempUpdateUrl to detect a request that is already running.
     */
    private static String checkUpdateUrl = System.getProperty("zenvivik.update.url", "http://app.vendor.example:8090/vendorClient/apk/checkApkVer");//检查版本更新地址（设置项）
    /**
     * Holds the URL of the check in progress; empty means idle. It is cleared when a download
     * succeeds or when the save directory is missing. A failed request leaves it set.
     */
    private String tempUpdateUrl = "";//用于存储上次的请求地址防止重复请求
    /**
     * Downloader parameters, built once in the handler and reused while mDownloader exists. The
     * RequestParams argument of checkUpdate is a different value and does not set this field.
     */
    private FileParams params;
    private Downloader mDownloader;
    private boolean isToast;
    private boolean isDialog;
    private String newApkName;//弹框方式下载时实体类中名称方便获取临时文件名
    private boolean isCustomDialog;//是否自定义界面标志
    private String savePath;//保存文件路径名字
    private OnDownloadStatusListener onDownloadStatusListener;//回调下载状态接口

    /**
     * Lazily creates the shared instance on first call. checkUpdate throws if no instance exists
     * yet.
     */
    public static ApkUpdateUtil getInstance() {
        if (mApkUpdateManager == null) {//首先检测单例是否已经实例化
            mApkUpdateManager = new ApkUpdateUtil();
        }
        return mApkUpdateManager;
    }

    /**
     * Takes the last URL segment as the package name and appends its ".temp" form to the current
     * savePath, which must still be the directory. For example, ".../app-2.apk" gives newApkName
     * "app-2.apk" and savePath getPath()+"app-2.temp". Every "apk" in the name is replaced, so
     * "myapk.apk" becomes "mytemp.temp".
     */
    private void reApkName(String downLoadUrl) {
        int start = downLoadUrl.lastIndexOf("/");
        newApkName = downLoadUrl.substring(start + 1, downLoadUrl.length());
        savePath = savePath + newApkName.replace("apk", "temp");
    }


    /**
     * Looks under getPath(). A file that is present but fails apkIsValid is deleted and reported
     * as absent.
     */
    protected boolean apkExists(String apkName) {
        String path = getPath() + apkName;
        File file = new File(path);
        if (file.exists()) {//文件存在
            if (!apkIsValid(path)) {//文件不可用 删除
                file.delete();
                return false;
            }
            return true;
        } else return false;
    }

    /**
     * 获取手机路径
     *
     * @return
     */
    public static String getPath() {
        // Uses "vendor/update" on external storage when it is mounted, and otherwise "update"
        // under the data directory. The trailing separator lets callers append a file name
        // directly.
        return getSdExists() ? Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "vendor" + File.separator + "update" + File.separator :
                Environment.getDataDirectory().getAbsolutePath() + File.separator + "update" + File.separator;
    }

    /**
     * sd卡是否存在
     *
     * @return
     */
    public static boolean getSdExists() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //检查是否存在temp文件，不存在则不需要删除temp文件。
    private boolean tempApkExists(String savePath) {
        // Returns true whenever the file was present, including when it was just deleted for
        // failing apkIsValid.
        String tempPath = getPath() + savePath;
        File file = new File(tempPath);
        if (file.exists()) {//文件存在
            if (!apkIsValid(tempPath))
                file.delete();
            return true;
        } else
            return false;
    }

    /**
     * @param mContext,mContext
     * @param params,检查请求参数，为null时发起无参get请求
     * @param savePath,升级包的保存路径
     * @param isToast,是否提示
     * @param isDialog,是否弹框方式下载
     * @param isCustomDialog,是否自定义界面
     */
    private void checkUpdate(Context mContext, RequestParams params, String savePath, boolean isToast, boolean isDialog, boolean isCustomDialog) {
        // These flags are stored on the instance because the HTTP callbacks, the handler and the
        // download callbacks read them later, not this call.
        this.mContext = mContext;
        this.isToast = isToast;
        this.savePath = savePath;
        this.isDialog = isDialog;
        this.isCustomDialog = isCustomDialog;
        if (mApkUpdateManager == null)
            throw new NullPointerException("调用该方法前，必须先调用getInstance()方法。");
        // checkVersion passes getPath(), a directory. For a directory isFile() is false, so
        // nothing is deleted. If the directory does not exist, the in-flight marker is reset so
        // that the check can run again.
        if (savePath != null && savePath != "") {
            File file = new File(savePath);
            if (file.exists()) {//是否存在临时文件
                if (file.isFile()) {//下载路径文件是否存在
                    // The existing file is deleted when it passes isInstall, or when it fails and
                    // no downloader exists yet. A failing file is kept only while a downloader
                    // already exists.
                    if (isInstall()) {//所下载的安装包是否可以覆盖安装
                        deleteApk(savePath);//删除文件重新下载
                    } else if (mDownloader == null) {//安装包不可以覆盖安装，并且下载列表没有，删除安装包，重新下载
                        LogUtils.i("删除后再下载");
                        deleteApk(savePath);//删除已存在的文件
                    }
                }
            } else {
                tempUpdateUrl = "";//文件不存在重新发起下载请求
            }
            // While the marker equals the endpoint, a repeated call only logs and returns.
            // Otherwise the marker is set before the request goes out.
            if (!tempUpdateUrl.equals(checkUpdateUrl)) {//检测是否进行中，以防重复请求地址导致重复下载
                tempUpdateUrl = checkUpdateUrl;
                if (checkUpdateUrl != null && !"".equals(checkUpdateUrl)) {

                    HttpUtils http = new HttpUtils();
                    // Non-null params send a POST, and null params send a plain GET. In both cases
                    // a non-empty body reaches the handler as CHECK_UPDATE, an empty body sends
                    // nothing (so no toast), and a failure sends REQUEST_NO.
                    if (params != null) {//判断是否传参还是无参get请求
                        http.send(HttpRequest.HttpMethod.POST, checkUpdateUrl, params,
                                new RequestCallBack<String>() {

                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        LogUtils.i("带参onFailure" + s);
                                        mHandler.sendEmptyMessage(REQUEST_NO);

                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<String> response) {
                                        LogUtils.i("带参onSuccess");
                                        String result = response.result;
                                        if (result != null && !"".equals(result)) {
                                            Message msg = new Message();
                                            msg.obj = result;
                                            msg.what = CHECK_UPDATE;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                });
                    } else {//无参请求
                        http.send(HttpRequest.HttpMethod.GET, checkUpdateUrl,
                                new RequestCallBack<String>() {
                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        LogUtils.i("无参onFailure");
                                        mHandler.sendEmptyMessage(REQUEST_NO);

                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<String> response) {
                                        LogUtils.i("无参onSuccess");
                                        String result = response.result;
                                        if (result != null && !"".equals(result)) {
                                            LogUtils.i("请求下载");
                                            Message msg = new Message();
                                            msg.obj = result;
                                            msg.what = CHECK_UPDATE;
                                            mHandler.sendMessage(msg);
                                        }
                                    }
                                });
                    }
                }

            } else
                LogUtils.i("相同的请求地址下载中不可重复请求");
        } else if (isToast)
            ToastUtil.getInstance().showToast("无法下载安装文件，请检查SD卡是否挂载");
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton. The
     * network callbacks post here so that dialog and install work run on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_UPDATE:
                    String obj = (String) msg.obj;
                    if (obj != null && !"".equals(obj)) {
                        JSONObject contentObjet;
                        try {
                            // Malformed JSON is turned into null and ends handling silently.
                            contentObjet = JSON.parseObject(obj);
                        } catch (JSONException e) {
                            contentObjet = null;
                        }
                        if (contentObjet == null)
                            break;
                        String success = contentObjet.getString("success");
                        // Only a "success" field whose string form is "true" goes on. The "obj"
                        // field is mapped to TbApkBean, whose url and describe values drive the
                        // download and the dialog text.
                        if ("true".equals(success)) {
                            TbApkBean apkBean = contentObjet.getObject("obj", TbApkBean.class);
                            String downLoadUrl = apkBean.getUrl();
                            reApkName(downLoadUrl);//存储名称
                            // The Downloader is built once and then reused, so a later check that
                            // returns a different URL still uses the first download parameters.
                            if (params == null || mDownloader == null) {
                                params = new FileParams(savePath, downLoadUrl.trim());
                                mDownloader = DownloaderFactory.getDownloader(mContext, params);
                            }
                            if (isDialog) {
                                publicDialog(apkBean);
                            } else {
                                // Background mode always uses the default handling, so the
                                // custom-dialog flag is cleared here.
                                isCustomDialog = false;
                                showNotifyDownload(downLoadUrl);
                            }
                        }
                    }
                    break;
                case REQUEST_NO:
                    if (isToast) {
                        ToastUtil.getInstance().showToast("检测更新失败");
                    }

                    break;
                case RE_CHECK_UPDATE://调用安装界面
                    installApk();
                    break;
            }
        }
    };

    /**
     * 后台下载安装包，完成后调用安装
     *
     * @param downLoadUrl
     */
    private void showNotifyDownload(String downLoadUrl) {
        // Background path. Progress is forwarded to the listener. On success the marker is cleared
        // and installation starts at once. On failure the file at savePath is deleted before the
        // listener is told.
        mDownloader.startDownload();
        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i("download", "onStart()");
            }

            @Override
            public void onLoading(long total, long current, boolean isUpoloading) {
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onLoading(total, current);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                tempUpdateUrl = "";
                installApk();
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                deleteApk(savePath);//删除文件
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onFailure(error, msg);
            }
        });
    }

    private Dialog dialog;
    private ProgressBar progressBar;

    /**
     * 弹框方式下载升级地址信息
     */
    private void publicDialog(TbApkBean obj) {
        // The dialog cannot be dismissed by back or outside touch, so only the cancel button or
        // Dismiss closes it. A leftover temp file from an earlier attempt under the same name is
        // removed before the dialog is shown.
        dialog = new Dialog(mContext, R.style.custom_dialog_style);
        dialog.setContentView(R.layout.dwonload_dialog_layout);
        TextView txt = (TextView) dialog.findViewById(R.id.dialog_message);
        txt.setText(obj.getDescribe());
        String tempApkName = newApkName.replace("apk", "temp");
        if (tempApkExists(tempApkName)) {
            deleteApk(tempApkName);
        }
        final Button dialogButton = (Button) dialog.findViewById(R.id.dwonload_btn);
        Button cancleButton = (Button) dialog.findViewById(R.id.cancle_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.update_progress);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a valid package with this name is already in getPath(), it is installed
                // directly. Otherwise the button is locked and the download starts.
                if (apkExists(newApkName)) {
                    dialogButton.setText("安装应用");
                    installApk();
                } else {
                    dialogButton.setClickable(false);
                    dialogButton.setFocusable(false);
                    dialogButton.setText("下载中......");
                    progressBar.setVisibility(View.VISIBLE);
                    downloadNewVersionApk(dialogButton);

                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 弹框方式下载安装包
     *
     * @param dialogButton
     */
    private void downloadNewVersionApk(final Button dialogButton) {

        mDownloader.startDownload();
        mDownloader.setDownloadCallBack(new DownloadCallBack() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // The bar shows percent progress only with the default dialog, but the listener
                // gets raw totals in both modes.
                int percentage = Downloader.calculatePercentage(total, current);
                if (!isCustomDialog)
                    progressBar.setProgress(percentage);
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onLoading(total, current);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                tempUpdateUrl = "";
                if (isCustomDialog)//自定义界面处理
                    ;
                else {
                    //默认界面处理
                }
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onSuccess(responseInfo);
                // The downloaded file is renamed from temp to apk by replacing every "temp" in its
                // path. The button is then rebound to install, and RE_CHECK_UPDATE also opens the
                // installer automatically.
                progressBar.setVisibility(View.GONE);
                File file = responseInfo.result;
                String newPath = file.getPath().replace("temp", "apk");
                file.renameTo(new File(newPath));
                dialogButton.setText("安装应用");
                dialogButton.setClickable(true);
                dialogButton.setFocusable(true);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        installApk();
                    }
                });
                mHandler.sendEmptyMessage(RE_CHECK_UPDATE);

            }

            @Override
            public void onReDownload() {
                // Restores the "downloading" look when the downloader reports a restart.
                progressBar.setVisibility(View.VISIBLE);
                dialogButton.setText("下载中......");
                dialogButton.setClickable(false);
                dialogButton.setFocusable(false);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The partial file is deleted and the button unlocked. Its original listener is
                // still attached, so pressing it checks for the apk and downloads again.
                deleteApk(savePath);
                progressBar.setVisibility(View.GONE);
                dialogButton.setText("重新下载");
                dialogButton.setClickable(true);
                dialogButton.setFocusable(true);
                if (isToast)
                    ToastUtil.getInstance().showToast("下载失败");
                if (isCustomDialog)//自定义界面处理
                    ;
                else {
                    //默认界面处理
                }
                if (onDownloadStatusListener != null)
                    onDownloadStatusListener.onFailure(error, msg);
            }
        });

    }

    /**
     * 其他版本设置回调，方面调用封装方法
     */
    public void setOnDownloadStatusListener(OnDownloadStatusListener onDownloadStatusListener) {
        this.onDownloadStatusListener = onDownloadStatusListener;
    }

    /**
     * 回调接口，用于调用
     */
    public interface OnDownloadStatusListener {
        void onSuccess(ResponseInfo<File> responseInfo);

        void onFailure(HttpException error, String msg);

        void onLoading(long total, long current);
    }


    /**
     * 打开文件安装界面
     */
    private void installApk() {
        // On API 26 and up, when this app may not install packages, the unknown-sources settings
        // screen for it is opened and installation stops. The user has to trigger install again
        // afterwards.
        if (Build.VERSION.SDK_INT >= 26) {//适配8.0手机权限问题
            if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mContext.startActivity(intent);
            } else
                toInstall();
        } else
            toInstall();
    }

    /**
     * savePath is switched to its ".apk" form for good. If the dialog path has already renamed the
     * file, the rename here does nothing and the existing apk is used.
     */
    private void toInstall() {
        File tempfile = new File(savePath);
        savePath = savePath.replace("temp", "apk");
        File apkfile = new File(savePath);
        tempfile.renameTo(apkfile);
        if (apkfile.exists()) {
            // Only a package with a higher versionCode and a matching certificate is launched. Any
            // other package is deleted and the dialog is closed.
            if (isInstall()) {
                LogUtils.i("开始安装");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0
                    // From Android 7.0 the file is shared through a FileProvider whose authority
                    // is the package name plus ".provider", with temporary read permission. Older
                    // versions pass a file Uri.
                    uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apkfile.getAbsoluteFile());
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkfile.getAbsoluteFile());
                }
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                mContext.startActivity(i);
            } else {
                LogUtils.i("不符合安装，删除文件");
                deleteApk(savePath);
                Dismiss();
            }
        }

    }

    /**
     * 检测下载的安装包是否已下载完成可以使用
     *
     * @param downLoadPath 下载路径
     * @return true可以使用，false不可用或不存
     */
    public boolean apkIsValid(String downLoadPath) {
        // An unreadable archive gives -1, which is never greater than a successful version lookup.
        // For example, archive 12 against installed 11 is valid only if the certificates also
        // match.
        int oldVersion = getVersionCodePath(mContext, downLoadPath);
        int newVersion = getVersionCodeOneself(mContext);
        return oldVersion > newVersion && isSignedAsOneself(downLoadPath);
    }

    /**
     * 安装包签名是否与自身签名一致
     *
     * @param apkPath 安装包路径地址
     * @return true一致，false不一致或无法获取
     */
    private boolean isSignedAsOneself(String apkPath) {
        if (apkPath == null || "".equals(apkPath))
            return false;
        // The archive's first certificate is turned into lowercase hex by toCharsString. This
        // matches the hex form of the installed app's first Signature, so the two strings are
        // comparable.
        String apkSignature = getApkSignaturesPath(apkPath);
        return apkSignature != null && apkSignature.equals(getApkSignaturesOneself(mContext));
    }

    /**
     * 安装包方式是否适合安装
     *
     * @return true可以安装， false不可用不可安装
     */
    private boolean isInstall() {
        int apkVersion = getVersionCodePath(mContext, savePath);
        int currVersion = getVersionCodeOneself(mContext);
        return apkVersion > currVersion && isSignedAsOneself(savePath);
    }

    /**
     * 获取安装包版本好
     *
     * @param mContext
     * @param apkPath  安装包路径地址
     * @return
     */
    private int getVersionCodePath(Context mContext, String apkPath) {
        if (apkPath == null || "".equals(apkPath))
            return -1;
        PackageManager pm = mContext.getPackageManager();
        // getPackageArchiveInfo yields null for a missing or unparseable file, and that is
        // reported as -1.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.versionCode;
        }
        return -1;
    }

    /**
     * 获取自身的版本信息
     *
     * @param mContext
     * @return
     */
    private int getVersionCodeOneself(Context mContext) {
        // Returns -1 if the app's own package cannot be found.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
            if (info != null) {
                return info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取应用的签名信息
     *
     * @param apkPath 安装包的路径
     * @return
     */
    private String getApkSignaturesPath(String apkPath) {
        try {
            // Certificates are taken from the AndroidManifest.xml entry. Any exception, including
            // a missing or corrupt file, makes the result null.
            JarFile jarFile = new JarFile(apkPath);
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            Certificate[] certs = loadCertificates(jarFile, jarEntry, readBuffer);
            if (certs != null && 0 < certs.length) {
                Certificate certificate = certs[0];
                return toCharsString(certificate.getEncoded());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取自身签名信息
     *
     * @param context
     * @return
     */
    private String getApkSignaturesOneself(Context context) {
        // Scans every installed package for this app's name and uses its first signature. It
        // returns null if the name is not found.
        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> it = apps.iterator();
        while (it.hasNext()) {
            PackageInfo info = it.next();
            if (info.packageName.equals(context.getPackageName()))
                return info.signatures[0].toCharsString();
        }
        return null;
    }

    /**
     * The entry must be read to the end before JarEntry.getCertificates returns its signers, so
     * the loop drains the stream. An IOException or a null entry yields null.
     */
    private Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry, byte[] readBuffer) {
        Certificate[] certificates;
        certificates = null;
        try {
            InputStream is = jarFile.getInputStream(jarEntry);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            certificates = (jarEntry != null ? jarEntry.getCertificates() : certificates);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return certificates;

    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first. The masks undo sign
     * extension: byte -1 gives v = -1, and both nibbles come out as 15, so the output is "ff".
     * Byte 0x3A gives "3a".
     */
    private String toCharsString(byte[] sigBytes) {
        final int N = sigBytes.length * 2;
        char[] sig = new char[N];
        for (int j = 0; j < sigBytes.length; j++) {
            int v = sigBytes[j];
            int d = (v >> 4) & 0xf;
            sig[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            d = v & 0xf;
            sig[j * 2 + 1] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
        }
        return new String(sig);
    }

    /**
     * 删除安装包
     *
     * @param savePath 安装包路径
     * @return
     */
    private boolean deleteApk(String savePath) {
        // An empty path, a missing path or a directory returns false without deleting anything.
        if (!"".equals(savePath)) {
            File file = new File(savePath);
            if (file.exists() && file.isFile()) {
                file.delete();
                LogUtils.i("删除文件成功");
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存在下载任务
     *
     * @return true存在任务，false不存在任务
     */
    public boolean isDownload() {
        // True from the moment a check starts until a download succeeds or the marker is reset in
        // checkUpdate.
        return !"".equals(tempUpdateUrl) ? true : false;
    }

    public void Dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 对外调用接口
     *
     * @param code 项目标识
     */
    public static void checkVersion(Activity mContext, String code) {
        // Public entry point. It uses the default save directory, shows no toasts, and uses dialog
        // mode with the default dialog. The version name may be null if the lookup fails.
        ApkUpdateUtil instance = ApkUpdateUtil.getInstance();
        RequestParams params = new RequestParams();
        params.addBodyParameter("codeName", code);
        params.addBodyParameter("versionName", getCurrentVersionName(mContext));
        instance.checkUpdate(mContext, params, ApkUpdateUtil.getPath(), false, true, false);
    }

    private static String getCurrentVersionName(Activity mContext) {
        String currentVersionName = null;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            currentVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionName;
    }
}
