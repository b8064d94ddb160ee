/*
 * Opens FangXingActivity from BBKMyFragment on click, using an explicit intent with no extras and
 * no result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.FangXingActivity;

/**
 * FangXing页面点击事件接口
 * 
 *
 */
class FangXingClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	FangXingClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				FangXingActivity.class));
	}
}
