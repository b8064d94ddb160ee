/*
 * Closes the AllSoldActivity it holds by calling finish on each click of the view it is attached
 * to.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname AllSoldCloseListener
 * @Description 关闭监听器
 * 
 */
class AllSoldCloseListener implements View.OnClickListener{
	final AllSoldActivity activity;
	AllSoldCloseListener(AllSoldActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
