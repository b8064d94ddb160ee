/*
 * Click handler that finishes the owning MapActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MapCloseListener implements View.OnClickListener {
	final MapActivity activity;

	MapCloseListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
