/*
 * Loads the first page of notices for InformActivity on a background executor. doWork asks for 20
 * items of page 1 for the current house's cell and the activity's committee flag, and stores the
 * reply in informOne. onResult then dismisses the progress dialog. It either binds a new
 * InformTimeListAdapter and makes the refresh view visible, or shows a toast saying that no notice
 * was found.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;
import android.view.View;

import com.ralvedex.bbk.adapter.InformTimeListAdapter;
import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class InformListTask extends ZDevAsyncExecutor {

	final InformActivity activity;

	InformListTask(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int what) {
		activity.progressDialog.dismiss();
		// A null informOne means the request failed or returned nothing parseable. A header state
		// other than "0000" reaches the same toast through the final else.
		if (activity.informOne == null) {
			NewDataToast.makeText(activity, "没有找到通知").show();
		} else if (activity.informOne.header.state.equals("0000")
				&& activity.informOne.data.resultsList.size() >= 0) {
			activity.informAdapter = new InformTimeListAdapter(activity,
					activity.informOne.data.resultsList);
			activity.informListView.setAdapter(activity.informAdapter);
			activity.refreshView.setVisibility(View.VISIBLE);
			// Page 1 (pageIndex was set to 1 in onResume) reopens load-more. Fewer than 20 items
			// means this is the only page; for example, 12 notices end load-more at once.
			activity.informListView.finishedOpen();
			if (activity.informOne.data.resultsList.size()<20) {
				activity.informListView.finishedLoad("已显示全部");
			}
		} else {
			NewDataToast.makeText(activity, "没有找到通知").show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			InformApi api = new InformApi();
			Log.i("TAG", context.currentHouse.cellId);
			activity.informOne = api.loadInformPageByType(20,
					1, context.currentHouse.cellId,
					activity.isCommittee,"1");
		} catch (NetConnectErrorException e) {
			// A network failure goes to the exception's own handler, and informOne is not assigned
			// in that case.
			e.handleException();
		}
		return 0;
	}

}
