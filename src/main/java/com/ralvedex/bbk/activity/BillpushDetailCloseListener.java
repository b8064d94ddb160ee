/*
 * Closes the bill detail screen: each click on the bound view finishes the BillpushDetailActivity
 * held here.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

/**
 * @Classname BillpushDetailCloseListener
 * @Description 物业账单详情界面关闭
 * 
 */
class BillpushDetailCloseListener implements View.OnClickListener{
	final BillpushDetailActivity activity;
	BillpushDetailCloseListener(BillpushDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
