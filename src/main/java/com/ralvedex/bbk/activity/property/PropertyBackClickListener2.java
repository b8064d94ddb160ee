/*
 * Closes the PropertyActivity2 it was built with whenever the attached view is clicked, ending
 * that screen.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * 物业信息点击返回事件监听器
 * 
 */
class PropertyBackClickListener2 implements View.OnClickListener {

	final PropertyActivity2 propertyActivity2;

	PropertyBackClickListener2(PropertyActivity2 propertyActivity2) {
		this.propertyActivity2 = propertyActivity2;
	}

	@Override
	public void onClick(View v) {
		propertyActivity2.finish();
	}

}
