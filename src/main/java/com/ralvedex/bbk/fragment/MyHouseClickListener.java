/*
 * Opens MyHouseActivity from BBKMyFragment on click, using an explicit intent with no extras and
 * no result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MyHouseActivity;

/**
 * 我的房子点击事件接口
 * 
 *
 */
class MyHouseClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	MyHouseClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				MyHouseActivity.class));
	}
}
