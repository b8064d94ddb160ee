/*
 * Performs the first load of neighborhood notices. doWork requests page 1 (20 items) into the
 * activity's latestInform, and onResult then dismisses the progress dialog and, on a usable page,
 * builds the list adapter.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.View;

import com.ralvedex.bbk.adapter.InformTimeListAdapter;
import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class NeighborhoodLoadTask extends ZDevAsyncExecutor {
	final NeighborhoodActivity activity;

	NeighborhoodLoadTask(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		this.activity.progressDialog.dismiss();
		if (activity.latestInform != null
				&& activity.latestInform.header.state.equals("0000")
				&& activity.latestInform.data.resultsList.size() > 0) {
			// The adapter is created only once; if it already exists, this result changes nothing
			// on screen.
			if (activity.informAdapter == null) {
				activity.informAdapter = new InformTimeListAdapter(
						activity,
						activity.latestInform.data.resultsList);
				activity.activityListView
						.setAdapter(activity.informAdapter);
				activity.pullRefreshView.setVisibility(View.VISIBLE);
				// Fewer than 20 items means page 1 holds everything, so load-more is closed at
				// once.
				if (activity.latestInform.data.resultsList
						.size() < 20) {
					activity.activityListView.finishedLoad("已显示全部");
				}
			}
		} else {
			NewDataToast.makeText(activity, "没有找到通知").show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			InformApi informApi = new InformApi();
			Log.i("TAG", appContext.currentHouse.cellId);
			activity.latestInform = informApi.loadInformPageByType(20, 1,
					appContext.currentHouse.cellId, activity.committeeFlag, "2");
			return 0;
		} catch (NetConnectErrorException e) {
			// On a network error latestInform keeps its previous value, and onResult judges that
			// value.
			e.handleException();
			return 0;
		}
	}

}
