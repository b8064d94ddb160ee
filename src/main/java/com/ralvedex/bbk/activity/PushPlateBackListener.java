/*
 * Finishes the key screen when its back view is clicked, returning to the previous screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

//返回监听
class PushPlateBackListener implements View.OnClickListener{
	final PushPlateActivity activity;
	PushPlateBackListener(PushPlateActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
