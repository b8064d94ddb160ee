/*
 * Click handler on the settings screen that opens SuggestionActivity from the property package, on
 * top of SettingActivity.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.SuggestionActivity;

class SettingSuggestionListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingSuggestionListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SuggestionActivity.class));
	}

}
