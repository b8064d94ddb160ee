package com.ralvedex.bbk.activity;

import android.content.Intent;

import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class OrderSubmitResponseListener implements ResponseListener {

	final OrderConfirmationActivity activity;

	OrderSubmitResponseListener(OrderConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String string) {
		activity.progressDialog.dismiss();
		BBKOnlyHeader header = ZDevBeanUtils.jsonToBean(string, BBKOnlyHeader.class);
		// Only state "0000" leads to the order list. Any other state shows the failure toast.
		if ("0000".equals(header.header.state)) {
			Intent intent = new Intent(activity, OrderListActivity.class);
			activity.startActivity(intent);
		} else {
			NewDataToast.makeText(activity, "下单失败").show();
		}
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "下单失败").show();
	}
}
