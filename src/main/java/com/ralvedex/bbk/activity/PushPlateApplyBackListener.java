package com.ralvedex.bbk.activity;

import android.view.View;

class PushPlateApplyBackListener implements View.OnClickListener{
	/**
	 * Closes the key application form without submitting.
	 */
	final PushPlateApplyActivity activity;
	PushPlateApplyBackListener(PushPlateApplyActivity a){
		activity =a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
