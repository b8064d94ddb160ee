/*
 * Closes BillDetialActivity when the attached back view is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 返回处理按钮事件
 */
class BillDetailBackListener implements View.OnClickListener {

	final BillDetialActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillDetialActivity
	 */
	BillDetailBackListener(BillDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
