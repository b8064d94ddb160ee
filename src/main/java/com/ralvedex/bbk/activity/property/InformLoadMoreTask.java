package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 加载更多物业通知异步任务
 * 
 */
class InformLoadMoreTask extends ZDevAsyncExecutor {

	final InformLoadMoreListener loadMoreListener;

	InformLoadMoreTask(InformLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * Fetches the page after the last one shown (pageIndex), 20 notices, for the current cell into
	 * informThree. A connection error is handled here, and the task still returns 0.
	 */
	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			InformApi informApi = new InformApi();
			loadMoreListener.informActivity.informThree = informApi.loadInformPageByType(20,
					loadMoreListener.informActivity.pageIndex + 1, appContext.currentHouse.cellId,
					loadMoreListener.informActivity.isCommittee, "1");
		} catch (NetConnectErrorException e) {
			loadMoreListener.informActivity.informThree = null;
			e.handleException();
		}
		return 0;
	}

	@Override
	public void onResult(int resultCode) {
		// Only a non-null reply with state "0000" and at least one entry is merged; otherwise the
		// list is left as it is, an empty page ends paging and a failed request resumes the listener.
		if (loadMoreListener.informActivity.informThree != null
				&& loadMoreListener.informActivity.informThree.header.state.equals("0000")
				&& loadMoreListener.informActivity.informThree.data.resultsList.size() > 0) {
			// Appends the new page to informOne's list, and the adapter is pointed at that whole
			// list.
			loadMoreListener.informActivity.informOne.data.resultsList
					.addAll(loadMoreListener.informActivity.informThree.data.resultsList);
			loadMoreListener.informActivity.informAdapter.infos = loadMoreListener.informActivity.informOne.data.resultsList;
			loadMoreListener.informActivity.informAdapter.notifyDataSetChanged();
			// A page shorter than 20 means there are no more notices, so loading stops. A full
			// page advances pageIndex and keeps load-more active.
			if (loadMoreListener.informActivity.informThree.data.resultsList.size() < 20) {
				loadMoreListener.informActivity.informListView.finishedLoad("已显示全部");
			} else {
				loadMoreListener.informActivity.pageIndex++;
				loadMoreListener.informActivity.informListView.continueListener();
			}
		} else if (loadMoreListener.informActivity.informThree != null
				&& loadMoreListener.informActivity.informThree.header.state.equals("0000")) {
			loadMoreListener.informActivity.informListView.finishedLoad("已显示全部");
		} else {
			loadMoreListener.informActivity.informListView.continueListener();
		}
	}

}
