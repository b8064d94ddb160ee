/*
 * Each click on the bound view asks BorrowDetailActivity to show its date picker, as
 * BorrowDetailPickerOpenListener also does.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname BorrowDetailPickerShowListener
 * @Description 打开日历
 * 
 */
class BorrowDetailPickerShowListener implements View.OnClickListener{
final BorrowDetailActivity activity;
BorrowDetailPickerShowListener(BorrowDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}
