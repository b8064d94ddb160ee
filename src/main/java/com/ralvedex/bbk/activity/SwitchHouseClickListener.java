/*
 * Click handler on MyActivity that opens SwitchHouseActivity with a plain intent carrying no
 * extras whenever its view is tapped.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class SwitchHouseClickListener implements View.OnClickListener {
	final MyActivity activity;

	SwitchHouseClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SwitchHouseActivity.class));
	}
}
