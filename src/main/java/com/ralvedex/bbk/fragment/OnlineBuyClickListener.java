/*
 * On click, opens OnlineBuyActivity with a "head_name" extra and a "url" extra. The url is a fixed
 * detail address with the pushId of the first notice in BBKMainFragment.inform appended.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

/**
 * <p>Title:OnlineBuyClickListener</p>
 *
 */

class OnlineBuyClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	OnlineBuyClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The extras are read at click time, so inform must already hold at least one entry.
		final Intent intent = new Intent(fragment.getActivity() , OnlineBuyActivity.class);
		intent.putExtra("head_name", "物业通知");
		intent.putExtra("url", "http://www.community-app.example/api/app/pushDetail.htm?pushId=" + 
		fragment.inform.data.resultsList.get(0).pushId);
		fragment.startActivity(intent);
	}
}
