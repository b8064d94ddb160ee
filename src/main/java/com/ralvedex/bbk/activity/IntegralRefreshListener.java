/*
 * On a pull-to-refresh gesture, sends a signed GET request for the first page of the logged-in
 * user's points log, 20 entries per page. The reply goes to an IntegralRefreshCallback that holds
 * this listener.
 */
package com.ralvedex.bbk.activity;

import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

/***
 * 积分刷新
 */
class IntegralRefreshListener implements PullRefreshView.OnPullRefreshListener {

	final IntegralActivity2 activity;

	IntegralRefreshListener(IntegralActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		String url = "http://community.example/api/integral/findIntegralLogByPage.htm";
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(
				this.activity, url);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("countPerPages", "20");
		request.addParam("pageNumbers", "1");
		// This line requires appContext.loginUser to be set.
		request.addParam("regUserId", this.activity.appContext.loginUser.regUserId);
		request.addSign("YOUR_SIGN_KEY");
		request.send(new IntegralRefreshCallback(this));
	}
}
