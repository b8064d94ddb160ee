/*
 * Opens a tapped news item in OnlineBuyActivity under the title "详情", with a detail address built
 * from that item's newsId.
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

/**
 * 社区新闻列表点击监听器
 * 
 */
class PropertyInformationItemClickListener implements AdapterView.OnItemClickListener {

	final PropertyInformationActivity propertyInformationActivity;

	PropertyInformationItemClickListener(PropertyInformationActivity propertyInformationActivity) {
		this.propertyInformationActivity = propertyInformationActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the footer or header view are ignored. Other positions map to resultsList index
		// position - 1, so position 1 opens the first news item.
		if (view == propertyInformationActivity.listView.footerView
				|| view == propertyInformationActivity.headerView) {
			return;
		}
		Intent intent = new Intent(propertyInformationActivity, OnlineBuyActivity.class);
		intent.putExtra("head_name", "详情");
		intent.putExtra("url", "http://www.community.example/xbyzhxq_api/app/newsDetail.htm?newsId="
				+ propertyInformationActivity.news.data.resultsList.get(position - 1).newsId);
		propertyInformationActivity.startActivity(intent);
	}

}
