/*
 * Finishes the held ActiveDetailActivity on every click, so the bound view closes that screen.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname ActiveDetailCloseListener
 * @Description 关闭界面
 * 
 */
class ActiveDetailCloseListener implements View.OnClickListener{
	final ActiveDetailActivity activity;
	ActiveDetailCloseListener(ActiveDetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
