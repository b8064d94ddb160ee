/*
 * Closes the key application screen by finishing its activity when the back view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PushPlateApplyBackListener implements View.OnClickListener{
	final PushPlateApplyActivity activity;
	PushPlateApplyBackListener(PushPlateApplyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
