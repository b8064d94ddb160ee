/*
 * Receives a payment result string in a Message for BillActivity, closes payDialog and reports the
 * outcome in a toast.
 */
package com.ralvedex.bbk.activity.property;

import android.os.Handler;
import android.os.Message;

import com.alipay.a.b.e;
import com.lanrilor.custom.view.NewDataToast;

/**
 * <p>
 * 支付结果处理器
 */
class BillPayResultHandler extends Handler {

	/**
	 * BillActivity
	 */
	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillPayResultHandler(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.payDialog.dismiss();
		// 支付宝里面读取支付结果
		e payResult = new e((String) msg.obj);
		/**
		 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
		 */
		payResult.b();
		if ("9000".equals(payResult.a)) {
			// 支付成功
			NewDataToast.makeText(activity, "支付成功").show();
            // On "9000" the chosen bill is marked "1" and the list is reloaded from the server;
            // "6002" and every other code only show a toast.
            activity.selectedResult.stateId="1";
            activity.loadBills();
		} else if ("6002".equals(payResult.a)) {
			// 网络连接出错
			NewDataToast.makeText(activity, "网络连接出错,请重试.").show();
		} else {
			// 其它错误
			NewDataToast.makeText(activity, "支付出错,请重试.").show();
		}
	}

}
