/*
 * Loads the first page of stations for PoliceWorkActivity. doWork calls findPoliceStations with
 * the activity's pageSize and pageIndex and stores the reply directly in activity.police. onResult
 * then builds or refreshes the PoliceAdapter2. A connection error is handled inside doWork,
 * leaving police unchanged. The load-more and refresh tasks depend on the police and
 * policeWorkAdapter fields set here.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.adapter.PoliceAdapter2;
import com.ralvedex.bbk.api.PoliceApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 异步加载出警效率
 * 
 */
class PoliceWorkLoadTask extends ZDevAsyncExecutor {

	final PoliceWorkActivity policeWorkActivity;

	PoliceWorkLoadTask(PoliceWorkActivity policeWorkActivity) {
		this.policeWorkActivity = policeWorkActivity;
	}

	@Override
	public int doWork() {
		try {
			PoliceApi policeApi = new PoliceApi();
			policeWorkActivity.police = policeApi.findPoliceStations(policeWorkActivity.pageSize,
					policeWorkActivity.pageIndex);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// Both steps run on every outcome, so the dialog closes and the list appears even when the
		// request failed.
		policeWorkActivity.progressDialog.dismiss();
		policeWorkActivity.workListView.setVisibility(View.VISIBLE);
		if (policeWorkActivity.police != null && policeWorkActivity.police.header.state.equals("0000")
				&& policeWorkActivity.police.data.resultsList.size() > 0) {
			// The adapter is created only on the first successful load; afterwards its items are
			// swapped and it is notified.
			if (policeWorkActivity.policeWorkAdapter == null) {
				policeWorkActivity.policeWorkAdapter = new PoliceAdapter2(policeWorkActivity,
						policeWorkActivity.police.data.resultsList);
				policeWorkActivity.workListView.setAdapter(policeWorkActivity.policeWorkAdapter);
			} else {
				policeWorkActivity.policeWorkAdapter.items = policeWorkActivity.police.data.resultsList;
				policeWorkActivity.policeWorkAdapter.notifyDataSetChanged();
			}
			// A page with fewer than 20 stations is the last one, so load-more is closed with
			// "已显示全部".
			if (policeWorkActivity.police.data.resultsList.size() < 20) {
				policeWorkActivity.workListView.finishedLoad("已显示全部");
			}
		} else if (policeWorkActivity.police != null && policeWorkActivity.police.header.state.equals("0000")
				&& policeWorkActivity.police.data.resultsList.size() == 0) {
			// An empty successful reply hides the list and shows "暂无数据". A null or failed reply
			// skips both branches and shows no message.
			policeWorkActivity.workListView.setVisibility(View.GONE);
			NewDataToast.makeText(policeWorkActivity, "暂无数据").show();
		}
	}

}
