/*
 * Asks the user to confirm logout in a two-button dialog. The confirm button runs
 * LogoutClickListener, while the cancel button is given a null listener.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.lanrilor.util.DialogBuildUtils;

/**
 * 注销确认点击事件接口
 * 
 *
 */
class LogoutConfirmClickListener implements View.OnClickListener {
	final BBKSettringFragment fragment;

	LogoutConfirmClickListener(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		new DialogBuildUtils(fragment.getActivity(),
				DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("提示:").setMessage("是否注销?")
				.setYesButton("注销", new LogoutClickListener(this))
				.setNoButton("取消", null).getDialog().show();
	}
}
