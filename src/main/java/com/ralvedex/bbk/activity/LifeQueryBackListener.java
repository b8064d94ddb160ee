/*
 * Handles a click by finishing the LifeQueryActivity it was built with, closing that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class LifeQueryBackListener implements View.OnClickListener {

	final LifeQueryActivity activity;

	LifeQueryBackListener(LifeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		this.activity.finish();
	}
}
