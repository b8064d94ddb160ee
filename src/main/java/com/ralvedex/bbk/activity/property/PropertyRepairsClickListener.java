/*
 * Starts RepairsActivity from the PropertyActivity it was created with whenever the attached view
 * is clicked. The intent carries no extras.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.RepairsActivity;

/**
 * 报修功能事件点击监听器
 * 
 * 
 */
class PropertyRepairsClickListener implements View.OnClickListener {

	final PropertyActivity propertyActivity;

	PropertyRepairsClickListener(PropertyActivity propertyActivity) {
		this.propertyActivity = propertyActivity;
	}

	@Override
	public void onClick(View v) {
		propertyActivity.startActivity(new Intent(propertyActivity, RepairsActivity.class));
	}

}
