/*
 * Runs the join-or-leave request for an activity in the background, then updates the screen
 * reached through the click listener. doWork sends the request and turns a header state of "0000"
 * into acceptedCode, and any other state into notFoundCode. onResult then dismisses the dialog and
 * either flips the join flag and button text or shows an error toast.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 活动加入与取消任务
 */
class ActivityJoinTask extends ZDevAsyncExecutor {
    
	/**
	 * Holds the click listener; the screen itself is reached as listener.activity.
	 */
	final ActivityJoinClickListener listener;
    ActivityJoinTask(ActivityJoinClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResult(int resultCode) {
		// The dialog is dismissed before the result is checked, so it closes on success and on
		// error alike.
		listener.activity.dialog.dismiss();
		
		if(resultCode==acceptedCode){
			
			// The branch follows the flag as it was before the request: 1 means the user was
			// joined, so success now means they have left.
			if (listener.activity.active.isJoin == 1) {
				NewDataToast.makeText(listener.activity,
						"已退出活动").show();
				listener.activity.active.isJoin = 0;
				listener.activity.joinButton.setText("加入活动");
			} else {
				NewDataToast.makeText(listener.activity,
						"已加入活动").show();
				listener.activity.active.isJoin = 1;
				listener.activity.joinButton.setText("退出活动");
			}

		}else{
			NewDataToast.makeText(listener.activity,
					"操作出错").show();
		}
		
	}

	@Override
	public int doWork() {
		AppContext appContxt=(AppContext) AppContext.getInstance();
		EstateActivityApi joinCancel=new EstateActivityApi();
		
		if("0000".equals(joinCancel.cancelPreferentialPolicy(listener.activity.active.activityId, appContxt.loginUser.regUserId).header.state))
			return acceptedCode;
		else
			return notFoundCode;
	}

}
