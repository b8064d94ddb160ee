/*
 * Opens the lottery web page in OnlineBuyActivity, passing a title and a URL whose userId
 * parameter is the logged-in user's regUserId. fragment.appContext and its loginUser must be set
 * before the tap.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

class LotteryClickListener implements View.OnClickListener {

	final MainFragment fragment;

	LotteryClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), OnlineBuyActivity.class);
		intent.putExtra("head_name", "幸运抽奖");
		String url="http://www.community-portal.example/community_api/app/lottery.htm?accessId=10000001&userId="+fragment.appContext.loginUser.regUserId;
		
		intent.putExtra("url", url);
		fragment.startActivity(intent);
	}

}
