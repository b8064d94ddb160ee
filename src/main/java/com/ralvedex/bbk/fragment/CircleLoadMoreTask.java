/*
 * Fetches the next page of the current user's circle topics in the background and appends it to
 * the fragment's adapter. doInBackground stores the reply in the fragment's shared friends field
 * and flags network errors in arg1. onResult then reads that same field, so the two steps only fit
 * together when AsyncExecutor runs them in that order.
 */
package com.ralvedex.bbk.fragment;

import android.os.Message;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

class CircleLoadMoreTask extends AsyncExecutor {

	final CircleLoadMoreListener listener;

	CircleLoadMoreTask(CircleLoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Message msg) {

		// A failed or empty page appends nothing; an empty page ends paging and a failed request
		// steps the page back and resumes the listener.
		if (msg.arg1 == 0 && listener.fragment.friends != null && listener.fragment.friends.header.state.equals("0000") && listener.fragment.friends.data.resultsList.size() > 0) {

			listener.fragment.adapter.friends.addAll(listener.fragment.friends.data.resultsList);

			listener.fragment.adapter.notifyDataSetChanged();

			// A page shorter than 50 rows is treated as the last one. With 37 rows, paging ends;
			// with exactly 50, the list may ask again.
			if (listener.fragment.friends.data.resultsList.size() < 50) {
				listener.fragment.activityList.finishedLoad("已显示全部");
			} else {
				listener.fragment.activityList.continueListener();
			}

		} else if (msg.arg1 == 0 && listener.fragment.friends != null && listener.fragment.friends.header.state.equals("0000")) {
			listener.fragment.activityList.finishedLoad("已显示全部");
		} else {
			listener.fragment.refreshPage--;
			listener.fragment.activityList.continueListener();
		}
	}

	@Override
	public Message doInBackground() {
		// arg1 1 tells onResult the request failed on the network.
		Message msg = new Message();
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			TopicApi api = new TopicApi();
			// CircleLoadMoreListener has already advanced refreshPage, so this requests the page
			// after the one last shown.
			listener.fragment.friends = api.loadUserTopicPage(listener.fragment.pageSize, listener.fragment.refreshPage, context.currentHouse.cellId,
					context.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
			msg.arg1 = 1;
		}
		return msg;
	}

}
