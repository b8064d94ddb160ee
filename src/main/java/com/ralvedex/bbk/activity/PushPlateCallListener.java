/*
 * Asks the key screen to show its call dialog for the current house's phone number, read from
 * AppContext on each click.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;

// 拨打电话监听
class PushPlateCallListener implements View.OnClickListener {
	final PushPlateActivity activity;
	PushPlateCallListener(PushPlateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppContext appContext = (AppContext) AppContext.getInstance();
		activity.showCallDialog(appContext.currentHouse.phone);

	}

}
