/*
 * Handles the server reply to the pickup submission. It dismisses the progress dialog and parses
 * the reply into Success; on state "0000" it clears the form and resets the image, and any other
 * parsed state shows the server's message.
 */
package com.ralvedex.bbk.activity.property;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Success;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.BeanUtils;

/**
 * <p>
 * 提交预约数据后返回值处理
 */
class AddEMSSubmitResponseListener implements ResponseListener {

	final AddEMSSubmitListener parent;

	/**
	 * 
	 * @param parent
	 *            AddEMSSubmitListener
	 */
	AddEMSSubmitResponseListener(AddEMSSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		parent.activity.dialog.dismiss();
		Success success = BeanUtils.fromJson(response, Success.class);
		System.out.println(response+" "+"这是数据");
		// A reply that can't be parsed gives no toast here; only the dialog is dismissed.
		if (success != null && success.header.state.equals("0000")) {
			parent.activity.summaryEdit.getText().clear();
			parent.activity.targetAddressEdit.getText().clear();
			parent.activity.senderAddressEdit.getText().clear();
			parent.activity.senderNameEdit.getText().clear();
			parent.activity.senderPhoneEdit.getText().clear();
			parent.activity.targetNameEdit.getText().clear();
			parent.activity.targetPhoneEdit.getText().clear();
			// timeView is emptied as well, so the next submit needs a newly picked time.
			parent.activity.timeView.setText("");
			parent.activity.showImage.setImageResource(R.drawable.my_bg);
			NewDataToast.makeText(parent.activity, "预约成功").show();
		} else if (success != null) {
			NewDataToast.makeText(parent.activity, success.header.msg).show();
		}
	}

	@Override
	public void onFinish() {
		// A failed request shows the failure toast and dismisses the same dialog that onResponse
		// closes.
		NewDataToast.makeErrorText(parent.activity, "预约失败").show();
		parent.activity.dialog.dismiss();
	}

}
