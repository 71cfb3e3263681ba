/*
 * Download callback with empty optional hooks; ApkUpdateUtil overrides onReDownload to restore its
 * downloading state.
 */
package com.zenvivik.online.ApkUpdateUtils;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public abstract class DownloadCallBack extends RequestCallBack<File> {

    public void onFileTotalSizeReturned(long fileTotalSize) {
    }

    public void downloadHasBeenCompleted() {
    }

    public void onReDownload() {
    }
}
