/*
 * Fetches the next page of bills into a separate cache field and appends it to the list already
 * shown, keeping the adapter pointed at the combined list.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname BillpushLoadMoreTask
 * @Description 加载更多
 * 
 */
class BillpushLoadMoreTask extends ZDevAsyncExecutor {
final BillpushActivity activity;
BillpushLoadMoreTask(BillpushActivity activity){
	this.activity=activity;
}
	@Override
	public void onResult(int code) {
		if (activity.billPushCache != null
				&& activity.billPushCache.header.state.equals("0000")
				&& activity.billPushCache.data.resultsList.size() > 0) {
			// The full set of bills stays in billPush's list, and the adapter is pointed at that
			// list again before the redraw.
			activity.billPush.data.resultsList
					.addAll(activity.billPushCache.data.resultsList);
			activity.adapter.pushes = activity.billPush.data.resultsList;
			activity.adapter.notifyDataSetChanged();
			// A short page of fewer than 20 bills is the last one; otherwise the list keeps
			// listening for more.
			if (activity.billPushCache.data.resultsList.size() < 20) {
				activity.billList.finishedLoad("已显示全部");
			} else {
				activity.billList.continueListener();
			}
		} else {
			activity.billList.finishedLoad("已显示全部");
		}
	}
	@Override
	public int doWork() {
		try {
			AppContext context=(AppContext) AppContext.getInstance();
			BbkApi api=new BbkApi();
			// pageNumber is pre-incremented, so after page 1 this requests page 2 and the counter
			// stays at 2 for the next call.
			activity.billPushCache=api.getPaymentList(activity.pageSize, ++activity.pageNumber, context.loginUser.regUserName, context.currentHouse.buildingName, context.currentHouse.numberName);
		} catch (NetConnectErrorException e) {
			// Clearing the cache makes onResult close paging instead of appending the previous
			// page again.
			activity.billPushCache = null;
			e.handleException();
		}
		return 0;
	}

}
