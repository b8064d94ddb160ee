/*
 * Back-button click handler that closes SelectCateActivity by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SelectCateBackListener implements View.OnClickListener {

	final SelectCateActivity activity;
	
	SelectCateBackListener(SelectCateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
