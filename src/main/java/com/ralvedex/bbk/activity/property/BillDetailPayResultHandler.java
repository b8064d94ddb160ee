/*
 * Receives a payment result string in a Message for BillDetialActivity, dismisses its progress
 * dialog and reports the outcome in a toast. When the result code is "9000", it sets result code
 * 21 with the bill's stateId as an extra and then marks the bill's stateId as "1".
 */
package com.ralvedex.bbk.activity.property;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alipay.a.b.e;
import com.lanrilor.custom.view.NewDataToast;

/**
 * <p>
 * 单个账单详情支付结果分析处理
 */
class BillDetailPayResultHandler extends Handler {

	private final BillDetialActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillDetialActivity
	 */
	BillDetailPayResultHandler(BillDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		// 支付宝里面读取支付结果
		e payResult = new e((String) msg.obj);
		/**
		 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
		 */
		payResult.b();
		if (payResult.d) {
			if ("9000".equals(payResult.a)) {
				Intent data = new Intent();
				// stateId goes into the Intent before it is changed to "1" below, so the caller
				// receives the earlier value.
				data.putExtra("stateId", activity.result.stateId);
				activity.setResult(21, data);
				// 支付成功
				NewDataToast.makeText(activity, "支付成功").show();
                activity.result.stateId="1";
			} else if ("6002".equals(payResult.a)) {
				// 网络连接出错
				NewDataToast.makeText(activity, "网络连接出错,请重试.").show();
			} else {
				// 其它错误
				NewDataToast.makeText(activity, "支付出错,请重试.").show();
			}
		} else {
			NewDataToast.makeText(activity, "支付失败").show();
		}
	}

}
