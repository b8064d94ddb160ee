/*
 * Validates the name and mobile fields on the key application screen. When both are filled, it
 * posts an application request with the access id, the logged-in user id and a signature.
 * PushPlateApplyResponseListener handles the reply. The name and phone are only checked for
 * emptiness here; the request carries only the access id and user id.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.ZDevStringUtils;

class PushPlateApplySubmitListener implements View.OnClickListener {
	final PushPlateApplyActivity activity;

	PushPlateApplySubmitListener(PushPlateApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 验证姓名
		if (ZDevStringUtils.isEmpty(activity.edit_xingming.getText().toString())) {
			NewDataToast.makeText(activity, "姓名不能为空").show();
			// Each failed check returns at once, so only the first empty field is reported.
			return;
		}
		// 验证手机号码
		if (ZDevStringUtils.isEmpty(activity.edit_shouji.getText()
				.toString())) {
			NewDataToast.makeText(activity, "手机号码不能为空").show();
			return;
		}
		// 提交参数
		AppContext appContext = (AppContext) AppContext.getInstance();
		//找到钥匙申请的接口
		ZHttpPostRequest request = ZRequestCreator.createPostRequest(
				activity, "https://www.community.example/xbyzhxq_api/mdLock/applyLock.htm");
		//将相应的参数加入到接口中
		request.addParam("accessId", "YOUR_ACCESS_ID");//api接入id
		request.addParam("regUserId",appContext.loginUser.regUserId);//注册用户ID
		request.addSign("YOUR_SIGN_KEY");//接口签名
		request.send(new PushPlateApplyResponseListener(this));
		}
	}
