/*
 * Toggles the logged-in user's membership of one activity and then updates that activity's list
 * row. doWork sends the activity id and the user's regUserId to EstateActivityApi and turns the
 * reply into a code. onResult closes the adapter's dialog. On acceptedCode it flips the activity's
 * isJoin flag and the button text; on any other code it shows an error toast.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 加入或退出活动线程
 * 
 * 
 */
class ActivityJoinTask extends ZDevAsyncExecutor {

	/**
	 * Gives access to the adapter, whose dialog and context are used in onResult.
	 */
	final ActiveJoinClickListener2 listener;
	private final BBKActiveList.Active activity;
	private final ActiveListAdapter2.ActiveViewHolder itemHolder;

	ActivityJoinTask(ActiveJoinClickListener2 listener, BBKActiveList.Active activity,
			ActiveListAdapter2.ActiveViewHolder itemHolder) {
		this.listener = listener;
		this.activity = activity;
		this.itemHolder = itemHolder;
	}

	@Override
	public void onResult(int resultCode) {
		listener.adapter.dialog.dismiss();
		if (resultCode == acceptedCode) {
			// An isJoin of 1 counts as joined. It becomes 0 and the button offers joining; any
			// other value becomes 1.
			if (activity.isJoin == 1) {
				NewDataToast.makeText(listener.adapter.context, "已退出活动").show();
				activity.isJoin = 0;
				itemHolder.joinButton.setText("加入活动");
			} else {
				NewDataToast.makeText(listener.adapter.context, "已加入活动").show();
				activity.isJoin = 1;
				itemHolder.joinButton.setText("退出活动");
			}
		} else {
			NewDataToast.makeText(listener.adapter.context, "操作出错").show();
		}
	}

	@Override
	public int doWork() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		String responseState = new EstateActivityApi().cancelPreferentialPolicy(
				activity.activityId, appContext.loginUser.regUserId).header.state;

		// Only a header state of exactly "0000" yields acceptedCode. Any other state, null
		// included, yields notFoundCode.
		return "0000".equals(responseState) ? acceptedCode : notFoundCode;
	}

}
