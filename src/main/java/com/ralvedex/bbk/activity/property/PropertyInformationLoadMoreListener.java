/*
 * Requests the next page of news for PropertyInformationActivity. It builds a GET request with the
 * access id, 20 items per page, the new page number and the activity's typeId, signs it, and hands
 * the reply to NewsLoadListener.
 */
package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

/**
 * 加载更多，监听器
 * 
 */
class PropertyInformationLoadMoreListener implements ZDevListView.onLoadMoreListener {

	final PropertyInformationActivity propertyInformationActivity;

	PropertyInformationLoadMoreListener(PropertyInformationActivity propertyInformationActivity) {
		this.propertyInformationActivity = propertyInformationActivity;
	}

	@Override
	public void doLoadMoreData(ZDevListView listView) {
		// pageNumber is advanced before the request so it asks for the next page. A failed request
		// steps it back (NewsLoadListener).
		propertyInformationActivity.pageNumber++;
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(propertyInformationActivity,
				"http://www.community.example/xbyzhxq_api/news/findNewsInfoByPage.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// A page size of 20 is the count the list code compares against when deciding whether more
		// pages remain.
		request.addParam("countPerPages", "20");
		request.addParam("pageNumbers", propertyInformationActivity.pageNumber + "");
		request.addParam("typeId", propertyInformationActivity.typeId);
		request.addSign("YOUR_SIGN_KEY");
		request.send(new NewsLoadListener(this));
	}

}
