/*
 * Deletes the files in the activity's external cache directory, then reports completion. doWork
 * removes the files and waits; onResult closes the progress dialog passed in by
 * ClearCacheClickListener and shows a toast.
 */
package com.ralvedex.bbk.fragment;

import java.io.File;

import android.app.Dialog;

import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevFileUtils;

/**
 * 清除缓存任务
 * 
 *
 */
class ClearCacheTask extends ZDevAsyncExecutor {
	final ClearCacheClickListener parentListener;
	private final Dialog dialog;

	ClearCacheTask(ClearCacheClickListener parentListener, Dialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	@Override
	public void onResult(int code) {
		dialog.dismiss();
		NewDataToast.makeText(parentListener.fragment.getActivity(), "已清理")
				.show();

	}

	@Override
	public int doWork() {
		
		// 外部存储不可用时没有缓存目录
		File cacheDir = parentListener.fragment.getActivity()
				.getExternalCacheDir();
		if (cacheDir != null) {
			ZDevFileUtils.deleteFiles(cacheDir.getAbsolutePath());
		}
		
		
		try {
			// The 2000 ms sleep delays onResult, so the dialog stays up for at least about two
			// seconds even when there is nothing to delete.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return 0;
	}

}
