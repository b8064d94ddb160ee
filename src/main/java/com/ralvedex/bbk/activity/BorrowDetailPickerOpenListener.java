/*
 * Opens the date picker of BorrowDetailActivity on each click; BorrowDetailPickerShowListener
 * makes the same call.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname BorrowDetailPickerOpenListener
 * @Description 触发日期弹出框
 * 
 */
class BorrowDetailPickerOpenListener implements View.OnClickListener{
	final BorrowDetailActivity activity;
	BorrowDetailPickerOpenListener(BorrowDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}

}
