/*
 * Loads the topic list for CircleOfFriendsActivity. doWork fetches a page for the current house's
 * cellId and the logged-in user into activity.friendsData. onResult then dismisses the progress
 * dialog and applies that page. onResult ignores its argument and judges only friendsData, so
 * after a handled network error it sees whatever friendsData already held.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.DialogBuildUtils;

class LoadFriendCircleTask extends ZDevAsyncExecutor {

	private final CircleOfFriendsActivity activity;

	LoadFriendCircleTask(CircleOfFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int what) {
		activity.progressDialog.dismiss();// 关闭进度条对话框
		if (null != activity.friendsData && activity.friendsData.header.state.equals("0000")) {
			// A totalPage of "0" or an empty list counts as no posts, and a one-button hint dialog
			// opens instead of filling the list.
			if (!"0".equals(activity.friendsData.data.totalPage) && activity.friendsData.data.resultsList.size() > 0) {
				activity.replyCountText.setText("共" + activity.friendsData.data.totalRecord + "条朋友圈动态");
				if (null == activity.friendsAdapter) {
					activity.friendsAdapter = new CircleOfFriendsAdapter(activity, activity.friendsData.data.resultsList);
					activity.friendsListView.setAdapter(activity.friendsAdapter);
					// Under 50 rows, for example 30, marks the list fully shown, while 50 or more
					// leaves loading open.
					if (activity.friendsData.data.resultsList.size() < 50) {
						activity.friendsListView.finishedLoad("已显示全部");
					}
				} else {
					activity.friendsAdapter.items = activity.friendsData.data.resultsList;
					activity.friendsAdapter.notifyDataSetChanged();
					if (activity.friendsData.data.resultsList.size() < 50) {
						activity.friendsListView.finishedLoad("已显示全部");
					}
				}
			} else {
				DialogBuildUtils dialog = new DialogBuildUtils(activity, DialogBuildUtils.DialogStyle.HintBtnDialog);
				dialog.setTitle("提示:").setMessage("当前没有朋友圈内容,赶快成为第一个发帖的人吧。").setYesButton("确定", null).getDialog().show();// 给出提示,没有改小区内容
			}
		} else {
			NewDataToast.makeText(activity, "加载失败").show();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			TopicApi topicApi = new TopicApi();
			activity.friendsData = topicApi.loadUserTopicPage(activity.pageSize, activity.pageNumber, appContext.currentHouse.cellId, appContext.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}

		// Returns 0 even after the caught exception.
		return 0;
	}

}
