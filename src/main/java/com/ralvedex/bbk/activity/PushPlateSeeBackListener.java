/*
 * Closes the key list screen by finishing PushPlateSeeActivity when its back view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PushPlateSeeBackListener implements View.OnClickListener{
	final PushPlateSeeActivity activity;
	PushPlateSeeBackListener(PushPlateSeeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
