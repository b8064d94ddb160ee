/*
 * Opens BillActivity from the PropertyActivity2 it holds whenever the attached view is clicked.
 * The intent is built separately and carries no extras.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;

/**
 * 物业费查询功能事件点击监听器
 * 
 * 
 */
class PropertyBillClickListener2 implements View.OnClickListener {

	final PropertyActivity2 propertyActivity2;

	PropertyBillClickListener2(PropertyActivity2 propertyActivity2) {
		this.propertyActivity2 = propertyActivity2;
	}

	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(propertyActivity2, BillActivity.class);
		 propertyActivity2.startActivity(intent);
	}

}
