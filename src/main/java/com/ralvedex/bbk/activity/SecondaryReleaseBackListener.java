/*
 * Back-button click handler that closes SecondaryReleaseActivity by calling finish on it.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class SecondaryReleaseBackListener implements View.OnClickListener {

	final SecondaryReleaseActivity activity;
	
	SecondaryReleaseBackListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
