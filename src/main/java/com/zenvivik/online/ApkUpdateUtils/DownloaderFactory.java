/*
 * Keeps one Downloader per file URL in a static map. A downloader is created on first request,
 * with a notification id derived from the map size, and removed when it is stopped.
 */
package com.zenvivik.online.ApkUpdateUtils;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * @描述：下载器工厂类<br>
 *         在此处对下载对象进行管理
 */
public class DownloaderFactory {

	private final static int NOTIFY_ID_COEFFICIENT = 123;
	private static LinkedHashMap<String, Downloader> mDownloads = new LinkedHashMap<String, Downloader>();

	/**
	 * 返回下载器对象，如果已经有下载器，则返回已存在的下载器。
	 *  使用FileURL作为key
	 * @param context 上下文对象 
	 * @param fileParams 下载参数
	 * @return 下载器对象
	 */
	public static Downloader getDownloader(Context context, FileParams fileParams) {

		if (fileParams==null||"".equals(fileParams.mFileURL)||"".equals(fileParams.mFileSavePath)) {
			throw new NullPointerException("请检查传入下载参数是否正确！");
		}
		// A later request with the same URL returns the existing downloader even if its FileParams
		// differ.
		Downloader downloader = mDownloads.get(fileParams.mFileURL);
		if (null == downloader) {
			// The first downloader gets 123 and the second 246, since the id grows with the number
			// of stored entries.
			int notifyId = (mDownloads.size() + 1) * NOTIFY_ID_COEFFICIENT;
			
			downloader = new Downloader(context, fileParams, notifyId);
			mDownloads.put(fileParams.mFileURL, downloader);
		}
		return downloader;
	}
	
	public static void removeDownloader(String key) {
		mDownloads.remove(key);
	}
}
