/*
 * Handles the first news reply for PropertyInformationActivity. onResponse dismisses the progress
 * dialog, parses the JSON into activity.news, and creates or refreshes the NewAdapter with its
 * resultsList. onFinish dismisses the dialog and shows a network-failure toast.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.adapter.NewAdapter;
import com.ralvedex.bbk.bean.New;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 获取社区新闻请求监听器
 * 
 */
class PropertyInformationResponseListener implements ResponseListener {

	final PropertyInformationActivity propertyInformationActivity;

	PropertyInformationResponseListener(PropertyInformationActivity propertyInformationActivity) {
		this.propertyInformationActivity = propertyInformationActivity;
	}

	@Override
	public void onFinish() {
		propertyInformationActivity.progressDialog.dismiss();
		NewDataToast.makeText(propertyInformationActivity, "网络连接失败，请检查网络状况...").show();
	}

	@Override
	public void onResponse(String response) {
		propertyInformationActivity.progressDialog.dismiss();
		propertyInformationActivity.news = ZDevBeanUtils.jsonToBean(response, New.class);
		// A reply that fails to parse or has no data returns early, leaving the adapter and list
		// as they were.
		if (propertyInformationActivity.news == null || propertyInformationActivity.news.data == null) {
			return;
		}
		// The adapter is created once and attached to the list; later replies only swap its list
		// and notify it.
		if (propertyInformationActivity.newsAdapter == null) {
			propertyInformationActivity.newsAdapter = new NewAdapter(propertyInformationActivity, propertyInformationActivity.news.data.resultsList);
			propertyInformationActivity.listView.setAdapter(propertyInformationActivity.newsAdapter);
		} else {
			propertyInformationActivity.newsAdapter.list = propertyInformationActivity.news.data.resultsList;
			propertyInformationActivity.newsAdapter.notifyDataSetChanged();
		}
		// An empty page ends load-more with "暂无数据".
		if (propertyInformationActivity.news.data.resultsList.size() == 0) {
			propertyInformationActivity.listView.finishedLoad("暂无数据");
		}
		// A page of 1 to 19 items ends load-more with "已显示全部", so 7 items shows that text. A full
		// page of 20 leaves load-more open.
		if (propertyInformationActivity.news.data.resultsList.size() < 20 && propertyInformationActivity.news.data.resultsList.size() > 0) {
			propertyInformationActivity.listView.finishedLoad("已显示全部");
		}
	}

}
