/*
 * Loads one page of housing transactions for the activity's typeId, using pageSize and pageNumber,
 * into housingData; onResult then dismisses the dialog and fills the list. A non-empty "0000"
 * reply creates the adapter or swaps its houses list; an empty "0000" reply hides the list with a
 * no-data toast. doWork returns 0 on every path, so onResult ignores the code.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.HouseListAdapter;
import com.ralvedex.bbk.api.BorrowApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HousingLoadTask extends ZDevAsyncExecutor {

	final HousingTransactionsActivity activity;

	HousingLoadTask(HousingTransactionsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		// The list is shown before the reply is checked; only an empty "0000" reply hides it
		// again, while a null or other-state reply leaves it visible with no message.
		activity.listView.setVisibility(View.VISIBLE);
		if (activity.housingData != null
				&& activity.housingData.header.state.equals("0000")
				&& activity.housingData.data.resultsList.size() > 0) {
			if (activity.listAdapter == null) {
				activity.listAdapter = new HouseListAdapter(activity,
						activity.housingData.data.resultsList);
				activity.listView.setAdapter(activity.listAdapter);
			} else {
				activity.listAdapter.houses = activity.housingData.data.resultsList;
				activity.listAdapter.notifyDataSetChanged();
			}
			// The call asks for pageSize ("20") rows, so fewer than 20 rows is taken as the last page.
			if (activity.housingData.data.resultsList.size() < 20)
				activity.listView.finishedLoad("已显示全部");
		} else if (activity.housingData != null
				&& activity.housingData.header.state.equals("0000")
				&& activity.housingData.data.resultsList.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			NewDataToast.makeText(activity, "暂无数据").show();
		}
	}

	@Override
	public int doWork() {
		try {
			BorrowApi api = new BorrowApi();
			activity.housingData = api.findBusinessInfoPage(activity.pageSize,
					activity.pageNumber, activity.typeId);
		} catch (NetConnectErrorException e) {
			// housingData keeps its earlier value on a network error, and onResult evaluates that
			// value.
			e.handleException();
		}
		return 0;
	}
}
