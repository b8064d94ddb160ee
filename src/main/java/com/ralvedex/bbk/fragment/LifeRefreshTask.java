/*
 * Refreshes BBKLifeFragment's topic list. doWork fetches a topic page for the current house into
 * the fragment's friends field, and onResult fills or updates the ForumListAdapter and ends the
 * pull-refresh. doWork returns 0 in every case, so onResult judges the outcome only from the
 * contents of friends.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.adapter.ForumListAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class LifeRefreshTask extends ZDevAsyncExecutor {

	final LifeRefreshListener listener;

	LifeRefreshTask(LifeRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(int msg) {

		if (listener.fragment.friends != null && listener.fragment.friends.header.state.equals("0000") && listener.fragment.friends.data.resultsList.size() > 0) {

			// The first good reply creates the adapter and makes the list visible; later replies
			// only swap its items.
			if (listener.fragment.friendsAdapter == null) {
				listener.fragment.friendsAdapter = new ForumListAdapter(listener.fragment.getActivity(), listener.fragment.friends.data.resultsList);

				listener.fragment.newListView.setAdapter(listener.fragment.friendsAdapter);
				listener.fragment.newListView.setVisibility(View.VISIBLE);
			} else {
				listener.fragment.friendsAdapter.items = listener.fragment.friends.data.resultsList;
				listener.fragment.friendsAdapter.notifyDataSetChanged();

			}

			NewDataToast.makeText(listener.fragment.getActivity(), "刷新成功").show();
		}

		// This is called on every path, so the refresh header closes even when nothing was loaded.
		listener.fragment.pullRefreshView.finishRefresh();
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			TopicApi api = new TopicApi();
			listener.fragment.friends = api.loadTopicPage(2, 1, context.currentHouse.cellId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
