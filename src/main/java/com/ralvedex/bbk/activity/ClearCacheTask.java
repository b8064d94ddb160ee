package com.ralvedex.bbk.activity;

import android.app.Dialog;

import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevFileUtils;

/**
 * Clears the external cache off the UI thread.
 */
class ClearCacheTask extends ZDevAsyncExecutor {

	final SettingClearCacheListener listener;
	
	private final Dialog dialog;
	
	ClearCacheTask(SettingClearCacheListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onResult(int flag) {
		dialog.dismiss();
		NewDataToast.makeText(this.listener.activity, "已清理").show();
	}

	@Override
	public int doWork() {
		ZDevFileUtils.deleteFolder(listener.activity.getExternalCacheDir().getAbsolutePath());
		try {
			// A fixed 2000 ms pause keeps the progress dialog visible even when deletion is quick.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
