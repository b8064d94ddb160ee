package com.lanrilor.version;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.bean.ZDevVersionInfo;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.net.util.ZDevVersionService;
import com.lanrilor.receive.ZDevCompleteReceiver;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 版本更新管理
 * checkUpdate fetches the latest version info, and when its versionCode is above the installed
 * one asks the user; on yes the APK is downloaded with DownloadManager and ZDevCompleteReceiver
 * starts the install when the download completes.
 */
public class VersionManager {
	private static final String TAG = "VersionManager";
	private static final String APK_NAME = "update.apk";

	private static VersionManager instance;

	// the context of the latest getInstance call, used for the dialog and the toasts
	private WeakReference<Context> context;
	private ZDevCompleteReceiver completeReceiver;

	private VersionManager() {
	}

	public static synchronized VersionManager getInstance(Context context) {
		if (instance == null) {
			instance = new VersionManager();
		}
		instance.context = new WeakReference<Context>(context);
		return instance;
	}

	/**
	 * 检查更新
	 * @param url 版本信息地址
	 * @param userInitiated true when the user asked: then a failure or "no newer version" is also
	 *            reported
	 */
	public void checkUpdate(final String url, final boolean userInitiated) {
		final Context context = this.context.get();
		if (context == null) {
			return;
		}
		new ZDevAsyncExecutor() {
			ZDevVersionInfo info;

			@Override
			public int doWork() {
				try {
					info = new ZDevVersionService().fetchVersionInfo(url);
				} catch (NetConnectErrorException e) {
					if (userInitiated) {
						e.handleException();
					}
					return notFoundCode;
				}
				return acceptedCode;
			}

			@Override
			public void onResult(int code) {
				if (code != acceptedCode) {
					return;
				}
				if (info != null && info.versionCode > installedVersionCode(context)
						&& !ZDevStringUtils.isEmpty(info.downloadUrl)) {
					showUpdateDialog(context, info);
				} else if (userInitiated) {
					NewDataToast.makeText(context, "当前已是最新版本").show();
				}
			}
		}.execute();
	}

	private static int installedVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private void showUpdateDialog(final Context context, final ZDevVersionInfo info) {
		String name = info.versionName == null ? "" : info.versionName;
		new DialogBuildUtils(context, DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("版本更新")
				.setMessage("发现新版本" + name + ", 是否下载更新?")
				.setYesButton("更新", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						download(context, info);
					}
				})
				.setNoButton("以后再说", null)
				.getDialog().show();
	}

	private void download(Context context, ZDevVersionInfo info) {
		Context appContext = context.getApplicationContext();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.downloadUrl));
		request.setTitle(info.versionName == null ? APK_NAME : info.versionName);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
		DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
		long downloadId = manager.enqueue(request);

		// One receiver for the process; it installs only the latest download.
		if (completeReceiver == null) {
			completeReceiver = new ZDevCompleteReceiver();
			IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// The broadcast comes from the download provider, another app.
				appContext.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				appContext.registerReceiver(completeReceiver, filter);
			}
		}
		completeReceiver.downloadId = downloadId;
		Log.i(TAG, "downloading " + info.downloadUrl + " as " + downloadId);
	}
}
