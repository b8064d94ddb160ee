/*
 * Deletes the external cache folder in doWork, then pauses. In onResult it dismisses the progress
 * dialog that SettingClearCacheListener showed and created it with, and shows a toast.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;

import java.io.File;

import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevFileUtils;

class ClearCacheTask extends ZDevAsyncExecutor {

	final SettingClearCacheListener listener;
	
	private final Dialog dialog;
	
	ClearCacheTask(SettingClearCacheListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onResult(int code) {
		dialog.dismiss();
		NewDataToast.makeText(this.listener.activity, "已清理").show();
	}

	@Override
	public int doWork() {
		File cacheDir = listener.activity.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is unavailable, and deletion is
		// then skipped.
		if (cacheDir != null) {
			ZDevFileUtils.deleteFolder(cacheDir.getAbsolutePath());
		}
		try {
			// A fixed two-second pause keeps the progress dialog up before onResult runs.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
