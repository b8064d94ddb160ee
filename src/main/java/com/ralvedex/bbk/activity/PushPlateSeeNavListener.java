/*
 * Opens the key list screen from the key screen on click, by starting PushPlateSeeActivity with an
 * explicit intent.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

//钥匙框监听
class PushPlateSeeNavListener implements View.OnClickListener{
	final PushPlateActivity activity;
	PushPlateSeeNavListener(PushPlateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,PushPlateSeeActivity.class);
		activity.startActivity(intent);
	}

}
