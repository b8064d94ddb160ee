/*
 * Opens MyInforActivity from the settings fragment for a result with request code 10000, the same
 * code that BBKMyFragment's listener uses.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MyInforActivity;

/**
 * 进入'我的资料'界面
 * 
 * 
 */
class SettingsMyInforClickListener implements View.OnClickListener {
	
	final BBKSettringFragment fragment;

	SettingsMyInforClickListener(BBKSettringFragment fragment){
		this.fragment = fragment;
	}
	 
	@Override
	public void onClick(View view) {
		fragment.startActivityForResult(new Intent(
				fragment.getActivity(), MyInforActivity.class), 10000);
	}
}
