/*
 * Opens the image viewer for a main-screen post, sending all of its image URLs in imgList order
 * and the index of the tapped grid cell.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;

import java.util.ArrayList;

/**
 * 图片点击监听器
 * @name FriendsImageClickListener
 */
class FriendsImageClickListener implements OnItemClickListener {
	/**适配器*/
	final FriendsAdapter adapter;
	/**数据项*/
	private final ResultsList item;
	
	/**
	 * 构造器
	 * @param adapter 适配器
	 * @param item 数据项
	 */
	FriendsImageClickListener(FriendsAdapter adapter, ResultsList item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {

		// Order matters because the grid position must point at the same URL; for example, tapping
		// the first of two images sends position 0 and both URLs.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < item.imgList
			.size(); i++) {
			list.add(item.imgList
				.get(i).imgUrlFull);
		}

		Intent it = new Intent();
		it.setClass(adapter.fragment.getActivity(),
			PicHuaDongActivity.class);
		it.putStringArrayListExtra(
			"picList", list);
		it.putExtra("position",
			position);
		adapter.fragment.startActivity(it);
	}

}
