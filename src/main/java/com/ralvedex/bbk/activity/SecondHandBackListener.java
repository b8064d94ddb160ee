/*
 * Back-button click handler that closes SecondHandActivity by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SecondHandBackListener implements View.OnClickListener {

	final SecondHandActivity activity;
	
	SecondHandBackListener(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
