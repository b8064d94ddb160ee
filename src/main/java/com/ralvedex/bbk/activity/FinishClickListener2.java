/*
 * Closes the RepairsActivity screen when the attached view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final RepairsActivity activity;
	
	FinishClickListener2(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
