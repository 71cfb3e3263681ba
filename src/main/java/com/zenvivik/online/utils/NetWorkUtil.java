/*
 * Reports whether the active network, read from the ConnectivityManager of MyApp.instance, is
 * available.
 */
package com.zenvivik.online.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvivik.online.MyApp;

public class NetWorkUtil {

	/**
	 * 监测网络是否可用
	 */
	public static Boolean isNetworkReachable() {
		ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo current = cm.getActiveNetworkInfo();
		// With no active network the result is false; otherwise isAvailable decides.
		if (current == null) {
			return false;
		}
		return (current.isAvailable());
	}
}
