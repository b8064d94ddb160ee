/*
 * Closes the bill browsing screen by finishing the held BillpushActivity whenever the bound view
 * is clicked.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname BillpushCloseListener
 * @Description 浏览物业账单界面主界面关闭
 * 
 */
class BillpushCloseListener implements View.OnClickListener{
	final BillpushActivity activity;
	BillpushCloseListener(BillpushActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
