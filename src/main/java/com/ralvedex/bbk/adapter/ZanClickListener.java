/*
 * Toggles a post's heart at once in the UI and the list item, then sends the matching request.
 * When liked is true it runs ZanTask (addTopicHeart); otherwise it runs CancelZanTask
 * (removeTopicHeart). The button stays unclickable until the task's onResult turns it back on, so
 * a second tap cannot start another request in between.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleOfFriendsAdapter.ViewHolder;

class ZanClickListener implements OnClickListener {
	final CircleOfFriendsAdapter adapter;
	public ZanClickListener(CircleOfFriendsAdapter circleOfFriendsAdapter) {
		this.adapter = circleOfFriendsAdapter;
	}

	@Override
	public void onClick(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder.zanButton == v) {
			if (holder.zanButton == v && holder.liked) {
				holder.liked = false;
				holder.zanButton.setClickable(false);
				holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.activity_friend_zan, 0, 0, 0);
				holder.zanButton.setTextColor(adapter.activity.getResources().getColor(
						R.color.zan_after_text));
				adapter.items.get(holder.position).isHeart = "1";
				// The count changes before the server answers, e.g. "7" becomes "8". ZanTask rolls
				// this back on a network error.
				adapter.items.get(holder.position).heartCount = Integer.parseInt(adapter.items
						.get(holder.position).heartCount) + 1 + "";
				holder.zanButton.setText("赞(" + adapter.items.get(holder.position).heartCount
						+ ")");
				// 数据处理
				new ZanTask(this, holder).execute();
			} else {
				holder.liked = true;
				holder.zanButton.setClickable(false);
				holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.friend_zan_mis, 0, 0, 0);
				holder.zanButton.setTextColor(adapter.activity
						.getResources().getColor(R.color.main_head));
				adapter.items.get(holder.position).isHeart = "0";
				// Lowers the count, e.g. "8" becomes "7". CancelZanTask adds it back on a network
				// error.
				adapter.items.get(holder.position).heartCount = Integer
						.parseInt(adapter.items.get(holder.position).heartCount) - 1
						+ "";
				holder.zanButton.setText("赞("
						+ adapter.items.get(holder.position).heartCount + ")");

				// 数据处理
				new CancelZanTask(this, holder).execute();

			}
		}
	}
}
