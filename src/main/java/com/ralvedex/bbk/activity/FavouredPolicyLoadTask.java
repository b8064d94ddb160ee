package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.EstateActivityApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * Loads policies. acceptedCode binds the list, 404 means empty or rejected, and a network failure
 * returns 0.
 */
class FavouredPolicyLoadTask extends ZDevAsyncExecutor {

	final FavouredPolicyActivity activity;

	FavouredPolicyLoadTask(FavouredPolicyActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		if (code == this.acceptedCode)
			activity.bindFlow();
		else if (code != 404)
			NewDataToast.makeText(activity, "加载失败").show();

		// 404 skips the failure toast and shows only this toast.
		if (code == 404) {
			NewDataToast.makeText(activity, "该小区暂时没有活动").show();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			EstateActivityApi api = new EstateActivityApi();
			activity.activeList = api.findPreferentialPolicies(
					appContext.currentHouse.cellId, appContext.loginUser.regUserId);

			// A "0000" state with an empty list still returns 404.
			if ("0000".equals(activity.activeList.header.state)
					&& activity.activeList.data.size() > 0) {
				return this.acceptedCode;
			} else {
				return 404;
			}

		} catch (NetConnectErrorException e) {
			e.handleException();
			// A network error is not 404, so it shows the failure toast.
			return 0;
		}
	}
}
