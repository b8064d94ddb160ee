/*
 * Finishes the HistoryEmsActivity given to the constructor whenever the view this listener is set
 * on is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class HistoryEmsCloseListener implements View.OnClickListener {

	final HistoryEmsActivity activity;

	HistoryEmsCloseListener(HistoryEmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
