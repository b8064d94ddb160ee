/*
 * Applies a pull-to-refresh reply to BillActivity. It parses the BillList into activity.bills,
 * updates or creates the adapter when the state is "0000", and finishes the refresh view in both
 * callbacks.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.adapter.BillAdapter;
import com.ralvedex.bbk.bean.BillList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * <p>
 * 下拉刷新数据回调
 */
class BillRefreshResponseListener implements ResponseListener {

	/**
	 * BillPullRefreshListener
	 */
	final BillPullRefreshListener parent;

	/**
	 * 
	 * @param parent
	 *            BillPullRefreshListener
	 */
	BillRefreshResponseListener(BillPullRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		parent.activity.progressDialog.dismiss();
		// bills is replaced before the state check, so an unreadable reply also overwrites the
		// previous value.
		parent.activity.bills = ZDevBeanUtils.jsonToBean(response, BillList.class);
		if (parent.activity.bills != null
				&& parent.activity.bills.header.state.equals("0000")) {
			// Without an adapter yet (the first load failed), the refresh creates it.
			if (parent.activity.billAdapter == null) {
				// Unlike the first load, this path doesn't update the count and price views or the
				// list's finished-load footer.
				parent.activity.billAdapter = new BillAdapter(parent.activity, parent.activity.bills.data.resultsList);
				parent.activity.billList.setAdapter(parent.activity.billAdapter);
			} else {
				parent.activity.billAdapter.bills = parent.activity.bills.data.resultsList;
				parent.activity.billAdapter.notifyDataSetChanged();
			}
			NewDataToast.makeText(parent.activity, "刷新成功").show();
		}
		// finishRefresh runs whether or not the state was "0000", so the pull indicator always
		// stops.
		parent.activity.refreshView.finishRefresh();
	}

	@Override
	public void onFinish() {
		// A failed request also stops the indicator, then shows the retry toast.
		parent.activity.refreshView.finishRefresh();
		NewDataToast.makeText(parent.activity, "加载失败，请重试...").show();
	}

}
