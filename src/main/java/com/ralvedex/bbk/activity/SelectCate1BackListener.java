/*
 * Back-button click handler that closes SelectCateActivity1 by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SelectCate1BackListener implements View.OnClickListener {

	
	final SelectCateActivity1 activity;
	
	SelectCate1BackListener(SelectCateActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
