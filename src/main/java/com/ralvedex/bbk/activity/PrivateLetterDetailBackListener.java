/*
 * Closes the conversation detail screen when the back view is clicked, by finishing the activity
 * given at construction.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * 返回监听
 */
class PrivateLetterDetailBackListener implements View.OnClickListener {

	final PrivateLetter_DetailedActivity activity;
	
	PrivateLetterDetailBackListener(PrivateLetter_DetailedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();			
	}

}
