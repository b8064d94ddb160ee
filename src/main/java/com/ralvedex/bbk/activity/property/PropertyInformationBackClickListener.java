/*
 * Closes the PropertyInformationActivity it was built with whenever the attached back view is
 * clicked, ending that screen.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * 返回按钮,点击监听器
 * 
 */
class PropertyInformationBackClickListener implements View.OnClickListener {

	final PropertyInformationActivity propertyInformationActivity;

	PropertyInformationBackClickListener(PropertyInformationActivity propertyInformationActivity) {
		this.propertyInformationActivity = propertyInformationActivity;
	}

	@Override
	public void onClick(View v) {
		propertyInformationActivity.finish();
	}

}
