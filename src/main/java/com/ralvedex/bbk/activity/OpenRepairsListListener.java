/*
 * Opens the list of the user's repair orders on top of this screen, which stays open underneath.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OpenRepairsListListener implements View.OnClickListener {
	final RepairsActivity activity;
	
	OpenRepairsListListener(RepairsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RepairsListActivity.class);
		activity.startActivity(intent);
	}

}
