/*
 * Dismisses the repair screen's picture dialog when the attached view is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

	final RepairsActivity activity;
	
	DismissDialogListener2(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pictureDialog.dismiss();
	}

}
