/*
 * Closes the private letter list screen when its back view is clicked, by finishing the activity
 * given at construction.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 返回监听
 */
class PrivateLetterBackListener implements View.OnClickListener {

	final PrivateLetterActivity activity;
	
	PrivateLetterBackListener(PrivateLetterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();			
	}

}
