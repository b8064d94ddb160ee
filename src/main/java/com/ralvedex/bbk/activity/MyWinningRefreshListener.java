/*
 * Pull-to-refresh handler for MyWinningActivity. It resets paging to page 1 and awardType to 0,
 * clears the loaded rows, restores the first tab's colours and visibility, reloads, and ends the
 * refresh animation.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.greenorange.snbc.R;
import com.lanrilor.custom.view.PullRefreshView;

class MyWinningRefreshListener implements PullRefreshView.OnPullRefreshListener {
	final MyWinningActivity activity;

	MyWinningRefreshListener(MyWinningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.awardType=0;
		activity.billListView.finishedOpen();
		// Clearing first means the reloaded page 1 is not appended after the old rows.
		if (activity.winningList.size() != 0) {
			activity.winningList.clear();
		}	
		activity.topUngetLayout.setVisibility(View.VISIBLE);
		activity.topReceivedLayout.setVisibility(View.GONE);
		activity.receivedText.setTextColor(activity.getResources().getColor(R.color.white));
		activity.alreadyGetLayout.setBackgroundColor(activity.getResources().getColor(R.color.line_unreceive_new));
		activity.ungetText.setTextColor(activity.getResources().getColor(R.color.white));
		activity.ungetLayout.setBackgroundColor(activity.getResources().getColor(R.color.line_receive_new));
		activity.loadWinnings();
		// finishRefresh runs straight after loadWinnings is called, without waiting for the reply.
		activity.pullRefreshView.finishRefresh();
	}
}
