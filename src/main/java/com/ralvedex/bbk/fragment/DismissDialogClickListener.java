/*
 * Closes BBKMyFragment's pickDialog on click; the fragment must have created that dialog before
 * any click arrives.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
 * 我的模块关闭弹出窗
 * 
 *
 */
class DismissDialogClickListener implements View.OnClickListener {
	final BBKMyFragment fragment;

	DismissDialogClickListener(BBKMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.pickDialog.dismiss();
	}
}
