/*
 * Finishes the FavouredPolicyActivity given to the constructor whenever the view this listener is
 * attached to is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class FavouredPolicyCloseListener implements View.OnClickListener {

	final FavouredPolicyActivity activity;

	FavouredPolicyCloseListener(FavouredPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
