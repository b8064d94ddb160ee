/*
 * On tap, offers to call the phone number of the app-wide current house through the neighborhood
 * activity's call dialog.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class NeighborhoodCallListener implements View.OnClickListener {
	final NeighborhoodActivity activity;

	NeighborhoodCallListener(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AppContext appContext = (AppContext) AppContext.getInstance();
		activity.showCallDialog(appContext.currentHouse.phone);
	}
};
