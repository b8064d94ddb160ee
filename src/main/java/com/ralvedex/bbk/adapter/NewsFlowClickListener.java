/*
 * Opens OnlineBuyActivity for a carousel item. It passes "详情" as head_name and, as url, a fixed
 * detail-page address with the item's newsId appended as the newsId query value.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.bean.New;

//轮播图点击监听器
class NewsFlowClickListener implements OnClickListener{

	final NewsFlowAdapter adapter;
	private final New.ResultsList news;
	
	NewsFlowClickListener(NewsFlowAdapter newsAdapter, New.ResultsList news){
		super();
		adapter = newsAdapter;
		this.news = news;
	}
	
	@Override
	public void onClick(View v) {
			Intent intent = new Intent(adapter.context,OnlineBuyActivity.class);
			intent.putExtra("head_name", "详情");
			intent.putExtra("url", "http://www.portal.example/xbyzhxq_api/app/volunteerNewsDetail.htm?newsId="+news.newsId);
			adapter.context.startActivity(intent);
	}
	
}
