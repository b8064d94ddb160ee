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
		// Dials the phone number stored in the app context's cell info.
		activity.callPhone(context.currentHouse.phone);
	}

}
