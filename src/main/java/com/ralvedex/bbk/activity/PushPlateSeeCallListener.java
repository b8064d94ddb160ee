/*
 * Shows the key list screen's call dialog for the current house phone number, taken from
 * AppContext each time it is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class PushPlateSeeCallListener implements View.OnClickListener{
	final PushPlateSeeActivity activity;
	PushPlateSeeCallListener(PushPlateSeeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppContext appContext= (AppContext) AppContext.getInstance();
		activity.showCallDialog(appContext.currentHouse.phone);
	}

}
