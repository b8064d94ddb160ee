/*
 * Praise toggle task. doWork calls cancelPreferentialHeart with the activity id and maps header
 * state "0000" to acceptedCode, "0004" to 4 and anything else to notFoundCode. onResult dismisses
 * the adapter's dialog first. On success it flips isHeart, moves heartCountNew by one, and swaps
 * the button's drawable and label to match.
 */
package com.ralvedex.bbk.adapter;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;

class ActivePraiseTask extends ZDevAsyncExecutor {

	final ActivePraiseClickListener outer;
	
	private final Active active;
	private final ActiveListAdapter2.ActiveViewHolder holder;
	
	ActivePraiseTask(ActivePraiseClickListener listener,Active active,ActiveListAdapter2.ActiveViewHolder holder) {
		super();
		outer = listener;
		this.active = active;
		this.holder = holder;
	}

	@Override
	public void onResult(int result) {
		outer.adapter.dialog.dismiss();
		if(result == acceptedCode){
			if(active.isHeart == 1){
				holder.praiseButton.setCompoundDrawables(outer.adapter.unlikedDrawable, null, null, null);
				// Example: with 5 likes and isHeart 1, a success shows 赞 (4) and sets isHeart to
				// 0.
				active.heartCountNew--;
				holder.praiseButton.setText("赞 ("+active.heartCountNew+")");
				NewDataToast.makeText(outer.adapter.context, "已取消点赞").show();
				active.isHeart = 0;
			}else{
				holder.praiseButton.setCompoundDrawables(outer.adapter.likedDrawable, null, null, null);
				active.heartCountNew++;
				holder.praiseButton.setText("已赞 ("+active.heartCountNew+")");
				active.isHeart = 1;
				//用气泡提示点赞成功
				NewDataToast.makeText(outer.adapter.context, "点赞成功").show();
			}
		}else if(result == 4){
			return;
		}else{
			NewDataToast.makeText(outer.adapter.context, "点赞失败").show();
		}
	}

	@Override
	public int doWork() {
		EstateActivityApi api = new EstateActivityApi();
		BBKPaketannahme post = api.cancelPreferentialHeart(active.activityId);
		
		if("0000".equals(post.header.state)){
			return acceptedCode;
		}else if("0004".equals(post.header.state)){
			return 4;
		}
		return notFoundCode;
	}
	
}
