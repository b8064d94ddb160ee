/*
 * Reloads the first page of repair orders on pull to refresh. doWork stores the reply in
 * repairList and returns -1 on a network error or 0 otherwise. onResult either builds the adapter
 * or swaps its list for the new page.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.RepairListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class RefreshRepairsTask extends ZDevAsyncExecutor {

	final RefreshListener owner;
	
	RefreshRepairsTask(RefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(int resultCode) {
		// A network error only shows a failure toast and leaves the list as it was.
		if (resultCode != 0) {
			NewDataToast.makeText(owner.activity, "刷新失败").show();
			return;
		}
		if (owner.activity.repairList != null && owner.activity.repairList.header.state.equals("0000") && owner.activity.repairList.data.resultsList.size() > 0) {
			NewDataToast.makeText(owner.activity, "刷新成功").show();
			if (owner.activity.adapter == null) {
				owner.activity.adapter = new RepairListAdapter(owner.activity, owner.activity.repairList.data.resultsList);
				owner.activity.listView.setAdapter(owner.activity.adapter);
				//隐藏下拉加载更多控件
				if (owner.activity.repairList.data.resultsList.size() < 20) {
					owner.activity.listView.finishedLoad("已显示全部");
				}
			}
			else {
				// Replacing the adapter's list drops any pages added by LoadMoreRepairsTask; with
				// fewer than 20 rows, loading more is ended again.
				owner.activity.adapter.resultsList = owner.activity.repairList.data.resultsList;
				owner.activity.adapter.notifyDataSetChanged();
				// paging starts again after page 1
				owner.activity.pageIndex = 1;
				owner.activity.listView.finishedOpen();
				if (owner.activity.repairList.data.resultsList.size() < 20) {
					owner.activity.listView.finishedLoad("已显示全部");
				}
			}
		} else if (owner.activity.repairList != null) {
			// Any other reply, including a "0000" one with no rows, shows the server's message.
			NewDataToast.makeText(owner.activity, owner.activity.repairList.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			// Always requests page 1; onResult sets pageIndex back to 1 when it replaces the list.
			owner.activity.repairList = api.getRepairList(owner.activity.pageSize, 1, context.loginUser.regUserId, context.currentHouse.cellId);
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		return 0;
	}
	
}
