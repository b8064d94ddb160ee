package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.app.AppContext;

class MyIntegralClickListener implements View.OnClickListener {
	final MyActivity activity;

	MyIntegralClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This requires loginTotal to have been set by LoginTotalResponseListener, so a tap before
		// a good reply does nothing; 120 is passed as "120".
		if (activity.loginTotal == null) {
			return;
		}
		Intent intent = new Intent(activity, MyIntegralActivity.class);
		intent.putExtra("integral", activity.loginTotal.data.integral + "");
		activity.startActivity(intent);
		AppContext appContext = (AppContext) AppContext.getInstance();
		// The same value is copied into the shared login user.
		appContext.loginUser.integral = activity.loginTotal.data.integral;
	}
}
