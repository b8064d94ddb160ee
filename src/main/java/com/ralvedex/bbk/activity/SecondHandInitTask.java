/*
 * First-page load for SecondHandActivity's listing. doWork fetches activity.page of size
 * activity.pageSize into activity.secondhand. onResult binds that data to listView and creates
 * HouseListAdapter2 on first use. SecondHandLoadMoreTask and SecondHandRefreshTask share the same
 * secondhand, adapter and listView fields.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.HouseListAdapter2;
import com.ralvedex.bbk.api.SecondhandApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class SecondHandInitTask extends ZDevAsyncExecutor {
	
	final SecondHandActivity activity;
	
	SecondHandInitTask(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int flag) {
		activity.progressDialog.dismiss();
		activity.listView.setVisibility(View.VISIBLE);
		// If the fetch failed or the state is not "0000", neither branch runs, so the list stays
		// visible but unchanged.
		if(activity.secondhand != null && activity.secondhand.header.state.equals("0000") && activity.secondhand.data.resultsList.size() > 0) {
			if(activity.adapter == null) {
				activity.adapter = new HouseListAdapter2(activity,activity.secondhand.data.resultsList);
				activity.listView.setAdapter(activity.adapter);
			}else{
				activity.adapter.resultsList = activity.secondhand.data.resultsList;
				activity.adapter.notifyDataSetChanged();
			}
			
			// Fewer than 20 rows means there is no further page, so load-more is closed. The 20 is
			// a literal and not pageSize.
			if(activity.secondhand.data.resultsList.size()<20) {
				activity.listView.finishedLoad("已显示全部");
			}
			
		}else if(activity.secondhand != null && activity.secondhand.header.state.equals("0000") && activity.secondhand.data.resultsList.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			NewDataToast.makeText(activity, "暂无数据").show();
		}
		
	}

	@Override
	public int doWork() {
		try {
			SecondhandApi shopApi = new SecondhandApi();
			activity.secondhand = shopApi.getSecondhandList(activity.pageSize,activity.page);
		} catch (NetConnectErrorException e) {
			// A network error leaves activity.secondhand as it was, and onResult then finds
			// nothing new to bind.
			e.handleException();
		}
		return 0;
	}

}
