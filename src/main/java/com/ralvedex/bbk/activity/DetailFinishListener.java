/*
 * Closes the repair detail screen when the attached view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {

	final RepairsDetailActivity activity;
	
	DetailFinishListener(RepairsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
