/*
 * Opens the new repair form and closes this list, so going back from the form does not return
 * here.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OpenNewRepairListener implements View.OnClickListener {

	final RepairsListActivity activity;
	
	OpenNewRepairListener(RepairsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RepairsActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
