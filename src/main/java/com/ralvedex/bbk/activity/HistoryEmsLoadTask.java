/*
 * Loads the first page of 20 parcel records for the current community and the user's mobile number
 * into emsData in doWork. onResult then hides the progress bar and builds the adapter from a
 * non-empty "0000" reply, or shows a no-records toast for any other reply.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.EmsAdapter;
import com.ralvedex.bbk.api.ExpressApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class HistoryEmsLoadTask extends ZDevAsyncExecutor {

	final HistoryEmsActivity activity;

	HistoryEmsLoadTask(HistoryEmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressBar.setVisibility(View.GONE);
		if (activity.emsData != null
				&& activity.emsData.header.state.equals("0000")
				&& activity.emsData.data.resultsList.size() > 0) {
			// The adapter is built only once; if it already exists, the new rows are not applied.
			if (activity.emsAdapter == null) {
				activity.emsAdapter = new EmsAdapter(activity,
						activity.emsData.data.resultsList);
				activity.historyList.setAdapter(activity.emsAdapter);

				// Fewer than 20 rows means there is no further page, so loading more is turned
				// off.
				if (activity.emsData.data.resultsList.size() < 20) {
					activity.historyList.finishedLoad("已显示全部");
				}
			}
		} else {
			// Shown alike for a null reply, a non-"0000" state and zero rows.
			NewDataToast.makeText(activity, "还没有您的收件记录")
					.show();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext c = (AppContext) AppContext.getInstance();
			ExpressApi api = new ExpressApi();
			activity.emsData = api.findExpressInfoPage(20, activity.page,
					c.currentHouse.cellId, c.loginUser.mobileNo, 1);
		} catch (NetConnectErrorException e) {
			// emsData keeps its earlier value on a network error.
			e.handleException();
		}
		return 0;
	}
}
