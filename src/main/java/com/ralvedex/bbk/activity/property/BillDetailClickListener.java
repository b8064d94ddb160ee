/*
 * Sends any click on the attached view to BillDetialActivity.startPayment, without reading the
 * view.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

class BillDetailClickListener implements View.OnClickListener {
	final BillDetialActivity activity;

	BillDetailClickListener(BillDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPayment();
	}
}
