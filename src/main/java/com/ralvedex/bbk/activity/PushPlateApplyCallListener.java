/*
 * Shows the screen's call dialog for the phone number of the current house held in AppContext,
 * read at click time.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class PushPlateApplyCallListener implements View.OnClickListener{
	final PushPlateApplyActivity activity;
	PushPlateApplyCallListener(PushPlateApplyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppContext appContext= (AppContext) AppContext.getInstance();
		activity.showCallDialog(appContext.currentHouse.phone);
	}

}
