/*
 * Finishes the FangXingActivity passed to the constructor whenever the view this listener is set
 * on is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final FangXingActivity activity;

	CloseClickListener(FangXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
