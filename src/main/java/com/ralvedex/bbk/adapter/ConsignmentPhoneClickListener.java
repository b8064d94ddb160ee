/*
 * Holds the consignment record bound to one row and, when clicked, asks the owning
 * ConsignmentAdapter to show its call confirmation for the depositor's phone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.ConsignmentApp;

class ConsignmentPhoneClickListener implements View.OnClickListener {

	final ConsignmentAdapter owner;
	private final ConsignmentApp consignment;

	ConsignmentPhoneClickListener(ConsignmentAdapter owner, ConsignmentApp consignment) {
		this.owner = owner;
		this.consignment = consignment;
	}

	@Override
	public void onClick(View v) {
		owner.showCallDialog(consignment.getDepositPersonPhone());
	}

}
