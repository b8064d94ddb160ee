/*
 * On confirm, stores the calendar picker's chosen day as text, then moves on to the hour picker.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class BorrowDetailDateConfirmListener implements View.OnClickListener {
	final BorrowDetailActivity activity;

	BorrowDetailDateConfirmListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The pattern keeps year, month and day only, so any time part is dropped before
		// showTimePicker runs.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		activity.selectedDate = sdf.format(new Date(
				activity.calendarPicker.getSelectedDate().getTime()));

		activity.showTimePicker();
	}

}
