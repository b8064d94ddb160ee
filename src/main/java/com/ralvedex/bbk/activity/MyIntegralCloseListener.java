/*
 * Click handler that finishes the owning MyIntegralActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyIntegralCloseListener implements View.OnClickListener {
	final MyIntegralActivity activity;

	MyIntegralCloseListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
