package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.adapter.InformTimeListAdapter;
import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * Reloads page 1 of notices and swaps it into the adapter when the newest pushId differs.
 */
class InformRefreshTask extends ZDevAsyncExecutor {

	final InformRefreshListener outer;

	InformRefreshTask(InformRefreshListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResult(int what) {
		// The indicator stops before the result is checked; a failed or empty reply shows no
		// toast.
		outer.activity.refreshView.finishRefresh();
		if (outer.activity.informTwo != null
				&& outer.activity.informTwo.header.state.equals("0000")
				&& outer.activity.informTwo.data.resultsList.size() > 0) {
			// Only the first pushId of each list is compared. When the last load failed or was
			// empty, the fresh page is shown, and the adapter is created if there is none yet.
			if (outer.activity.informOne == null || outer.activity.informOne.data.resultsList.isEmpty()
					|| !outer.activity.informTwo.data.resultsList.get(0).pushId.equals(
					outer.activity.informOne.data.resultsList.get(0).pushId)) {
				outer.activity.informOne = outer.activity.informTwo;
				if (outer.activity.informAdapter == null) {
					outer.activity.informAdapter = new InformTimeListAdapter(outer.activity, outer.activity.informTwo.data.resultsList);
					outer.activity.informListView.setAdapter(outer.activity.informAdapter);
				}
				outer.activity.informAdapter.infos = outer.activity.informTwo.data.resultsList;
				outer.activity.informAdapter.notifyDataSetChanged();
				// Page 1 is shown again: load-more starts over from it.
				outer.activity.pageIndex = 1;
				outer.activity.informListView.finishedOpen();
				NewDataToast.makeText(outer.activity, "刷新成功").show();
			}else {
				NewDataToast.makeText(outer.activity, "暂无更新").show();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			InformApi api = new InformApi();
			// informOne keeps the list shown until onResult compares it with this response.
			outer.activity.informTwo = api.loadInformPageByType(20,
					1, context.currentHouse.cellId,
					outer.activity.isCommittee,"1");
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
