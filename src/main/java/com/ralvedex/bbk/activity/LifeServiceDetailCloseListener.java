/*
 * Click handler that finishes the owning LifeSeviceDetailActivity, which closes that screen
 * whenever the view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class LifeServiceDetailCloseListener implements View.OnClickListener {
	final LifeSeviceDetailActivity activity;

	LifeServiceDetailCloseListener(LifeSeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
