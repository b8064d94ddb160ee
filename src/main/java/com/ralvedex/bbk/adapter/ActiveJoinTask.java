/*
 * Background task for the join button. doWork calls cancelEstateActivity with the activity id and
 * the logged-in user's regUserId, and maps header state "0000" to acceptedCode and anything else
 * to notFoundCode. onResult dismisses the adapter's progress dialog. On acceptedCode it flips
 * ac.isJoin between 1 and 0, toasts the outcome and relabels the holder's join button; any other
 * code only shows the error toast.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

class ActiveJoinTask extends ZDevAsyncExecutor {

	final ActiveJoinClickListener outer;
	
	private final Active ac;
	private final ActiveListAdapter.ActiveViewHolder holder;
	
	ActiveJoinTask(ActiveJoinClickListener listener,Active active,ActiveListAdapter.ActiveViewHolder holder) {
		super();
		outer = listener;
		ac = active;
		this.holder = holder;
	}

	@Override
	public void onResult(int result) {
		outer.adapter.dialog.dismiss();
		if(result == acceptedCode){
			if(ac.isJoin == 1){
				NewDataToast.makeText(outer.adapter.context, "已退出活动").show();
				ac.isJoin = 0;
				holder.joinButton.setText("加入活动");
			}else{
				NewDataToast.makeText(outer.adapter.context, "已加入活动").show();
				ac.isJoin = 1;
				holder.joinButton.setText("退出活动");
			}
		}else{
			//操作出错
			NewDataToast.makeText(outer.adapter.context, "操作出错").show();
		}
	}

	@Override
	public int doWork() {
		AppContext context=(AppContext) AppContext.getInstance();
		EstateActivityApi api = new EstateActivityApi();
		BBKPaketannahme post = api.cancelEstateActivity(ac.activityId, context.loginUser.regUserId);
		
		// Putting the literal first means a null state counts as failure instead of throwing.
		if("0000".equals(post.header.state)){
			return acceptedCode;
		}
		return notFoundCode;
	}
	
	
	
}
