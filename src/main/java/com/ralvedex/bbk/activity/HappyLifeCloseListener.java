/*
 * Finishes the HappyLifeActivtiy given to the constructor whenever the view this listener is set
 * on is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class HappyLifeCloseListener implements View.OnClickListener {

	final HappyLifeActivtiy activity;

	HappyLifeCloseListener(HappyLifeActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
