/*
 * Reloads the topic list for CircleOfFriendsActivity on pull-to-refresh. doWork fetches a page
 * using the activity's pageSize and pageNumber, the current house's cellId and the logged-in user
 * id, and stores it in activity.friendsData. Its return code then reaches onResult, which applies
 * the page to the list.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class CircleRefreshTask extends ZDevAsyncExecutor {

	final CircleRefreshListener refreshListener;

	CircleRefreshTask(CircleRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onResult(int code) {
		// The list is touched only when the fetch returned 0, a page parsed, its header state is
		// "0000" and it holds at least one item; otherwise the old rows stay.
		if (code == 0 && null != refreshListener.activity.friendsData && refreshListener.activity.friendsData.header.state.equals("0000") && refreshListener.activity.friendsData.data.resultsList.size() > 0) {
			refreshListener.activity.replyCountText.setText("共" + refreshListener.activity.friendsData.data.totalRecord + "条朋友圈动态");
			if (null == refreshListener.activity.friendsAdapter) {
				refreshListener.activity.friendsAdapter = new CircleOfFriendsAdapter(refreshListener.activity, refreshListener.activity.friendsData.data.resultsList);
				refreshListener.activity.friendsListView.setAdapter(refreshListener.activity.friendsAdapter);
				// A first page under 50 items, for example 12, marks the list as fully shown.
				if (refreshListener.activity.friendsData.data.resultsList.size() < 50) {
					refreshListener.activity.friendsListView.finishedLoad("已显示全部");
				}
			} else {
				refreshListener.activity.friendsAdapter.items = refreshListener.activity.friendsData.data.resultsList;
				refreshListener.activity.friendsAdapter.notifyDataSetChanged();
				NewDataToast.makeText(refreshListener.activity, "刷新成功").show();
			}
		}
		// Runs on every path through onResult, including the -1 from a network error, so the
		// refresh state is always ended.
		refreshListener.activity.refreshView.finishRefresh();
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			TopicApi topicApi = new TopicApi();
			refreshListener.activity.friendsData = topicApi.loadUserTopicPage(refreshListener.activity.pageSize, refreshListener.activity.pageNumber, appContext.currentHouse.cellId, appContext.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		// 0 once the page came back, and onResult judges the outcome from friendsData.
		return 0;
	}

}
