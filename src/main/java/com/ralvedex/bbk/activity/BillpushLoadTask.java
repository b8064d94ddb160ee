/*
 * Performs the first load of the user's bill list for the current house and binds it to a new
 * adapter. doWork writes the reply to billPush, which the load-more and refresh tasks later extend
 * or replace.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BillPushAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname BillpushLoadTask
 * @Description 账单列表加载
 * 
 */
class BillpushLoadTask extends ZDevAsyncExecutor {
  final BillpushActivity activity;
  BillpushLoadTask(BillpushActivity activity){
	  this.activity=activity;
  }
	@Override
	public void onResult(int code) {
		activity.loadingDialog.dismiss();
		// Success with at least one bill sets the subtitle and shows the list. A "0000" reply with
		// no bills only shows a toast, and anything else just closes the dialog.
		if (activity.billPush != null
				&& activity.billPush.header.state.equals("0000")
				&& activity.billPush.data.resultsList.size() > 0) {
			activity.subtitleText.setText("我的物业账单");
			NewDataToast.makeText(activity, "加载成功").show();
			activity.adapter = new BillPushAdapter(activity,
					activity.billPush.data.resultsList);
			activity.billList.setAdapter(activity.adapter);
			// Fewer than 20 bills means the first page is already complete, so paging is closed at
			// once.
			if (activity.billPush.data.resultsList.size() < 20) {
				activity.billList.finishedLoad("已显示全部");
			}
		} else if (activity.billPush != null
				&& activity.billPush.header.state.equals("0000")
				&& activity.billPush.data.resultsList.size() == 0) {
			NewDataToast.makeText(activity, "还没有你的物业账单").show();
		}

	}
	@Override
	public int doWork() {
		try {
			AppContext context=(AppContext) AppContext.getInstance();
			BbkApi api=new BbkApi();
			activity.billPush=api.getPaymentList(activity.pageSize, activity.pageNumber, context.loginUser.regUserName, context.currentHouse.buildingName, context.currentHouse.numberName);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
