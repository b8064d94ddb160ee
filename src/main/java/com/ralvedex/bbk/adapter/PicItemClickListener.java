/*
 * Opens PicHuaDongActivity when an image in a post's grid is tapped. It passes every full image
 * URL of the post as "picList" and the tapped cell's index as "position"; tapping the second of
 * three images sends all three URLs and position 1.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;

import java.util.ArrayList;

class PicItemClickListener implements OnItemClickListener {
	final CircleOfFriendsAdapter adapter;
	private final ResultsList listItem;

	public PicItemClickListener(CircleOfFriendsAdapter circleOfFriendsAdapter, ResultsList listItem) {
		this.adapter = circleOfFriendsAdapter;
		this.listItem = listItem;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rebuilt on each tap, in imgList order, from the item held since bind time, so the index
		// lines up with the grid cells.
		ArrayList<String> picList = new ArrayList<String>();
		for (int i = 0; i < listItem.imgList.size(); i++) {
			picList.add(listItem.imgList.get(i).imgUrlFull);
		}

		Intent intent = new Intent();
		intent.setClass(adapter.activity, PicHuaDongActivity.class);
		intent.putStringArrayListExtra("picList", picList);
		intent.putExtra("position", position);
		adapter.activity.startActivity(intent);
	}
}
