/*
 * Finishes InformActivity on any click of the attached view.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

class InformBackClickListener implements View.OnClickListener {
	final InformActivity activity;

	InformBackClickListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
