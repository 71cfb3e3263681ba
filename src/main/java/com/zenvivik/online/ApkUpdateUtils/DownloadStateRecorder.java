/*
 * Keeps download flags and file size for one package path in its own SharedPreferences file, with
 * each setter committing synchronously.
 */
package com.zenvivik.online.ApkUpdateUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadStateRecorder {
    private String spName;
    /**
     * A value of 0 is Context.MODE_PRIVATE.
     */
    private final int MODE = 0;
    private SharedPreferences mSharedPreferences;

    /**
     * 下载状态记录
     * @param context
     * @param filePath 安装包存放的路径地址
     */
    public DownloadStateRecorder(Context context, String filePath) {
        this.spName = filePath;
        // For example, "/sdcard/update/a.temp" becomes the store name "#sdcard#update#a.temp".
        this.spName = spName.replace("/", "#");//此处替换解决sp不支持存储"/"符号
        mSharedPreferences = context.getSharedPreferences(spName, MODE);
    }

    public void init() {
        // Removes every key, so all flags read false and the size reads -1 afterwards.
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * 设置正在下载中标记
     * @param isDownloading
     */
    public void setDownloading(boolean isDownloading) {
        mSharedPreferences.edit().putBoolean("isDownloading", isDownloading).commit();
    }

    /**
     *是否正在下载中
     * @return
     */
    public boolean isDownloading() {
        return mSharedPreferences.getBoolean("isDownloading", false);
    }

    /**
     *设置下载成功标记
     * @param isDownloadSuccess
     */
    public void setDownloadSuccess(boolean isDownloadSuccess) {
        mSharedPreferences.edit().putBoolean("isDownloadSuccess", isDownloadSuccess).commit();
    }

    /**
     *是否下载成功
     * @return
     */
    public boolean isDownloadSuccess() {
        return mSharedPreferences.getBoolean("isDownloadSuccess", false);
    }

    /**
     *设置下载失败的标记
     * @param isDownloadSuccess
     */
    public void setDownloadFailure(boolean isDownloadSuccess) {
        // The parameter name says success, but the value is stored under the failure key.
        mSharedPreferences.edit().putBoolean("isDownloadFailure", isDownloadSuccess).commit();
    }

    /**
     *是否下载失败
     * @return
     */
    public boolean isDownloadFailure() {
        return mSharedPreferences.getBoolean("isDownloadFailure", false);
    }

    /**
     * 设置安装包文件大小
     * @param fileSize
     */
    public void setFileTotalSize(float fileSize) {
        mSharedPreferences.edit().putFloat("fileSize", fileSize).commit();
    }

    /**
     * 获取安装包文件大小
     * @return
     */
    public float getFileTotalSize() {
        // Returns -1 when no size has been recorded.
        return mSharedPreferences.getFloat("fileSize", -1);
    }
}
