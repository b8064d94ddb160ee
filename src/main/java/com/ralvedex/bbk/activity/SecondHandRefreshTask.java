/*
 * Reloads page 1 of SecondHandActivity's listing on pull-to-refresh. The result goes into a
 * private field and replaces activity.secondhand only when it has rows, so a failed or empty
 * refresh keeps the old list. A successful refresh resets page to 1 and reopens load-more.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.HouseListAdapter2;
import com.ralvedex.bbk.api.SecondhandApi;
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class SecondHandRefreshTask extends ZDevAsyncExecutor {
	
	private Secondhand secondhand;
	final SecondHandRefreshListener refreshListener;
	
	SecondHandRefreshTask(SecondHandRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onResult(int flag) {
		// The refresh animation ends on every outcome, including failures.
		refreshListener.activity.refreshView.finishRefresh();
		if(secondhand != null && secondhand.header.state.equals("0000")) {
			// Without an adapter yet (the first load failed or was empty), the refresh creates it and
			// shows the list.
			if(secondhand.data.resultsList.size() > 0) {
				refreshListener.activity.secondhand = secondhand;
				NewDataToast.makeText(refreshListener.activity, "刷新成功").show();
				if(refreshListener.activity.adapter == null) {
					refreshListener.activity.adapter = new HouseListAdapter2(refreshListener.activity, secondhand.data.resultsList);
					refreshListener.activity.listView.setAdapter(refreshListener.activity.adapter);
				}else{
					refreshListener.activity.adapter.resultsList = secondhand.data.resultsList;
					refreshListener.activity.adapter.notifyDataSetChanged();
				}
				refreshListener.activity.listView.setVisibility(View.VISIBLE);
				// paging starts again after page 1
				refreshListener.activity.page = 1;
				// finishedOpen reopens load-more, which an earlier finishedLoad may have closed.
				// The short-page check right after it may close it again.
				refreshListener.activity.listView.finishedOpen();
				if(secondhand.data.resultsList.size()<20) {
					refreshListener.activity.listView.finishedLoad("已显示全部");
				}
			}else{
				// This is always true in this branch, since the size is not positive. The old list
				// and adapter are left in place.
				if(secondhand.data.resultsList.size() == 0) {
					NewDataToast.makeText(refreshListener.activity, "暂无数据").show();
				}
				
			}
			
		}
		
	}

	@Override
	public int doWork() {
		try {
			SecondhandApi shopApi = new SecondhandApi();
			// Page 1 is requested directly rather than activity.page, which keeps its old value
			// until onResult resets it.
			secondhand = shopApi.getSecondhandList(refreshListener.activity.pageSize,1);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
