package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class CallPhoneListener implements View.OnClickListener {

	final RepairsActivity activity;
	
	CallPhoneListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppContext context = (AppContext) AppContext.getInstance();
		// Offers to dial the phone number of the current house's cell.
		activity.showCallDialog(context.currentHouse.phone);
	}

}
