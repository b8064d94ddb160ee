/*
 * Handles the server reply to a referral submission, reaching the form through the
 * AllSoldSubmitListener it was given.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.bean.Success;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * @Classname AllSoldSubmitResponseListener
 * @Description 提交结果回调
 * 
 */
class AllSoldSubmitResponseListener implements ResponseListener{
   final AllSoldSubmitListener parent;
   AllSoldSubmitResponseListener(AllSoldSubmitListener parent){
	   this.parent=parent;
   }
	@Override
	public void onResponse(String result) {
		parent.activity.submitDialog.dismiss();
		// A reply that does not parse gives null and is dropped without any message; the dialog is
		// already closed.
		Success success=ZDevBeanUtils.jsonToBean(result, Success.class);
		if(success==null){
			return;
		}
		// State "0000" means the referral was accepted. The five text inputs are cleared, but the
		// chosen estate stays selected for the next referral.
		if(success.header.state.equals("0000")){
			NewDataToast.makeText(parent.activity, "提交成功...").show();
			parent.activity.numberInput.setText("");
			parent.activity.nameInput.setText("");
			parent.activity.telInput.setText("");
			parent.activity.toNameInput.setText("");
			parent.activity.toTelInput.setText("");
		}else{
			NewDataToast.makeText(parent.activity, success.header.msg).show();
		}
	}
	@Override
	public void onFinish() {
		// The dialog is dismissed on this callback as well as in onResponse.
		parent.activity.submitDialog.dismiss();
	}

}
