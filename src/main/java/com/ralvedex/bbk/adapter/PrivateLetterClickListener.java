/*
 * Opens AddPrivateLetterActivity from a post author's avatar, passing the author's mobile value as
 * the "mobile" extra.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.AddPrivateLetterActivity;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;

class PrivateLetterClickListener implements OnClickListener {
	private final ResultsList listItem;
	final CircleOfFriendsAdapter adapter;
	public PrivateLetterClickListener(CircleOfFriendsAdapter circleOfFriendsAdapter, ResultsList listItem) {
		this.adapter = circleOfFriendsAdapter;
		// The item is captured at bind time, so the extra comes from the post the row showed when
		// getView last ran.
		this.listItem = listItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AddPrivateLetterActivity.class);
		intent.putExtra("mobile", listItem.mobile);
		adapter.activity.startActivity(intent);
	}
}
