/*
 * Calls BBKMyFragment's showPhotoDialog on click, the same single step that
 * MyFragmentActionClickListener takes.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
 * 换头像点击事件接口
 * 
 *
 */
class MyFragmentReloadClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	MyFragmentReloadClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showPhotoDialog();
	}

}
