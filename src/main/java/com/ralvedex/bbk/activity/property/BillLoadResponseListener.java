/*
 * Handles the reply to BillActivity's bill request. It dismisses the progress dialog, stores the
 * parsed BillList on the activity, shows the unpaid count and total, and fills the list.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.adapter.BillAdapter;
import com.ralvedex.bbk.bean.BillList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * <p>
 * 账单数据
 */
class BillLoadResponseListener implements ResponseListener {

	/**
	 * BillActivity
	 */
	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillLoadResponseListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		System.out.println("账单信息" + response);
		// bills is overwritten before the state check, so a failed reply also replaces the
		// previous value.
		activity.bills = ZDevBeanUtils.jsonToBean(response, BillList.class);
		if (activity.bills != null
				&& activity.bills.header.state.equals("0000")) {
			activity.countView.setText(activity.bills.data.totalMap.nopaycount);
			activity.priceView.setText(activity.bills.data.totalMap.totalnopay);
			// The adapter is created only once; later loads swap its bills list and notify it.
			if (activity.billAdapter == null) {
				activity.billAdapter = new BillAdapter(activity,
						activity.bills.data.resultsList);
				activity.billList.setAdapter(activity.billAdapter);
			} else {
				activity.billAdapter.bills = activity.bills.data.resultsList;
				activity.billAdapter.notifyDataSetChanged();
			}
			// A page under 20 rows ends paging: 0 rows shows the empty message, and 1 to 19 rows
			// show the all-shown message. With 20 rows, loading stays open.
			if (activity.bills.data.resultsList.size() < 20) {
				if (activity.bills.data.resultsList.size() == 0) {
					activity.billList.finishedLoad("暂无账单记录");
				} else {
					activity.billList.finishedLoad("已显示全部");
				}
			}
		}
	}

	@Override
	public void onFinish() {
		// On failure only the dialog is dismissed and a retry toast is shown; the list keeps what
		// it already showed.
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败，请重试...").show();
	}

}
