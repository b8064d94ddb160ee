/*
 * Reloads page 1 of neighborhood notices on pull-to-refresh. doWork writes the response to
 * selectedInform, not latestInform, so that onResult can compare the fresh first notice with the
 * one on screen before replacing anything. Only a changed page becomes the new latestInform and
 * adapter data.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.InformTimeListAdapter;
import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class NeighborhoodRefreshTask extends ZDevAsyncExecutor{
	final NeighborhoodRefreshListener refreshListener;

	NeighborhoodRefreshTask( NeighborhoodRefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}

	@Override
	public void onResult(int result) {
		refreshListener.activity.pullRefreshView.finishRefresh();
		// A failed or empty refresh only stops the spinner. Without an adapter yet (the first load
		// failed or was empty), the refresh creates it.
		if(refreshListener.activity.selectedInform != null && refreshListener.activity.selectedInform.header.state.equals("0000") && refreshListener.activity.selectedInform.data.resultsList.size() > 0 ) {
			// Equal first pushIds mean nothing new was posted, so the list stays as it is.
			// latestInform is non-empty whenever the adapter exists, because the adapter is only
			// built from a non-empty page.
			if(refreshListener.activity.informAdapter != null && refreshListener.activity.selectedInform.data.resultsList.get(0).pushId.equals(refreshListener.activity.latestInform.data.resultsList.get(0).pushId)) {
				NewDataToast.makeText(refreshListener.activity, "暂无更新").show();
			} else {
				if(refreshListener.activity.informAdapter == null) {
					refreshListener.activity.informAdapter = new InformTimeListAdapter(refreshListener.activity, refreshListener.activity.selectedInform.data.resultsList);
					refreshListener.activity.activityListView.setAdapter(refreshListener.activity.informAdapter);
				}
				// Replacing the data drops the pages that load-more added, leaving only the fresh
				// page 1 on screen.
				refreshListener.activity.informAdapter.infos = refreshListener.activity.selectedInform.data.resultsList;
				// latestInform now holds the fresh page, so later load-more pages append to it and
				// later refreshes compare against it.
				refreshListener.activity.latestInform = refreshListener.activity.selectedInform;
				refreshListener.activity.informAdapter.notifyDataSetChanged();
				// paging starts again after page 1
				refreshListener.activity.pageIndex = 1;
				refreshListener.activity.activityListView.finishedOpen();
				NewDataToast.makeText(refreshListener.activity, "刷新成功").show();
			}
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			InformApi informApi = new InformApi();
			refreshListener.activity.selectedInform = informApi.loadInformPageByType(20, 1, appContext.currentHouse.cellId,refreshListener.activity.committeeFlag,"2");
			return 0;
		}catch(NetConnectErrorException e) {
			e.handleException();
			return 0;
		}
	}

}
