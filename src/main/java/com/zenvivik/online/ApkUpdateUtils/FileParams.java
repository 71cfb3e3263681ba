/*
 * Holds a download's URL and save path, the file names taken from each, and the total size, which
 * is recorded only once.
 */
package com.zenvivik.online.ApkUpdateUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FileParams {

	public String mFileURL;
	public String mFileSavePath;
	/**
	 * 文件名称，包括后缀名
	 */
	public String mFileSaveName;
	/**
	 * 根据下载地址获取下载文件名称，包括后缀名
	 */
	public String mDownloadFileName;
	public long mTotalSize;
	
	private AtomicBoolean initialize = new AtomicBoolean(false);
	
	public FileParams(String fileSavePath, String downloadFileURL) {
		this.mFileSavePath = fileSavePath;
		this.mFileURL = downloadFileURL;
		
		// Keeps the text after the last '/': "/sdcard/app/update.apk" gives "update.apk"; with no
		// '/', lastIndexOf returns -1, so the whole string is kept.
		this.mFileSaveName = mFileSavePath.substring(mFileSavePath.lastIndexOf("/")+1, mFileSavePath.length());
		this.mDownloadFileName = mFileURL.substring(mFileURL.lastIndexOf("/")+1, mFileURL.length());
	}
	
	protected void setFileTotalSize(DownloadCallBack downloadCallBack, DownloadStateRecorder downloadStateRecorder, long totalSize) {
		// compareAndSet lets only the first call through, so mTotalSize, the recorder and the
		// callback all receive the first total, and later values are ignored for the life of this
		// object.
		if(initialize.compareAndSet(false, true)) {
			mTotalSize = totalSize;
			if (null != downloadStateRecorder) {
				downloadStateRecorder.setFileTotalSize(totalSize);
			}
			if (null!=downloadCallBack) {
				downloadCallBack.onFileTotalSizeReturned(totalSize);
			}
		}
	}
}
