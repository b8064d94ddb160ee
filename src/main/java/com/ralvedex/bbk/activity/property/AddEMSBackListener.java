/*
 * Closes AddEMSActivity when the attached back view is clicked, by calling finish on the activity
 * given at construction.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 返回按钮点击事件监听
 */
class AddEMSBackListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	AddEMSBackListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
