/*
 * Opens SecondaryReleaseActivity only when activity.typeId equals the string "1". For any other
 * value, including null, it shows a toast instead.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

class SecondHandReleaseClickListener implements View.OnClickListener {
	
	final SecondHandActivity activity;
	
	SecondHandReleaseClickListener(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if("1".equals(activity.typeId)) {
			activity.startActivity(new Intent(activity, SecondaryReleaseActivity.class));
		}else{
			NewDataToast.makeText(activity, "请联系物业发布!").show();
		}
	}

}
