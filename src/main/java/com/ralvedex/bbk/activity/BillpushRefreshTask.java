/*
 * Reloads the first page of bills after a pull-to-refresh and replaces the list's contents. doWork
 * returns -1 on a network error and 0 otherwise. onResult ends the refresh animation in both
 * cases, then stops if the code is not 0. On success it either creates the adapter or swaps its
 * data and resets paging, so load-more continues from page 2.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BillPushAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname BillpushRefreshTask
 * @Description 刷新账单列表内容
 *
 */
class BillpushRefreshTask extends ZDevAsyncExecutor{
	final BillpushRefreshListener parent;
	BillpushRefreshTask(BillpushRefreshListener parent){
		this.parent=parent;
	}
	@Override
	public void onResult(int code) {
		parent.activity.pullRefreshView.finishRefresh();
		if (code != 0) {
			return;
		}
		if (parent.activity.billPush != null
				&& parent.activity.billPush.header.state.equals("0000")
				&& parent.activity.billPush.data.resultsList.size() > 0) {
			parent.activity.subtitleText.setText("我的物业账单");
			NewDataToast.makeText(parent.activity, "刷新成功").show();
			// No adapter means no earlier load succeeded, so one is built here in the same way as
			// in BillpushLoadTask.
			if(parent.activity.adapter==null){
				parent.activity.adapter = new BillPushAdapter(parent.activity, parent.activity.billPush.data.resultsList);
				parent.activity.billList.setAdapter(parent.activity.adapter);
				if (parent.activity.billPush.data.resultsList.size() < 20) {
					parent.activity.billList.finishedLoad("已显示全部");
				}
			}else{
				parent.activity.adapter.pushes=parent.activity.billPush.data.resultsList;
				// 完整刷新
				parent.activity.adapter.notifyDataSetChanged();
				// paging starts again after page 1
				parent.activity.pageNumber = 1;
				parent.activity.billList.finishedOpen();
			}
		} else if (parent.activity.billPush != null
				&& parent.activity.billPush.header.state.equals("0000")
				&& parent.activity.billPush.data.resultsList.size() == 0) {
			// 当账单为0时的提示信息
			NewDataToast.makeText(parent.activity, "还没有你的物业账单").show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context=(AppContext) AppContext.getInstance();
			BbkApi api=new BbkApi();
			// Page 1 is requested directly rather than pageNumber, because a refresh always starts
			// over.
			parent.activity.billPush=api.getPaymentList(parent.activity.pageSize, 1, context.loginUser.regUserName, context.currentHouse.buildingName, context.currentHouse.numberName);
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		return 0;
	}
	
}
