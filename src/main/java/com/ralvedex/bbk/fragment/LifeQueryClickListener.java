/*
 * Opens LifeQueryActivity from BBKLifeFragment on click, using an explicit intent with no extras
 * and no result requested.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.LifeQueryActivity;

/**
 * 生活查询点击事件接口
 * 
 *
 */
class LifeQueryClickListener implements View.OnClickListener {
	final BBKLifeFragment fragment;

	LifeQueryClickListener(BBKLifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(),
				LifeQueryActivity.class));

	}
}
