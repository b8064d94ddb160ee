/*
 * Opens MyWinningActivity from OnlineBuyActivity when the bound view is tapped; no extras are
 * passed.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OnlineBuyWinningClickListener implements View.OnClickListener {
	final OnlineBuyActivity activity;

	OnlineBuyWinningClickListener(OnlineBuyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MyWinningActivity.class);
		activity.startActivity(intent);
	}
};
