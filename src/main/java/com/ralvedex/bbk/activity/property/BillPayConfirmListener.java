/*
 * Starts payment for the bill confirmed in BillItemClickListener's dialog: it stores that row as
 * BillActivity's selectedResult and then calls startPayment.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 账单支付操作
 */
class BillPayConfirmListener implements View.OnClickListener {

	final BillItemClickListener parent;

	private final int position;

	/**
	 * 
	 * @param parent
	 *            BillItemClickListener
	 * @param position
	 *            int
	 */
	BillPayConfirmListener(BillItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// selectedResult must be set before startPayment, and BillPayResultHandler reads it again
		// when the result arrives.
		parent.activity.selectedResult = parent.activity.bills.data.resultsList
				.get(position);
		parent.activity.startPayment();
	}

}
