/*
 * Reloads BillActivity's bills when the list is pulled down. It sends a signed GET with the
 * activity's page size, page number, optional stateId filter and the current house's numberId.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

/**
 * <p>
 * 下拉刷新事件监听
 */
class BillPullRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillPullRefreshListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(activity,
				"http://www.community.example/xbyzhxq_api/bill/findBillDetailsByPage.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("countPerPages", activity.pageSize + "");
		request.addParam("pageNumbers", activity.pageNumber + "");
		// A null stateId leaves that parameter out of the request entirely.
		if (activity.stateId != null) {
			request.addParam("stateId", activity.stateId);
		}
		request.addParam("numberId", appContext.currentHouse.numberId);
		request.addSign("YOUR_SIGN_KEY");
		// BillRefreshResponseListener stops the refresh indicator on both success and failure.
		request.send(new BillRefreshResponseListener(this));
	}

}
