/*
 * Opens SwitchHouseActivity from BBKMyFragment on click, using an explicit intent with no extras
 * and no result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SwitchHouseActivity;

/**
 * 切换房子点击事件接口
 * 
 * 
 */
class SwitchHouseClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	SwitchHouseClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				SwitchHouseActivity.class));
	}
}
