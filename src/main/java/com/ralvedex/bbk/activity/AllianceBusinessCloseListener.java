/*
 * Closes the business alliance screen: each click on the bound view calls finish on the
 * AllianceBusinessActivity it holds.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname AllianceBusinessCloseListener
 * @Description 业务中心主界面关闭
 * 
 */
class AllianceBusinessCloseListener implements View.OnClickListener {
	final AllianceBusinessActivity activity;
	AllianceBusinessCloseListener(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
