/*
 * Click handler on MyActivity that starts OrderListActivity with a plain intent and no extras
 * whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class MyOrderListClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyOrderListClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, OrderListActivity.class));
	}
}
