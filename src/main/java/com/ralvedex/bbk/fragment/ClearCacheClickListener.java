/*
 * Starts cache clearing from the settings screen. It shows a progress dialog and hands it to
 * ClearCacheTask, which dismisses it when the work finishes.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

/**
 * 清除缓存点击监听
 * 
 *
 */
class ClearCacheClickListener implements View.OnClickListener {

	final BBKSettringFragment fragment;

	ClearCacheClickListener(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Dialog loadDialog = new DialogBuildUtils(fragment.getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在清理")
				.getDialog();
		loadDialog.show();

		// The task receives this listener rather than the fragment and reaches the fragment
		// through its fragment field.
		new ClearCacheTask(this, loadDialog).execute();
	}
}
