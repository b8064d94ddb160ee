/*
 * Reloads the circle-of-friends list when the user pulls to refresh. doInBackground fetches page
 * pageIndex into the fragment's shared friends field and marks network errors in arg1. onResult
 * either builds the adapter on the first load or replaces its rows, then stops the pull-refresh
 * spinner. It shares friends and refreshPage with CircleLoadMoreTask. After a later refresh,
 * refreshPage is 1, so the next load-more moves it to 2 and fetches page 2.
 */
package com.ralvedex.bbk.fragment;

import android.os.Message;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

class CircleRefreshTask extends AsyncExecutor {

	final CircleRefreshListener listener;

	CircleRefreshTask(CircleRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Message msg) {

		if (msg.arg1 == 0 && listener.fragment.friends != null && listener.fragment.friends.header.state.equals("0000") && listener.fragment.friends.data.resultsList.size() > 0) {

			listener.fragment.countText.setText("共" + listener.fragment.friends.data.totalRecord + "条朋友圈动态");

			// The first successful load creates the adapter. The end text is set only if that
			// first page has fewer than 50 rows.
			if (listener.fragment.adapter == null) {
				listener.fragment.adapter = new CircleFriendsAdapter(listener.fragment, listener.fragment.friends.data.resultsList);
				listener.fragment.activityList.setAdapter(listener.fragment.adapter);
				if (listener.fragment.friends.data.resultsList.size() < 50) {
					listener.fragment.activityList.finishedLoad("已显示全部");
				}
			} else {
				// Later refreshes swap in page one, and load-more starts over from it.
				listener.fragment.adapter.friends = listener.fragment.friends.data.resultsList;
				listener.fragment.adapter.notifyDataSetChanged();
				listener.fragment.refreshPage = 1;
				listener.fragment.activityList.finishedOpen();

				NewDataToast.makeText(listener.fragment.getActivity(), "刷新成功").show();
			}

		}

		// This runs on every outcome, including failed and empty replies, so the refresh header
		// never stays open.
		listener.fragment.pullRefreshView.finishRefresh();
	}

	@Override
	public Message doInBackground() {
		// arg1 1 tells onResult the request failed on the network.
		Message msg = new Message();
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			TopicApi api = new TopicApi();
			listener.fragment.friends = api.loadUserTopicPage(listener.fragment.pageSize, listener.fragment.pageIndex, context.currentHouse.cellId,
					context.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
			msg.arg1 = 1;
		}
		return msg;
	}

}
