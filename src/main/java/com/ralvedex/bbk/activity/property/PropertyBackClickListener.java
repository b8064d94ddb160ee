/*
 * Closes the PropertyActivity it was built with whenever the attached view is clicked, ending that
 * screen.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * 物业信息点击返回事件监听器
 * 
 */
class PropertyBackClickListener implements View.OnClickListener {

	final PropertyActivity propertyActivity;

	PropertyBackClickListener(PropertyActivity propertyActivity) {
		this.propertyActivity = propertyActivity;
	}

	@Override
	public void onClick(View v) {
		propertyActivity.finish();
	}

}
