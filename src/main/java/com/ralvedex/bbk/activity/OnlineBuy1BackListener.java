/*
 * Finishes OnlineBuyActivity1 when its back icon is tapped.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class OnlineBuy1BackListener implements View.OnClickListener {

	final OnlineBuyActivity1 activity;

	OnlineBuy1BackListener(OnlineBuyActivity1 activity) {
		this.activity = activity;
	}

	// 点击“返回”图标键返回上一层
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
