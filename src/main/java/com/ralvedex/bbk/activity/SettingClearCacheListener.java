/*
 * Shows a progress dialog and starts ClearCacheTask, which deletes the cache and then dismisses
 * that dialog.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

class SettingClearCacheListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingClearCacheListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在清理").getDialog();
		dialog.show();
		// The dialog is handed to the task because only the task dismisses it; this listener keeps
		// no reference.
		new ClearCacheTask(this, dialog).execute();
	}

}
