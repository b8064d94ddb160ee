/*
 * Opens the pickup date picker on AddEMSActivity when the attached view is clicked, by calling the
 * activity's showDatePicker.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 打开日期选择事件监听
 */
class AddEMSActionListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	AddEMSActionListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}

}
