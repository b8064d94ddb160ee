/*
 * Closes the PoliceActivity it was built with whenever the attached view is clicked.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * 报警服务点击返回事件监听器
 * 
 */
class PoliceBackClickListener implements View.OnClickListener {

	final PoliceActivity policeActivity;

	PoliceBackClickListener(PoliceActivity policeActivity) {
		this.policeActivity = policeActivity;
	}

	@Override
	public void onClick(View v) {
		policeActivity.finish();
	}

}
