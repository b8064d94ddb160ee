package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.PoliceApi;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 出警效率加载更多异步任务
 * 
 */
class PoliceWorkLoadMoreTask extends ZDevAsyncExecutor {

	private Police police;

	final PoliceWorkActivity policeWorkActivity;

	PoliceWorkLoadMoreTask(PoliceWorkActivity policeWorkActivity) {
		this.policeWorkActivity = policeWorkActivity;
	}

	/**
	 * Fetches stations using the activity's current pageSize and pageIndex.
	 */
	@Override
	public int doWork() {
		try {
			police = new PoliceApi().findPoliceStations(policeWorkActivity.pageSize, policeWorkActivity.pageIndex);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// Only a successful, non-empty page is appended. The activity's police and
		// policeWorkAdapter must already be set by the first load. A failed request steps
		// pageIndex back and resumes the listener, so the next scroll asks for the same page.
		if (police != null && police.header.state.equals("0000") && police.data.resultsList.size() > 0) {
			policeWorkActivity.police.data.resultsList.addAll(police.data.resultsList);
			policeWorkActivity.policeWorkAdapter.items = policeWorkActivity.police.data.resultsList;
			policeWorkActivity.policeWorkAdapter.notifyDataSetChanged();
			// A page of under 20 stations ends load-more; a full page keeps it listening.
			if (police.data.resultsList.size() < 20) {
				policeWorkActivity.workListView.finishedLoad("已显示全部");
			} else {
				policeWorkActivity.workListView.continueListener();
			}
		} else if (police == null || !police.header.state.equals("0000")) {
			policeWorkActivity.pageIndex--;
			policeWorkActivity.workListView.continueListener();
		}
	}

}
