/*
 * Opens CommentActivity for the current shop, passing the activity's shopId as "shopId", and
 * starts it for a result so that its result returns to LifeSeviceDetailActivity under request code
 * 1.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class LifeServiceCommentClickListener implements View.OnClickListener {
	final LifeSeviceDetailActivity activity;

	LifeServiceCommentClickListener(LifeSeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("shopId", activity.shopId);
		activity.startActivityForResult(intent, 1);

	}
}
