/*
 * Handles the order response for BillDetialActivity. The body is parsed into a BBKHeader. On state
 * "0000" its msg goes, with the activity and its handler, to the payment call. Any other state
 * dismisses the progress dialog and shows a toast asking the user to retry.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.bean.BBKHeader;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class BillPayResponseListener implements ResponseListener {
	final BillDetialActivity activity;

	BillPayResponseListener(BillDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String content) {
		BBKHeader header = ZDevBeanUtils.jsonToBean(content,BBKHeader.class);
		if ("0000".equals(header.state)) {
			try {
				com.alipay.a.b.a_2.a(header.msg, activity, activity.handler);
			} catch (Exception e) {
				e.printStackTrace();
				// The progress dialog is dismissed on this error path.
				activity.progressDialog.dismiss();
				NewDataToast.makeText(activity, "支付出错,请重试...").show();
			}

		} else {
			activity.progressDialog.dismiss();
			NewDataToast.makeText(activity, "获取订单失败,请重试...").show();
		}
	}

	@Override
	public void onFinish() {
		// The success branch of onResponse leaves the dialog open, so this call is its only
		// dismiss on that path.
		activity.progressDialog.dismiss();
	}
}
