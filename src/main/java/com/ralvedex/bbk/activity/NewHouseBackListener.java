/*
 * Finishes the new-house screen when its back control is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class NewHouseBackListener implements View.OnClickListener {
	final NewHouseActivity activity;

	NewHouseBackListener(NewHouseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

};
