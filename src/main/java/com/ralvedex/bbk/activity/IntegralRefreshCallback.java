/*
 * Completes a pull-to-refresh of the points list started by IntegralRefreshListener, reaching
 * IntegralActivity2 through owner.activity. On state "0000" it rebuilds the list view with a fresh
 * IntegralHeaderAdapter. Any other state, a null parse or onFinish shows a failure toast instead.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.IntegralHeaderAdapter;
import com.ralvedex.bbk.bean.IntegralList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.BeanUtils;

/***
 * 积分刷新的回调
 */
class IntegralRefreshCallback implements ResponseListener {

	final IntegralRefreshListener owner;

	IntegralRefreshCallback(IntegralRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {

		// The dialog is dismissed before parsing, so it closes whatever the reply holds.
		this.owner.activity.progressDialog.dismiss();
		IntegralList integralList = BeanUtils.fromJson(response,
				IntegralList.class);
		if (integralList != null && integralList.header.state.equals("0000")) {
			NewDataToast.makeText(this.owner.activity, "刷新成功").show();
			this.owner.activity.listView.removeAllViewsInLayout();
			IntegralHeaderAdapter adapter = new IntegralHeaderAdapter(
					this.owner.activity, integralList, this.owner.activity.integral);
			this.owner.activity.listView.setAdapter(adapter);
			// Each path, including onFinish, ends with finishedLoad(null) and finishRefresh(), so
			// the pull header is released even when loading fails.
			this.owner.activity.listView.finishedLoad(null);
			this.owner.activity.pullRefreshView.finishRefresh();
		} else {
			NewDataToast.makeText(this.owner.activity, "加载失败,请重试...").show();
			this.owner.activity.listView.finishedLoad(null);
			this.owner.activity.pullRefreshView.finishRefresh();
		}
	}

	@Override
	public void onFinish() {

		this.owner.activity.progressDialog.dismiss();
		NewDataToast.makeText(this.owner.activity, "加载失败,请重试...").show();
		this.owner.activity.listView.finishedLoad(null);
		this.owner.activity.pullRefreshView.finishRefresh();
	}
}
