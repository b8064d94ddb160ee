/*
 * Opens MyInforActivity from BBKMyFragment for a result with request code 10000. The fragment's
 * onActivityResult receives that code when the screen closes.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MyInforActivity;

/**
 * 我的资料点击事件接口
 * 
 *
 */
class MyInforClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	MyInforClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivityForResult(new Intent(fragment.getActivity(),
				MyInforActivity.class), 10000);
	}
}
