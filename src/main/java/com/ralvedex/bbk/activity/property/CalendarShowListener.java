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
		// Runs every time the dialog is shown, so the calendar sizes itself to the dialog.
		activity.calendarView.fixDialogDimens();
	}

}
