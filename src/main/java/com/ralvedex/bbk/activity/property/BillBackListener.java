/*
 * Closes BillActivity when the attached back view is clicked, by calling finish on the activity
 * passed to the constructor.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 返回事件监听
 */
class BillBackListener implements View.OnClickListener {

	/**
	 * BillActivity
	 */
	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillBackListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
