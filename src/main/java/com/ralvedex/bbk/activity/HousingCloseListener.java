/*
 * Finishes the HousingTransactionsActivity given to the constructor whenever the view this
 * listener is set on is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class HousingCloseListener implements View.OnClickListener {

	final HousingTransactionsActivity activity;

	HousingCloseListener(HousingTransactionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
