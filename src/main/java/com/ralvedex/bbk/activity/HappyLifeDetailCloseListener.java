/*
 * Finishes the HappyLifeDetailActivity passed to the constructor whenever the view this listener
 * is attached to is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class HappyLifeDetailCloseListener implements View.OnClickListener {

	final HappyLifeDetailActivity activity;

	HappyLifeDetailCloseListener(HappyLifeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
