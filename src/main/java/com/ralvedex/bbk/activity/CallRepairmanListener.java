/*
 * Dials the repairman's mobile number from the loaded repair detail when tapped, and does nothing
 * if that number is empty.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.util.ZDevStringUtils;

class CallRepairmanListener implements View.OnClickListener {

	final RepairsDetailActivity activity;
	
	CallRepairmanListener(RepairsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.mobileNo)) {
			activity.callPhone(activity.repairDetail.data.mobileNo);
		}
	}

}
