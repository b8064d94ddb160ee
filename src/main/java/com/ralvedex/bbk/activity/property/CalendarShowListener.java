package com.ralvedex.bbk.activity.property;

import android.content.DialogInterface;

/**
 * <p>
 * 日历对话框显示事件的监听
 */
class CalendarShowListener implements DialogInterface.OnShowListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	CalendarShowListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Refreshes the calendar view every time its dialog is shown.
		activity.calendarView.refresh();
	}

}
