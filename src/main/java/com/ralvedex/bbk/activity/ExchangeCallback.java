/*
 * Handles the server reply to an exchange order by parsing it into a BBKHeader. On state "0000" it
 * shows a success toast and opens OrderListActivity. Any other state dismisses the progress dialog
 * and shows header.msg. onFinish always shows the payment-error toast.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;

import com.ralvedex.bbk.bean.BBKHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 兑换定单回调
 */
class ExchangeCallback implements ResponseListener {

	final IntegralOrderActivity activity;

	ExchangeCallback(IntegralOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {

		BBKHeader header = ZDevBeanUtils.jsonToBean(response, BBKHeader.class);

		if ("0000".equals(header.state)) {

			NewDataToast.makeText(activity, "兑换成功").show();
			// 跳转到列表
			Intent intent = new Intent(activity,
					OrderListActivity.class);
			intent.putExtra("isFish", 1);
			activity.startActivity(intent);

		} else {

			this.activity.progressDialog.dismiss();
			NewDataToast.makeText(activity, header.msg).show();
		}

	}

	@Override
	public void onFinish() {

		NewDataToast.makeText(activity, "支付出错,请重试...").show();
	}
}
