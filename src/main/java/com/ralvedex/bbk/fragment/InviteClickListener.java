/*
 * Opens InviteActivity from BBKMyFragment on click, using an explicit intent with no extras and no
 * result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.InviteActivity;

/**
 * 我的模块邀请事件接口
 * 
 *
 */
class InviteClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	InviteClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				InviteActivity.class));
	}
}
