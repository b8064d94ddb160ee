/*
 * Starts RepairsActivity from the PropertyActivity2 it was created with whenever the attached view
 * is clicked. It builds a plain intent with no extras.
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
class PropertyRepairsClickListener2 implements View.OnClickListener {

	final PropertyActivity2 propertyActivity2;

	PropertyRepairsClickListener2(PropertyActivity2 propertyActivity2) {
		this.propertyActivity2 = propertyActivity2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(propertyActivity2, RepairsActivity.class);
		propertyActivity2.startActivity(intent);
	}

}
