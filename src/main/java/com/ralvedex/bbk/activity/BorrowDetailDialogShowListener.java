package com.ralvedex.bbk.activity;

import android.content.DialogInterface;

/**
 * Lets the calendar picker size itself to the dialog every time the dialog is shown, not only the
 * first time.
 */
class BorrowDetailDialogShowListener implements DialogInterface.OnShowListener {
	final BorrowDetailActivity activity;

	BorrowDetailDialogShowListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.calendarPicker.fixDialogDimens();
	}

}
