/*
 * Downloads one file from a URL to a local path and reports progress to a callback, to broadcasts
 * and to the notification bar through Notifier. startDownload asks DownloadStateRecorder whether a
 * failed attempt left a file to delete and whether state must be reset. It starts an HttpUtils
 * download only when the file is neither complete nor already downloading. The download callbacks
 * update the recorder and Notifier. A size mismatch calls startDownload again directly, and a
 * failure does so through a Handler message that retries once per run of failures. The first total
 * size reported is kept in the shared FileParams, and later progress and the final file length are
 * checked against it.
 */
package com.zenvivik.online.ApkUpdateUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class Downloader {

	private FileParams mFileParams;
	private HttpUtils mDownloadUtils;
	/**
	 * Null until startDownload first begins a transfer, which is why pauseDownload, stopDownload,
	 * isCancelled and getState all test it for null.
	 */
	private HttpHandler<File> mDownloadHandler;

	private DownloadCallBack mDownloadCallBack;
	private Notifier mNotifier;
	private DownloadStateRecorder mDownloadStateRecorder;
	
	public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
		mDownloadCallBack = downloadCallBack;
	}

	/**
	 * 下载失败时，自动重新下载-默认开启
	 */
	private boolean failToReDownload = true;

	/**
	 * 当前下载是否为失败后的自动重新下载
	 */
	private boolean isReDownloading = false;

	// 下载过程中出错
	public static final int STATE_FAIL = 4;
	// 下载失败-重新下载
	public static final int STATE_REDOWNLOAD = 5;
	
	public static final int STATE_START = 1;
	public static final int STATE_STOP = 2;
	public static final int STATE_LOADING = 3;
	public static final int DOWNLOAD_STATE = 74565;
	public static final int STATE_SUCCESS = 6;
	public static final String DOWNLOAD_ACTION = "anhry.action.DOWNLOAD_FILE";

	private Context context;

	/**
	 * notifyId comes from DownloaderFactory and keeps this downloader's notification apart from
	 * others, while the state recorder is created for this file URL.
	 */
	public Downloader(Context context, FileParams fileParams, int notifyId) {
		this.context = context;
		this.mFileParams = fileParams;

		LogUtils.i("创建下载器：(NotifyId->" + notifyId + ")");
		this.mNotifier = new Notifier(context, notifyId, mFileParams);
		LogUtils.i("创建通知消息处理对象：(" + mNotifier + ")");
		this.mDownloadStateRecorder = new DownloadStateRecorder(context, mFileParams.mFileURL);
		LogUtils.i("创建下载状态记录对象：(" + mDownloadStateRecorder + ")");
		LogUtils.i("下载地址： " + mFileParams.mFileURL);
		LogUtils.i("保存路径： " + mFileParams.mFileSavePath);

	}
	
	/**
	 * 开始下载
	 */
	public void startDownload() {

		final File downloadFile = new File(mFileParams.mFileSavePath);
		// A file left behind by an attempt recorded as failed is removed so the next download
		// starts from nothing; if deletion fails, an exception naming the path is thrown instead
		// of continuing.
		if (downloadFile.exists() && mDownloadStateRecorder.isDownloadFailure()) {
			LogUtils.i("文件存在，并且标记为下载失败，现在执行删除文件的操作");
			boolean isDeleted = downloadFile.delete();
			if (!isDeleted) {
				throw new NullPointerException("删除" + mFileParams.mFileSavePath + "失败,请确定文件保存路径是否正确！最后需包含文件名包括后缀");
			}
		}
		// Reached for a fresh download (no file yet) or a still-flagged failure: the parent
		// directory is created so the download can write the file, and the recorder is reset.
		if (!downloadFile.exists() || mDownloadStateRecorder.isDownloadFailure()) {
			LogUtils.i("文件存在(" + downloadFile.exists() + ")，或下载失败(" + mDownloadStateRecorder.isDownloadFailure() + ")，初始化下载状态。");
			File parentFile = downloadFile.getParentFile();
			if (!parentFile.exists()) {
				//通过file的mkdirs()方法创建<目录中包含却不存在的父目录>，就必须采用mkdirs()，而不是mkdir()。
				parentFile.mkdirs();
				LogUtils.i("父路径不存在，已创建");
			}
			mDownloadStateRecorder.init();
		}

		LogUtils.i("下载状态：(完成：" + mDownloadStateRecorder.isDownloadSuccess() + "、正在下载：" + mDownloadStateRecorder.isDownloading() + ")");

		// A transfer starts only when the recorder reports neither completion nor an active
		// download, so repeated calls while downloading do not open a second request.
		if (!mDownloadStateRecorder.isDownloadSuccess() && !mDownloadStateRecorder.isDownloading()) {
			mDownloadUtils = new HttpUtils();

			mDownloadHandler = mDownloadUtils.download(mFileParams.mFileURL, mFileParams.mFileSavePath, true, false,
					new RequestCallBack<File>() {

						@Override
						public void onStart() {
							LogUtils.i("下载开始...");
							mNotifier.notifyStart();
							
							if (null!=mDownloadCallBack) {
								mDownloadCallBack.onStart();
							}
						}

						@Override
						public void onLoading(long total, long current, boolean isUploading) {
							LogUtils.i("下载进行中..." + current + "/" + total);
							mDownloadStateRecorder.setDownloading(true);
							// Every progress update offers the total, but only the first is kept,
							// so a total that changes between updates (say 1000, then 1200) takes
							// the failure branch below.
							setFileTotalSize(total);
							if (total != mFileParams.mTotalSize) {
								LogUtils.i("下载过程中发生异常");
								// Mismatch path: the failure flag set next is what startDownload
								// checks before deleting the partial file and re-initialising the
								// recorder.
								pauseDownload();
								mDownloadStateRecorder.setDownloadFailure(true);
								mNotifier.notifyFail();
								startDownload();
								mNotifier.notifyRedownload();
							} else {
								mNotifier.notifyLoading(total, current, isUploading);
								if (null!=mDownloadCallBack) {
									mDownloadCallBack.onLoading(total, current, isUploading);
								}
							}
						}

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							LogUtils.i("下载完成");
							mDownloadStateRecorder.setDownloading(false);

							// The finished file's length must equal the kept total; a file of any
							// other length is handled like a network failure, through the Handler.
							if (!checkFileSize(responseInfo)) {
								mDownloadStateRecorder.setDownloadSuccess(false);
								handler.sendEmptyMessage(DOWNLOAD_FAIL);
							} else {
								mDownloadStateRecorder.setDownloadSuccess(true);
								mNotifier.notifySuccess();
								
								if (null!=mDownloadCallBack) {
									mDownloadCallBack.onSuccess(responseInfo);
								}
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtils.i("下载失败" + msg);
							// The failure is posted to the Handler rather than handled here, so
							// the retry decision is made in handleMessage.
							handler.sendEmptyMessage(DOWNLOAD_FAIL);
							mDownloadStateRecorder.setDownloading(false);
							mDownloadStateRecorder.setDownloadSuccess(false);
							
							if (null!=mDownloadCallBack) {
								mDownloadCallBack.onFailure(error, msg);
							}
						}
					});
		}
		
		// Also reached when startDownload is called after an earlier success, so the caller learns
		// the file is already complete without a new download.
		if (mDownloadStateRecorder.isDownloadSuccess()) {
			if (null != mDownloadCallBack) {
				mDownloadCallBack.downloadHasBeenCompleted();
			}
		}
	}

	public String getDownloadFileURL() {
		return mFileParams.mFileURL;
	}

	public String getFileSavePath() {
		return mFileParams.mFileSavePath;
	}

	public long getFileTotalSize() {
		return mFileParams.mTotalSize;
	}

	/**
	 * 计算下载百分比
	 * @param total 文件总大小
	 * @param current 当前已下载的文件大小
	 * @return 返回结果
	 */
	public static int calculatePercentage(long total, long current) {
		// Float division, then truncation: total 200 and current 50 give 25; current 199 gives
		// 99.5, truncated to 99.
		int progress = (int) (((float) current / total) * 100);
		return progress;
	}

	/**
	 * 暂停下载
	 */
	public void pauseDownload() {
		if (mDownloadHandler != null) {
		}
	}
	
	/**
	 * 查询下载是否被取消
	 * @return true/false
	 */
	public boolean isCancelled() {
		return mDownloadHandler != null ? mDownloadHandler.isCancelled() : true;
	}

	/**
	 * 查询当前下载状态
	 */
	public HttpHandler.State getState() {
		return mDownloadHandler != null ? mDownloadHandler.getState() : null;
	}

	/**
	 * 终止下载
	 */
	public void stopDownload() {
		if (mDownloadHandler != null) {
		}
		// Dropping the factory entry means the next getDownloader call for this URL builds a new
		// Downloader.
		DownloaderFactory.removeDownloader(mFileParams.mFileURL);
	}

	/**
	 * 记录文件总大小
	 * 
	 * @param totoalSize
	 */
	private void setFileTotalSize(long totoalSize) {
		mFileParams.setFileTotalSize(mDownloadCallBack, mDownloadStateRecorder, totoalSize);
	}

	/**
	 * 比较下载的文件和实际文件大小
	 * @param result
	 */
	private boolean checkFileSize(ResponseInfo<File> result) {
		long localSize = result.result.length();
		LogUtils.i("本地文件大小：" + localSize + "/实际文件大小：" + mFileParams.mTotalSize);
		return localSize == mFileParams.mTotalSize;
	}
	
	private final int DOWNLOAD_FAIL = -1;
	/**
	 * Built with the no-argument constructor, so messages are delivered on the Looper of the
	 * thread that constructed this Downloader.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_FAIL:
				mDownloadStateRecorder.setDownloadFailure(true);
				mNotifier.notifyFail();
				// One automatic retry per run of failures: the first failure sets isReDownloading
				// and retries; a second skips the retry and clears the flag, so a third would
				// retry again.
				if (failToReDownload && !isReDownloading) {
					LogUtils.i("已开启失败自动重新下载功能，重新下载...");
					isReDownloading = true;
					startDownload();
					mNotifier.notifyRedownload();
					
					if (null!=mDownloadCallBack) {
						mDownloadCallBack.onReDownload();
					}
				} else {
					isReDownloading = false;
				}
				break;
			}
		}
	};
	
	/**
	 * Turns off notification-bar updates only; Notifier still sends its broadcasts.
	 */
	public void donItShowNotify() {
		mNotifier.isNotify(false);
	}
}
