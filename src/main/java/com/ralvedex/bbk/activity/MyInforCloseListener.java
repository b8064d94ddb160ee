/*
 * Click handler that finishes the owning MyInforActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyInforCloseListener implements View.OnClickListener {
	final MyInforActivity activity;

	MyInforCloseListener(MyInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
