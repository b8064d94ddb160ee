/*
 * Validates the referral form of AllSoldActivity and, when every field passes, posts it to the
 * marketing-info endpoint together with the logged-in user's id. The checks run in a fixed order
 * and stop at the first failure with a toast, so each tap shows at most one message. The progress
 * dialog is shown before sending. AllSoldSubmitResponseListener dismisses it, and it receives this
 * listener so it can reach the activity and its inputs.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.ZDevStringUtils;

/**
 * @Classname AllSoldSubmitListener
 * @Description 提交推荐信息
 * 
 */
class AllSoldSubmitListener implements View.OnClickListener{
	final AllSoldActivity activity;
	AllSoldSubmitListener(AllSoldActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		if(ZDevStringUtils.isEmpty(activity.selectedValue)){
			NewDataToast.makeText(activity, "请选择楼盘项目").show();
			return;
		}
		if(ZDevStringUtils.isEmpty(activity.numberInput.getText().toString())){
			NewDataToast.makeText(activity, "推荐楼盘房号不能为空").show();
			return;
		}
		if(ZDevStringUtils.isEmpty(activity.nameInput.getText().toString())){
			NewDataToast.makeText(activity, "介绍人姓名不能为空").show();
			return;
		}
		// Phone numbers are judged only by length. Exactly 11 characters passes, so a 10- or
		// 12-character entry is rejected, while the characters themselves are not inspected.
		if(activity.telInput.getText().toString().length()!=11){
			NewDataToast.makeText(activity, "介绍人电话不合法").show();
			return;
		}
		if(ZDevStringUtils.isEmpty(activity.toNameInput.getText().toString())){
			NewDataToast.makeText(activity, "被介绍人姓名不能为空").show();
			return;
		}
		if(activity.toTelInput.getText().toString().length()!=11){
			NewDataToast.makeText(activity, "被介绍人电话不合法").show();
			return;
		}
		activity.submitDialog.show();
		AppContext context=(AppContext) AppContext.getInstance();
		ZHttpPostRequest request=ZRequestCreator.createPostRequest(activity, "http://www.community-estate.example/xbyzhxq_api/estate/addMarketingInfo.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// The estate id is the value stored by the spinner listener, and the user id comes from
		// the AppContext singleton's loginUser, which must be set.
		request.addParam("estateId", activity.selectedValue);
		request.addParam("regUserId", context.loginUser.regUserId);
		request.addParam("houseNumber", activity.numberInput.getText().toString());
		request.addParam("marketingName", activity.nameInput.getText().toString());
		request.addParam("marketingMobile", activity.telInput.getText().toString());
		request.addParam("marketedName", activity.toNameInput.getText().toString());
		request.addParam("marketedMobile", activity.toTelInput.getText().toString());
		// The sign key is added only after all eight parameters are in place.
		request.addSign("YOUR_SIGN_KEY");
		request.send(new AllSoldSubmitResponseListener(this));
	}

}
