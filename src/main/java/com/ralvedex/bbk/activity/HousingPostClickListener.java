/*
 * Opens PostTransactionActivity on click without finishing the transactions screen, so going back
 * returns to the list.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class HousingPostClickListener implements View.OnClickListener {

	final HousingTransactionsActivity activity;

	HousingPostClickListener(HousingTransactionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PostTransactionActivity.class));
	}
}
