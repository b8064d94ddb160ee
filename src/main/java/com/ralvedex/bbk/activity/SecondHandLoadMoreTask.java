/*
 * Loads the next page for SecondHandActivity and appends it to the list already shown. doWork
 * reads activity.page and pageSize into a private result, so the activity's data changes only in
 * onResult. Nothing here advances page.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.SecondhandApi;
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class SecondHandLoadMoreTask extends ZDevAsyncExecutor {

	private Secondhand secondhand;
	final SecondHandActivity activity;
	
	SecondHandLoadMoreTask(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int flag) {
		// On failure or an empty page nothing changes, and paging is neither closed nor re-armed.
		if(secondhand != null && secondhand.header.state.equals("0000") && secondhand.data.resultsList.size() > 0) {
			// Appending into activity.secondhand requires the first load to have succeeded. This
			// is the list that both the adapter and the item click read.
			activity.secondhand.data.resultsList.addAll(secondhand.data.resultsList);
			// the adapter shows the whole list, earlier pages included
			activity.adapter.resultsList = activity.secondhand.data.resultsList;
			activity.adapter.notifyDataSetChanged();
			// A page of fewer than 20 rows ends paging; a full one re-arms it.
			if(secondhand.data.resultsList.size()<20) {
				activity.listView.finishedLoad("已显示全部");
			} else {
				activity.listView.continueListener();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			SecondhandApi shopApi = new SecondhandApi();
			secondhand = shopApi.getSecondhandList(activity.pageSize,activity.page);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
