/*
 * Opens InformActivity from PropertyActivity2 on a click, passing an isCommittee extra of "0" so
 * that the notice screen loads that kind of notice.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;

/**
 * 物业通知功能事件点击监听器
 * 
 */
class PropertyInformClickListener2 implements View.OnClickListener {

	final PropertyActivity2 propertyActivity2;

	PropertyInformClickListener2(PropertyActivity2 propertyActivity2) {
		this.propertyActivity2 = propertyActivity2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(propertyActivity2, InformActivity.class);
		intent.putExtra("isCommittee", "0");// 0代表物业通知，1代表业委会通知
		propertyActivity2.startActivity(intent);
	}

}
