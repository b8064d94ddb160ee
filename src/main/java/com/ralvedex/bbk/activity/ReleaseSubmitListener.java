/*
 * Validates the release form and posts it. Each field is checked in turn. The text fields, the
 * logged-in user id and typeId are then signed together and copied into activity.params, which
 * must be non-null before submitting. The reply goes to activity.responseHandler, which dismisses
 * the progress dialog shown here.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

class ReleaseSubmitListener implements View.OnClickListener {
	
	final SecondaryReleaseActivity activity;
	
	ReleaseSubmitListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Fields are checked in form order, and only the first empty one is reported.
		if(ZDevStringUtils.isEmpty(activity.titleEdit.getText().toString())) {
			NewDataToast.makeText(activity, "请填写标题").show();
		}else if(ZDevStringUtils.isEmpty(activity.descEdit.getText().toString())){
			NewDataToast.makeText(activity, "请填写物品描述").show();
		}else if(ZDevStringUtils.isEmpty(activity.phoneEdit.getText().toString())){
			NewDataToast.makeText(activity, "请填写联系电话").show();
		}else if(ZDevStringUtils.isEmpty(activity.priceEdit.getText().toString())){
			NewDataToast.makeText(activity, "请填写价格").show();
		}else if(activity.params == null){
			NewDataToast.makeText(activity, "请选择照片").show();
		}else {
			// Shown before the request; ReleaseResponseHandler dismisses it on both success and
			// failure.
			activity.progressDialog.show();
			AsyncHttpClient client = new AsyncHttpClient();
			// loginUser is read without a null check, so a logged-in user is a precondition of
			// submitting.
			AppContext appContext = (AppContext) AppContext.getInstance();
			// fields covered by the request signature
			Map<String,String> map = new HashMap<String,String>();
			map.put("accessId", "YOUR_ACCESS_ID");
			map.put("title", activity.titleEdit.getText().toString());
			map.put("content", activity.descEdit.getText().toString());
			map.put("phone", activity.phoneEdit.getText().toString());
			map.put("price", activity.priceEdit.getText().toString());
			map.put("userId", appContext.loginUser.regUserId);
			map.put("typeId", activity.typeId);
			// The sign is computed over exactly the seven entries in map, so the values put into
			// params below must match them one for one.
			String sign = ZDevMD5Utils.signParams("YOUR_SIGN_KEY", map);
			Log.i("TAG", sign+"-----");
			activity.params.put("accessId", "YOUR_ACCESS_ID");
			activity.params.put("title", activity.titleEdit.getText().toString());
			activity.params.put("content", activity.descEdit.getText().toString());
			activity.params.put("phone", activity.phoneEdit.getText().toString());
			activity.params.put("price", activity.priceEdit.getText().toString());
			activity.params.put("userId", appContext.loginUser.regUserId);
			activity.params.put("typeId", activity.typeId);
			// The sign value itself is sent alongside the fields but is not part of the signed
			// map.
			activity.params.put("sign", sign);
			// The POST is asynchronous: onClick returns at once, and the outcome arrives later in
			// activity.responseHandler.
			client.post("http://www.api-server.example/xbyzhxq_api//business/addSecondBusinessInfoForApp.htm", activity.params, activity.responseHandler);
		}
		
		
	}

}
