/*
 * Click handler that finishes the owning MyHouseActivity whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class MyHouseCloseListener implements View.OnClickListener {
	final MyHouseActivity activity;

	MyHouseCloseListener(MyHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
