/*
 * Opens AddPrivateLetterActivity1 on tap, passing the activity's phone under "mobile", its
 * photoUrl under "photoUrlFull", and its cell, building and number names under keys of the same
 * names.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class OnlineBuy1ContactClickListener implements View.OnClickListener {

	final OnlineBuyActivity1 activity;

	OnlineBuy1ContactClickListener(OnlineBuyActivity1 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity,
				AddPrivateLetterActivity1.class);
		intent.putExtra("mobile", activity.phone);
		intent.putExtra("photoUrlFull", activity.photoUrl);
		intent.putExtra("cellName", activity.cellName);
		intent.putExtra("buildingName", activity.buildingName);
		intent.putExtra("numberName", activity.numberName);
		activity.startActivity(intent);
	}
};
