/*
 * Handles a tap on the like control: it stores a new progress dialog in the activity's dialog
 * field, shows it, then starts ActivityLikeTask with this listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

class ActiveDetailLikeClickListener implements View.OnClickListener {
	final ActiveDetailActivity2 activity;

	ActiveDetailLikeClickListener(ActiveDetailActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.dialog = new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在点赞").getDialog();
		activity.dialog.show();
		new ActivityLikeTask(this).execute();
	}
};
