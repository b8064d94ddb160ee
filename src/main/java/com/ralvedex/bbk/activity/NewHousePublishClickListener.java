/*
 * Publishing is allowed only when defaultTypeId is "0", which opens ErshoufabuActivity. Any other
 * value, null included, shows a toast asking the user to contact property management.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

class NewHousePublishClickListener implements View.OnClickListener {
	final NewHouseActivity activity;

	NewHousePublishClickListener(NewHouseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ("0".equals(activity.defaultTypeId)) {
			Intent intent = new Intent(activity,
					ErshoufabuActivity.class);
			activity.startActivity(intent);
		} else {
			NewDataToast.makeText(activity, "请联系物业发布!")
					.show();
		}
	}
};
