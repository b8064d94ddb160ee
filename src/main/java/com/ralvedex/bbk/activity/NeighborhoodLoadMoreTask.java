/*
 * Fetches the next page of notices for load-more. doWork stores the response in the activity's
 * currentInform, and onResult then reads that field to merge the page and decide whether paging
 * goes on. All shared state, including pageIndex, the adapter and the list view, is reached
 * through the listener's activity.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * Appends the page after pageIndex (the last one shown) to latestInform and keeps the adapter pointed at that growing
 * list.
 */
class NeighborhoodLoadMoreTask extends ZDevAsyncExecutor {
	final NeighborhoodLoadMoreListener loadMoreListener;

	NeighborhoodLoadMoreTask(NeighborhoodLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void onResult(int result) {
		// A null, non-"0000" or empty page changes nothing; an empty page ends paging and a failed
		// request resumes the listener.
		if (loadMoreListener.activity.currentInform != null
				&& loadMoreListener.activity.currentInform.header.state.equals("0000")
				&& loadMoreListener.activity.currentInform.data.resultsList.size() > 0) {
			// informAdapter and latestInform must already exist, from NeighborhoodLoadTask or
			// NeighborhoodRefreshTask, because both are dereferenced here.
			loadMoreListener.activity.latestInform.data.resultsList
					.addAll(loadMoreListener.activity.currentInform.data.resultsList);
			loadMoreListener.activity.informAdapter.infos = loadMoreListener.activity.latestInform.data.resultsList;
			loadMoreListener.activity.informAdapter.notifyDataSetChanged();
			// A page under 20 items is the last one: with pageIndex 2, a full page 3 raises
			// pageIndex to 3, but 7 items end paging and leave it at 2.
			if (loadMoreListener.activity.currentInform.data.resultsList
					.size() < 20) {
				loadMoreListener.activity.activityListView.finishedLoad("已显示全部");
			} else {
				loadMoreListener.activity.pageIndex++;
				loadMoreListener.activity.activityListView.continueListener();
			}
		} else if (loadMoreListener.activity.currentInform != null
				&& loadMoreListener.activity.currentInform.header.state.equals("0000")) {
			loadMoreListener.activity.activityListView.finishedLoad("已显示全部");
		} else {
			loadMoreListener.activity.activityListView.continueListener();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			InformApi informApi = new InformApi();
			// Requests 20 items of page pageIndex + 1 for the current house's cell; pageIndex
			// itself moves only in onResult.
			loadMoreListener.activity.currentInform = informApi
					.loadInformPageByType(20,
							loadMoreListener.activity.pageIndex + 1,
							appContext.currentHouse.cellId,loadMoreListener.activity.committeeFlag
							,"2");
			return 0;
		} catch (NetConnectErrorException e) {
			// Clearing the field sends onResult to its last branch, so a page kept from an earlier
			// call is not appended a second time.
			loadMoreListener.activity.currentInform = null;
			e.handleException();
			return 0;
		}
	}

}
