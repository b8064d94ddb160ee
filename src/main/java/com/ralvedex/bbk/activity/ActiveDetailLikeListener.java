/*
 * Click handler that shows a progress dialog with "正在点赞", stores it in the activity's dialog field
 * and then starts a PraiseTask built from this listener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

class ActiveDetailLikeListener implements View.OnClickListener {
	final ActiveDetailActivity activity;

	ActiveDetailLikeListener(ActiveDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog = new DialogBuildUtils(activity,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在点赞").getDialog();
		activity.dialog.show();

		new PraiseTask(this).execute();
	}

}
