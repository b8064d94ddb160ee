/*
 * Loads the line items of one month's property bill for the current user and house, then lists
 * them. doWork fills the activity's billDetail field on a background thread, and onResult reads
 * that field once the work is done.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BillPushDetailAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname BillpushDetailLoadTask
 * @Description 物业账单详情
 * 
 */
class BillpushDetailLoadTask extends ZDevAsyncExecutor{
	final BillpushDetailActivity activity;
	BillpushDetailLoadTask(BillpushDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResult(int code) {
		activity.loadingDialog.dismiss();
		// Only a non-empty "0000" reply builds the adapter; any other state, or a null reply, just
		// closes the dialog.
		if (activity.billDetail != null
				&& activity.billDetail.header.state.equals("0000")
				&& activity.billDetail.data.size() > 0) {
			NewDataToast.makeText(activity, "加载成功").show();
			activity.adapter = new BillPushDetailAdapter(activity,
					activity.billDetail.data);
			activity.detailList.setAdapter(activity.adapter);
			// Fewer than 20 items marks the list as fully shown, since no further page exists.
			if (activity.billDetail.data.size() < 20) {
				activity.detailList.finishedLoad("已显示全部");
			}
		} else if (activity.billDetail != null
				&& activity.billDetail.header.state.equals("0000")
				&& activity.billDetail.data.size() == 0) {
			NewDataToast.makeText(activity, "还没有你的物业账单").show();
		}
		
	}
	@Override
	public int doWork() {
		try {
			AppContext context=(AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			// The month comes from the activity; the user name, building and unit come from the
			// AppContext singleton, which must hold a logged-in user and a current house.
			activity.billDetail=api.getPaymentDetail(activity.month, context.loginUser.regUserName, context.currentHouse.buildingName, context.currentHouse.numberName);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
