/*
 * Opens the key application screen from the key screen on click, by starting
 * PushPlateApplyActivity with an explicit intent.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

//钥匙申请监听
class PushPlateApplyNavListener implements View.OnClickListener {
	final PushPlateActivity activity;
	PushPlateApplyNavListener(PushPlateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,PushPlateApplyActivity.class);
		activity.startActivity(intent);
	}

}
