package com.lanrilor.exception;

import android.util.Log;

import com.lanrilor.app.ZDevAppContext;

/**
 * 网络连接失败异常
 * Unchecked: the HTTP helpers throw it after their last failed attempt without declaring it.
 */
public class NetConnectErrorException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private static final String TAG = "NetConnectError";

	public NetConnectErrorException() {
		super("network connection failed");
	}

	/**
	 * 报告网络连接失败: logs the failure and asks the application's networkErrorHandler to show
	 * its toast. Safe to call from any thread; when the Application is not a ZDevAppContext only
	 * the log entry is written.
	 */
	public void handleException() {
		Log.w(TAG, getMessage());
		ZDevAppContext app = ZDevAppContext.getInstance();
		if (app != null) {
			app.networkErrorHandler.sendEmptyMessage(0);
		}
	}
}
