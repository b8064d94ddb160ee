/*
 * Writes the chosen date, hour and minute into the time field as the date, a space, the hour, a
 * colon and the minute.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname BorrowDetailTimeConfirmListener
 * @Description 时间确认监听器
 * 
 */
class BorrowDetailTimeConfirmListener implements View.OnClickListener{
   final BorrowDetailActivity activity;
   BorrowDetailTimeConfirmListener(BorrowDetailActivity activity){
	   this.activity=activity;
   }
	@Override
	public void onClick(View v) {
		// With hour "09" and minute "05", the field shows the selected date followed by " 09:05".
		activity.timeEdit.setText(activity.selectedDate + " " + activity.hour
				+ ":" + activity.minute);
	}

}
