/*
 * Shows the progress dialog and starts RateRepairTask, whose onResult dismisses the dialog again.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class RateRepairListener implements View.OnClickListener {

	final RepairsDetailActivity activity;
	
	RateRepairListener(RepairsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		new RateRepairTask(this).execute();
	}

}
