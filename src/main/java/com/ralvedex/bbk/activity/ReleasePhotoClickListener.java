/*
 * Click handler that asks SecondaryReleaseActivity to show its photo dialog, which
 * ReleaseDialogDismissListener closes.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ReleasePhotoClickListener implements View.OnClickListener {
	
	final SecondaryReleaseActivity activity;
	
	ReleasePhotoClickListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
	}

}
