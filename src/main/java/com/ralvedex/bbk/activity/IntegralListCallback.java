/*
 * Builds the points list of IntegralActivity2 from a server reply. The dialog is dismissed and the
 * JSON is parsed into an IntegralList. On state "0000" the list view's old children are cleared,
 * and a new IntegralHeaderAdapter, also given activity.integral, is set.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.IntegralHeaderAdapter;
import com.ralvedex.bbk.bean.IntegralList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.BeanUtils;

/***
 * 积分列表响应回调
 */
class IntegralListCallback implements ResponseListener {

	final IntegralActivity2 activity;

	IntegralListCallback(IntegralActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		this.activity.progressDialog.dismiss();
		System.out.println(response);

		IntegralList integralList = BeanUtils.fromJson(response,
				IntegralList.class);

		// A null parse or any other state leaves the list as it was, with no toast.
		if (integralList != null && integralList.header.state.equals("0000")) {

			activity.listView.removeAllViewsInLayout();
			IntegralHeaderAdapter adapter = new IntegralHeaderAdapter(
					activity, integralList, activity.integral);
			activity.listView.setAdapter(adapter);
			activity.listView.finishedLoad(null);
		}
	}

	@Override
	public void onFinish() {

		this.activity.progressDialog.dismiss();
		NewDataToast.makeText(this.activity, "加载失败,请重试...").show();
	}
}
