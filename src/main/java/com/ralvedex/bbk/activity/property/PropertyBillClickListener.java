/*
 * Opens BillActivity from the PropertyActivity it holds whenever the attached view is clicked,
 * passing no extras with the intent.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;

/**
 * 物业费查询功能事件点击监听器
 * 
 * 
 */
class PropertyBillClickListener implements View.OnClickListener {

	final PropertyActivity propertyActivity;

	PropertyBillClickListener(PropertyActivity propertyActivity) {
		this.propertyActivity = propertyActivity;
	}

	@Override
	public void onClick(View v) {
		propertyActivity.startActivity(new Intent(propertyActivity, BillActivity.class));
	}

}
