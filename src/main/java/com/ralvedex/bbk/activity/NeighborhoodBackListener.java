/*
 * Closes the neighborhood screen by finishing its activity when the back control is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class NeighborhoodBackListener implements View.OnClickListener {

	final NeighborhoodActivity activity;

	NeighborhoodBackListener(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

};
