/*
 * Handles the reply to an order submitted by IntegralOrderActivity. On state "0000", pay type "3"
 * passes header.msg to requestAlipayParams, and any other pay type opens OrderListActivity. A null
 * parse, a missing inner header, another state or onFinish shows an order-failed toast.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.util.Log;

import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/***
 * 订单提交请求回调
 */
class OrderSubmitCallback implements ResponseListener {

	final IntegralOrderActivity activity;

	private final String payType;

	OrderSubmitCallback(IntegralOrderActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onResponse(String response) {

		this.activity.progressDialog.dismiss();

		Log.i("TAG", response);

		BBKOnlyHeader header = ZDevBeanUtils.jsonToBean(response,
				BBKOnlyHeader.class);

		// The null checks on both header objects send a reply that cannot be read to the failure
		// branch.
		if (header != null && header.header != null && "0000".equals(header.header.state)) {

			if (payType.equals("3")) {

				this.activity.requestAlipayParams(header.header.msg, "3");

			} else {
				//直接跳转到订单列表
				Intent intent = new Intent(this.activity, OrderListActivity.class);
				this.activity.startActivity(intent);
			}

		} else {
			NewDataToast.makeText(activity, "下单失败").show();
		}
	}

	@Override
	public void onFinish() {
		this.activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "下单失败").show();
	}
}
