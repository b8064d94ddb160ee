/*
 * Handles the reply to BillActivity's order request. On state "0000" it passes the header's msg,
 * the activity and its handler to the payment call; otherwise it dismisses payDialog and shows an
 * error toast.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.bean.BBKHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * <p>
 * 账单订单数据回调
 */
class BillOrderResponseListener implements ResponseListener {

	/**
	 * BillActivity
	 */
	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillOrderResponseListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		BBKHeader bbkHeader = ZDevBeanUtils.jsonToBean(response, BBKHeader.class);
		if ("0000".equals(bbkHeader.state)) {
			// 订单生成成功
			try {
			// On success payDialog stays open here; only the catch below and the failure branch
			// close it in this method.
			com.alipay.a.b.a_2.a(bbkHeader.msg, activity, activity.handler);
			} catch (Exception e) {
				e.printStackTrace();
				activity.payDialog.dismiss();
				NewDataToast.makeText(activity, "支付出错,请重试...").show();
			}
		} else {
			activity.payDialog.dismiss();
			NewDataToast.makeText(activity, "获取订单失败,请重试...").show();
		}
	}

	@Override
	public void onFinish() {
		// onFinish dismisses payDialog without a toast.
		activity.payDialog.dismiss();
	}

}
