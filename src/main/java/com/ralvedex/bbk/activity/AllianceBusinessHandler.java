/*
 * Reacts to the activity's location-success message by swapping the locating dialog for a loading
 * dialog and then requesting shop types; it ignores every other message code.
 */
package com.ralvedex.bbk.activity;

import android.os.Handler;
import android.os.Message;

import com.lanrilor.util.DialogBuildUtils;

/**
 * 
 * @Classname AllianceBusinessHandler
 * @Description 加载消息处理
 * 
 */
class AllianceBusinessHandler extends Handler {
	final AllianceBusinessActivity activity;
	AllianceBusinessHandler(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AllianceBusinessActivity.LOCATION_SUCCESS) {
			activity.locatingDialog.dismiss();
			// The same field holds the new dialog, so later code that dismisses locatingDialog
			// closes the loading dialog instead.
			activity.locatingDialog = null;
			activity.locatingDialog = new DialogBuildUtils(activity,DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
			activity.locatingDialog.show();
			activity.loadShopTypes();
		}
	}

}
