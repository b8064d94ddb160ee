/*
 * Closes the PoliceWorkActivity it was created with whenever the attached view is clicked, ending
 * that screen.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * 返回点击事件监听器
 * 
 */
class PoliceWorkBackClickListener implements View.OnClickListener {

	final PoliceWorkActivity policeWorkActivity;

	PoliceWorkBackClickListener(PoliceWorkActivity policeWorkActivity) {
		this.policeWorkActivity = policeWorkActivity;
	}

	@Override
	public void onClick(View v) {
		policeWorkActivity.finish();
	}

}
