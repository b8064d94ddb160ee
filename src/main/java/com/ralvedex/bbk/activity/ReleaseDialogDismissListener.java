/*
 * Click handler that dismisses the photoDialog of the SecondaryReleaseActivity that owns it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ReleaseDialogDismissListener implements View.OnClickListener {  
	
	final SecondaryReleaseActivity activity;
	
	ReleaseDialogDismissListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
	}
}
