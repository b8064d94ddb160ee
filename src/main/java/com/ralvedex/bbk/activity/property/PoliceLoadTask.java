/*
 * Loads the first batch of records for PoliceActivity. doWork fetches a page for the activity's
 * pageSize, pageIndex and stationId straight into activity.police, and onResult then fills or
 * updates the list. A connection error is handled in doWork, and police keeps its previous value.
 * The load-more and refresh tasks rely on the police and policeAdapter fields this task sets.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.adapter.PoliceAdapter;
import com.ralvedex.bbk.api.PoliceApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 异步加载报警信息
 * 
 */
class PoliceLoadTask extends ZDevAsyncExecutor {

	final PoliceActivity policeActivity;

	PoliceLoadTask(PoliceActivity policeActivity) {
		this.policeActivity = policeActivity;
	}

	@Override
	public int doWork() {
		try {
			PoliceApi policeApi = new PoliceApi();
			policeActivity.police = policeApi.findPolicesByStation(policeActivity.pageSize, policeActivity.pageIndex,
					policeActivity.stationId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// The dialog is dismissed and the list made visible on every outcome, including a failed
		// request.
		policeActivity.progressDialog.dismiss();
		policeActivity.policeListView.setVisibility(View.VISIBLE);
		if (policeActivity.police != null && policeActivity.police.header.state.equals("0000")
				&& policeActivity.police.data.resultsList.size() > 0) {
			// The adapter is built only once; later results just replace its polices list and
			// notify it.
			if (policeActivity.policeAdapter == null) {
				policeActivity.policeAdapter = new PoliceAdapter(policeActivity,
						policeActivity.police.data.resultsList);
				policeActivity.policeListView.setAdapter(policeActivity.policeAdapter);
			} else {
				policeActivity.policeAdapter.polices = policeActivity.police.data.resultsList;
				policeActivity.policeAdapter.notifyDataSetChanged();
			}
			// Fewer than 20 records means there is no further page, so load-more is ended here.
			if (policeActivity.police.data.resultsList.size() < 20) {
				policeActivity.policeListView.finishedLoad("已显示全部");
			}
		} else if (policeActivity.police != null && policeActivity.police.header.state.equals("0000")
				&& policeActivity.police.data.resultsList.size() == 0) {
			// A successful but empty reply hides the list and shows a toast. A null or failed
			// reply leaves the list visible and shows no message.
			policeActivity.policeListView.setVisibility(View.GONE);
			NewDataToast.makeText(policeActivity, "暂无数据").show();
		}
	}

}
