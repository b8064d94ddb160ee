/*
 * On click, BBKMyFragment starts EMSActivity with a plain explicit intent that carries no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.EMSActivity;

/**
 * 我的模块Ems点击事件接口
 * 
 *
 */
class EmsClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	EmsClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				EMSActivity.class));
	}
}
