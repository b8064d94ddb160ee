/*
 * Fetches the next page of the user's repair orders for the current house and appends it to the
 * list. doWork stores the reply in secondRepairList, using the pageIndex that LoadMoreListener has
 * already advanced, and onResult reads it.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class LoadMoreRepairsTask extends ZDevAsyncExecutor {

	final LoadMoreListener owner;
	
	LoadMoreRepairsTask(LoadMoreListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(int code) {
		// A page counts as full at 20 rows: 20 rows call continueListener, while 7 rows end
		// loading. A failed, non-"0000" or empty reply also ends loading.
		if (owner.activity.secondRepairList != null && owner.activity.secondRepairList.header.state.equals("0000") && owner.activity.secondRepairList.data.resultsList.size() > 0) {
			owner.activity.adapter.resultsList.addAll(owner.activity.secondRepairList.data.resultsList);
			owner.activity.adapter.notifyDataSetChanged();
			//不足一页
			if (owner.activity.secondRepairList.data.resultsList.size() < 20) {
				owner.activity.listView.finishedLoad("已显示全部");
			} else {
				owner.activity.listView.continueListener();
			}
		}
		else {
			owner.activity.listView.finishedLoad("已显示全部");
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			owner.activity.secondRepairList = api.getRepairList(owner.activity.pageSize, owner.activity.pageIndex, context.loginUser.regUserId, context.currentHouse.cellId);
		} catch (NetConnectErrorException e) {
			// Clearing the field makes onResult take the end-of-list branch instead of adding an
			// earlier page again.
			owner.activity.secondRepairList = null;
			e.handleException();
		}
		return 0;
	}

}
