/*
 * Handles like-button taps in the circle list by changing the row at once and then confirming with
 * the server. A row with liked true switches to the plain look, sets isHeart to "1", adds one to
 * heartCount and runs ZanExecutor. Any other row switches to the highlighted look, sets isHeart to
 * "0", subtracts one and runs UnzanExecutor.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.CircleFriendsAdapter.CircleFriendsHolder;

/**
 * 点赞监听器
 * @name ZanClickListener2
 */
class ZanClickListener2 implements View.OnClickListener {
	/**适配器*/
	final CircleFriendsAdapter adapter;
	/**
	 * 构造器
	 * @param adapter 适配器
	 */
	ZanClickListener2(CircleFriendsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CircleFriendsHolder holder = (CircleFriendsHolder) v.getTag();
		if (holder.zanButton == v) {
			if (holder.zanButton == v && holder.liked == true) {
				holder.liked = false;
				// Disabled until the executor's onResult enables it again, so a second tap cannot
				// start another request for the same row in the meantime.
				holder.zanButton
					.setClickable(false);
				// 设置未点赞的字体颜色
				holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.activity_friend_zan, 0, 0, 0);
				holder.zanButton.setTextColor(adapter.fragment.getResources()
					.getColor(R.color.zan_after_text));

				// 标识点赞状态
				adapter.friends.get(holder.position).isHeart = "1";
				// 修改赞数
				adapter.friends.get(holder.position).heartCount = (Integer
					.parseInt(adapter.friends.get(holder.position).heartCount) + 1)
					+ "";

				// heartCount is a numeric string: "5" becomes "6" and the label reads 赞(6). A
				// non-numeric value makes parseInt throw.
				holder.zanButton.setText("赞("
					+ adapter.friends.get(holder.position).heartCount + ")");
				new ZanExecutor(this, holder).execute();
			} else {
				holder.liked = true;
				holder.zanButton
					.setClickable(false);
				holder.zanButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.friend_zan_mis, 0, 0, 0);
				holder.zanButton.setTextColor(adapter.fragment.getResources()
					.getColor(R.color.main_head));

				// 标识取消点赞状态
				adapter.friends.get(holder.position).isHeart = "0";
				// 修改赞数
				adapter.friends.get(holder.position).heartCount = (Integer
					.parseInt(adapter.friends.get(holder.position).heartCount) - 1)
					+ "";

				holder.zanButton.setText("赞("
					+ adapter.friends.get(holder.position).heartCount + ")");
				new UnzanExecutor(this, holder).execute();
			}

		}
	}
}
