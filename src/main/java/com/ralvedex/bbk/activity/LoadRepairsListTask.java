/*
 * Loads the first page of the user's repair orders for the current house. doWork stores the reply
 * in repairList; onResult dismisses the progress dialog and builds the list adapter.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.RepairListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class LoadRepairsListTask extends ZDevAsyncExecutor {

	final RepairsListActivity activity;
	
	LoadRepairsListTask(RepairsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		//数据结果加载正常
		if (activity.repairList != null && activity.repairList.header.state.equals("0000") && activity.repairList.data.resultsList.size() > 0) {
			// An adapter that already exists is left as it is, so this reply is shown only on the
			// first load.
			if (activity.adapter == null) {
				activity.adapter = new RepairListAdapter(activity, activity.repairList.data.resultsList);
				activity.listView.setAdapter(activity.adapter);
				//隐藏下拉加载更多控件
				if (activity.repairList.data.resultsList.size() < 20) {
					activity.listView.finishedLoad("已显示全部");
				}
			}
		}
		else if (activity.repairList != null && activity.repairList.header.state.equals("0000") && activity.repairList.data.resultsList.size() == 0) {
			NewDataToast.makeText(activity, "还没有您的报修单").show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			activity.repairList = api.getRepairList(activity.pageSize, activity.pageIndex, context.loginUser.regUserId, context.currentHouse.cellId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
