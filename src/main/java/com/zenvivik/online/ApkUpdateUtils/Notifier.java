/*
 * Reports each download stage of one FileParams in two ways. One is a broadcast with action
 * Downloader.DOWNLOAD_ACTION that carries the file URL and a DOWNLOAD_STATE code; the other is a
 * notification-bar entry. Each notify method builds its broadcast through getBroadcastIntent,
 * sends it, then passes a title and text to displayContentToNotifyBar. The single
 * Notification.Builder set up in the constructor is reused, and every entry is posted under the
 * same id, so each stage replaces the one before.
 */
package com.zenvivik.online.ApkUpdateUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvivik.online.R;

public class Notifier {

	/**
	 * When false, only the notification-bar step is skipped; every notify method still sends its
	 * broadcast.
	 */
	private boolean isNotify = true;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private Notification.Builder builder = null;

	public int mNotifyId;

	public String mNotifyTitle;
	public String mNotifyContent;

	private Context context;

	private FileParams mFileParams;

	public Notifier(Context context, int notifyId, FileParams fileParams) {
		this.context = context;
		this.mNotifyId = notifyId;
		this.mFileParams = fileParams;
		initNotification();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void initNotification() {

		mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		builder = new Notification.Builder(context);
		
		builder.setSmallIcon(R.drawable.indicator_arrow);
		builder.setTicker("下载文件");
		builder.setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);
		// Tapping the notification launches an activity from an empty Intent; FLAG_CANCEL_CURRENT
		// cancels any matching earlier PendingIntent with request code 0 before this one is
		// created.
		PendingIntent pendingintent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(pendingintent);

	}

	private void displayContentToNotifyBar(String contentTitle, String contentText) {
		if(isNotify) {
			builder.setContentTitle(contentTitle);
			builder.setContentText(contentText);
			Notification notification = builder.build();
			// Reusing mNotifyId updates the existing entry instead of adding a new one for each
			// progress step.
			mNotificationManager.notify(mNotifyId, notification);
		}
	}

	public void isNotify(boolean isNotify) {
		this.isNotify = isNotify;
	}
	
	/**
	 * 下载开始
	 */
	public void notifyStart() {

		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_START);
		context.sendBroadcast(intent);

		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载准备中...");
	}

	/**
	 * 更新下载进度
	 * @param totalSize 文件总大小
	 * @param currentSize 当前已下载字节
	 */
	public void notifyLoading(long totalSize, long currentSize, boolean isUploading) {

		// Receivers get the total and current byte counts as long extras plus isUploading; the bar
		// shows a percentage from calculatePercentage instead.
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_LOADING);
		intent.putExtra("total", totalSize);
		intent.putExtra("current", currentSize);
		intent.putExtra("isUploading", isUploading);
		context.sendBroadcast(intent);

		displayContentToNotifyBar("文件：" + mFileParams.mDownloadFileName + "下载中...", "进度：" + Downloader.calculatePercentage(totalSize, currentSize) + "%");
	}

	/**
	 * 下载终止
	 */
	public void notifyStop() {

		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_STOP);
		context.sendBroadcast(intent);

		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载被终止");
	}
	
	/**
	 * 下载失败，可以通过在外层监听广播接收<br>
	 * 以便更新与之关联的下载视图状态
	 */
	public void notifyFail() {

		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_FAIL);
		context.sendBroadcast(intent);

		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载失败");
	}
	
	/**
	 * 下载失败-重新下载，可以通过在外层监听广播接收
	 */
	public void notifyRedownload() {

		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_REDOWNLOAD);
		context.sendBroadcast(intent);

		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "重新下载");
	}

	/**
	 * 下载成功，可以通过在外层监听广播接收
	 */
	public void notifySuccess() {
		
		Intent intent = getBroadcastIntent();
		intent.putExtra("DOWNLOAD_STATE", Downloader.STATE_SUCCESS);
		context.sendBroadcast(intent);
		
		displayContentToNotifyBar("下载文件：" + mFileParams.mDownloadFileName, "下载已完成！");
	}
	
	/**
	 * fileUrl lets receivers tell apart broadcasts from different downloaders, since all of them
	 * share one action.
	 */
	private Intent getBroadcastIntent() {
		Intent intent = new Intent(Downloader.DOWNLOAD_ACTION);
		intent.putExtra("fileUrl", mFileParams.mFileURL);
		return intent;
	}
}
