package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 确认选择时间后更新取件时间显示
 */
class PickUpTimeClickListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	PickUpTimeClickListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedDate holds the date text set by DatePickConfirmListener, so the label reads date,
		// a space, then selectedHour.
		activity.timeView.setText(new StringBuilder(String.valueOf(activity.selectedDate))
				.append(" ").append(activity.selectedHour).toString());
	}

}
