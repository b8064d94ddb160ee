/*
 * Checks the express pickup form on AddEMSActivity and, once every field is filled, posts it to
 * the server while a progress dialog is shown. Fields are checked in a fixed order, and only the
 * first empty one is named in a toast, so an incomplete form sends nothing. The request carries
 * the login user's id, the form text, the chosen company's id and an optional photo.
 * AddEMSSubmitResponseListener then handles the reply and dismisses the dialog that is kept in
 * activity.dialog.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * <p>
 * 提交申请按钮点击事件监听
 */
class AddEMSSubmitListener implements View.OnClickListener {

	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	AddEMSSubmitListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	// 验证用户是否填写信息
	@Override
	public void onClick(View v) {
		// length() counts characters, so a field holding only spaces passes this check.
		if (activity.summaryEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入描述").show();
		} else if (activity.senderNameEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入寄件人姓名").show();
		} else if (activity.senderPhoneEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入寄件人电话").show();
		} else if (activity.senderAddressEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入寄件人地址").show();
		} else if (activity.targetNameEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入收件人姓名").show();
		} else if (activity.targetPhoneEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入收件人电话").show();
		} else if (activity.targetAddressEdit.length() == 0) {
			NewDataToast.makeText(activity, "请输入收件人地址").show();
		} else if (activity.timeView.length() == 0) {
			NewDataToast.makeText(activity, "请输入预约取件时间").show();
		} else {
			// The dialog is stored on the activity so the response listener can dismiss it later,
			// and touches outside it are blocked while the request runs.
			activity.dialog = new DialogBuildUtils(activity,
					DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交...").getDialog();
			activity.dialog.setCanceledOnTouchOutside(false);
			activity.dialog.show();
			AppContext appContext = (AppContext) AppContext.getInstance();
			ZHttpPostRequest request = ZRequestCreator.createPostRequest(
					activity, "http://www.community.example/xbyzhxq_api/express/addExpressOutInfoForApp.htm");
			request.addParam("accessId", "YOUR_ACCESS_ID");
			request.addParam("ruserId", appContext.loginUser.regUserId);
			request.addParam("desc", activity.summaryEdit.getText().toString());// 描述
			// senderAddressEdit is sent as senderAddress and targetAddressEdit as receiverAddress.
			request.addParam("receiverAddress", activity.targetAddressEdit
					.getText().toString());// 收件人地址
			request.addParam("senderAddress", activity.senderAddressEdit
					.getText().toString());// 寄件人地址
			request.addParam("senderName", activity.senderNameEdit.getText()
					.toString());// 寄件人姓名
			request.addParam("senderMobile", activity.senderPhoneEdit.getText()
					.toString());// 寄件人手机
			request.addParam("receiverName", activity.targetNameEdit.getText()
					.toString());// 收件人姓名
			request.addParam("receiverMobile", activity.targetPhoneEdit
					.getText().toString());// 收件人手机
			// The spinner position indexes activity.express.data, so the spinner items must stay
			// in the same order as that list; position 2 sends the id of data.get(2).
			request.addParam(
					"expressCompanyId",
					activity.express.data.get(
							activity.emsSpinner.getSelectedItemPosition()).expressCompanyId);// 快递ID
			request.addParam("pickUpTime", activity.timeView.getText()
					.toString());// 取件时间
			// Every addParam call here comes before addSign, and new parameters belong above it to
			// keep that order.
			request.addSign("YOUR_SIGN_KEY");
			// The photo is optional; without one the request goes out with the text parameters
			// only.
			if (activity.imageFile != null) {
				request.addFile("file", activity.imageFile);
			}
			// The response listener keeps this listener and reaches the activity through its
			// activity field.
			request.send(new AddEMSSubmitResponseListener(this));
		}
	}

}
