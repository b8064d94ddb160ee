/*
 * Opens the image viewer for a topic's picture grid. A tap collects imgUrlFull of every image in
 * the topic, in list order, and passes that list and the tapped index to PicHuaDongActivity.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.bean.BBKFriends.ResultsList;

import java.util.ArrayList;

/**
 * 图片点击处理
 * 
 */
class ForumImageClickListener implements AdapterView.OnItemClickListener
{
	final ForumAdapter adapter;
	private final int position;
	private final ResultsList topic;
	
	ForumImageClickListener(ForumAdapter adapter, ResultsList topic,int position) 
	{
		this.adapter = adapter;
		this.topic = topic;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,long id)
	{
		//所有图片集合
		ArrayList<String> picList = new ArrayList<String>();
		// The URL list is rebuilt on each tap from the topic captured at bind time. Tapping the
		// third of four images sends four URLs with position 2.
		for (int i = 0; i< topic.imgList.size(); i++)
		{
			picList.add(topic.imgList.get(i).imgUrlFull);
		}
		
	   Intent intent = new Intent(); 
	   intent.setClass(adapter.activity, PicHuaDongActivity.class); 
	   intent.putStringArrayListExtra("picList", picList);
	   // "position" carries the index of the tapped image in the grid.
	   intent.putExtra("position", index); 
	   adapter.activity.startActivity(intent);
	}

}
