package com.ralvedex.bbk.activity.property;

import android.annotation.SuppressLint;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * 选择日期时间后点确定事件的监听
 */
class DatePickConfirmListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	DatePickConfirmListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		// The picked date is stored as yyyy-MM-dd text in selectedDate, which
		// PickUpTimeClickListener puts before the hour. The time picker opens next.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		activity.selectedDate = sd.format(new Date(activity.calendarView
				.getSelectedDate().getTime()));
		activity.showTimePicker();
	}

}
