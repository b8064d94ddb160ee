package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.bean.New;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * <p>
 * 物业信息资讯加载更多数据回调事件
 */
class NewsLoadListener implements ResponseListener {

	/**
	 * PropertyInformationLoadMoreListener
	 */
	final PropertyInformationLoadMoreListener owner;

	private New news;

	/**
	 * 
	 * @param owner
	 *            PropertyInformationLoadMoreListener
	 */
	NewsLoadListener(PropertyInformationLoadMoreListener owner) {
		this.owner = owner;
	}

	/**
	 * Appends one more page to the activity's news list. The adapter's list is that same list
	 * (PropertyInformationResponseListener hands it over), so it is appended only once. A reply
	 * that can't be read steps pageNumber back and resumes the listener, as a failed request does.
	 */
	@Override
	public void onResponse(String response) {
		this.news = ZDevBeanUtils.jsonToBean(response, New.class);
		if (news == null || news.data == null || news.data.resultsList == null) {
			owner.propertyInformationActivity.pageNumber--;
			owner.propertyInformationActivity.listView.continueListener();
			return;
		}
		owner.propertyInformationActivity.news.data.resultsList
				.addAll(news.data.resultsList);
		owner.propertyInformationActivity.newsAdapter.notifyDataSetChanged();
		// A page shorter than 20 items is taken as the last one, and the list stops offering
		// further loads; a full page keeps it listening.
		if (news.data.resultsList.size() < 20) {
			owner.propertyInformationActivity.listView.finishedLoad("已显示全部");
		} else {
			owner.propertyInformationActivity.listView.continueListener();
		}
	}

	@Override
	public void onFinish() {
		owner.propertyInformationActivity.pageNumber--;
		owner.propertyInformationActivity.listView.continueListener();
		owner.propertyInformationActivity.progressDialog.dismiss();
		NewDataToast.makeText(owner.propertyInformationActivity,
				"网络连接失败，请检查网络状况...").show();
	}

}
