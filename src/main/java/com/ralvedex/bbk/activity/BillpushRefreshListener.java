/*
 * Answers a pull-to-refresh gesture on the bill screen by starting a BillpushRefreshTask, which
 * reaches the activity through this listener.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;

/**
 * @Classname BillpushRefreshListener
 * @Description 浏览物业账单刷新监听
 * 
 */
class BillpushRefreshListener implements PullRefreshView.OnPullRefreshListener{
	final BillpushActivity activity;
	BillpushRefreshListener(BillpushActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh() {
		new BillpushRefreshTask(this).execute();
	}
	
}
