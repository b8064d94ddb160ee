package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.PoliceApi;
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 报警服务加载更多异步任务
 * 
 */
class PoliceLoadMoreTask extends ZDevAsyncExecutor {

	private Police police;

	final PoliceActivity policeActivity;

	PoliceLoadMoreTask(PoliceActivity policeActivity) {
		this.policeActivity = policeActivity;
	}

	/**
	 * Fetches using the activity's current pageSize, pageIndex and stationId.
	 */
	@Override
	public int doWork() {
		try {
			police = new PoliceApi().findPolicesByStation(policeActivity.pageSize, policeActivity.pageIndex,
					policeActivity.stationId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// Only a successful, non-empty page is appended. The activity's police and policeAdapter
		// must already be set by the first load. A failed request steps pageIndex back and resumes
		// the listener, so the next scroll asks for the same page.
		if (police != null && police.header.state.equals("0000") && police.data.resultsList.size() > 0) {
			policeActivity.police.data.resultsList.addAll(police.data.resultsList);
			policeActivity.policeAdapter.polices = policeActivity.police.data.resultsList;
			policeActivity.policeAdapter.notifyDataSetChanged();
			// A page of under 20 records ends load-more; a full page keeps it listening.
			if (police.data.resultsList.size() < 20) {
				policeActivity.policeListView.finishedLoad("已显示全部");
			} else {
				policeActivity.policeListView.continueListener();
			}
		} else if (police == null || !police.header.state.equals("0000")) {
			policeActivity.pageIndex--;
			policeActivity.policeListView.continueListener();
		}
	}

}
