package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.bean.BBKHoust;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/***
 * 房屋交易
 */
class HousingTransactionsLoader extends ZDevAsyncExecutor {

	/**
	 * Set by doWork and read by onResult; stays null when findBusinessInfoPage throws, and then onResult
	 * steps pageNumber back so that the next scroll asks for the same page.
	 */
	private BBKHoust result;
	final HousingTransactionsActivity activity;

	HousingTransactionsLoader(HousingTransactionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {

		if (result != null && result.header.state.equals("0000")) {
			if (result.data.resultsList.size() > 0 && activity.housingData != null
					&& activity.listAdapter != null) {
				activity.housingData.data.resultsList
						.addAll(result.data.resultsList);
				// The adapter shows housingData's list, which now holds the new page as well.
				activity.listAdapter.houses = activity.housingData.data.resultsList;
				activity.listAdapter.notifyDataSetChanged();

				// A page shorter than 20 rows is taken as the last one, so the list stops offering
				// to load more.
				if (result.data.resultsList.size() < 20) {
					activity.listView.finishedLoad("已显示全部");
				} else {
					activity.listView.continueListener();
				}
			}
		} else {
			activity.pageNumber--;
			activity.listView.continueListener();
		}
	}

	@Override
	public int doWork() {

		try {
			BorrowApi api = new BorrowApi();
			result = api.findBusinessInfoPage(activity.pageSize,
					activity.pageNumber, activity.typeId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}

		return 0;
	}
}
