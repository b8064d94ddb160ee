/*
 * On an avatar tap, opens the private-letter screen with the post's mobile number and the whole
 * post object as extras.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.AddPrivateLetter2Activity;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;

/**
 * 私信监听器
 * @name PrivateLetterClickListener2
 */
class PrivateLetterClickListener2 implements View.OnClickListener {
	/**适配器*/
	final CircleFriendsAdapter adapter;
	/**数据项*/
	private final ResultsList item;
	
	/**
	 * 构造器
	 * @param adapter 适配器
	 * @param item 数据项
	 */
	PrivateLetterClickListener2(CircleFriendsAdapter adapter, ResultsList item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				adapter.fragment.getActivity(),
				AddPrivateLetter2Activity.class);
		intent.putExtra("mobile", item.mobile);
		// Passing the object this way requires ResultsList to be Serializable or Parcelable, so
		// that it matches one of the Intent putExtra overloads.
		intent.putExtra("resultsList", item);
		adapter.fragment.getActivity()
				.startActivity(intent);
	}
}
