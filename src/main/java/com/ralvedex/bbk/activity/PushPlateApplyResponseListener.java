/*
 * Handles the reply to the key application request sent by PushPlateApplySubmitListener, reaching
 * the screen through that listener. The header's state decides the outcome: "0000" shows a success
 * toast and closes the screen, and any other state shows the header's msg.
 */
package com.ralvedex.bbk.activity;

import android.widget.Toast;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class PushPlateApplyResponseListener implements ResponseListener{
	
	final PushPlateApplySubmitListener listener;
	PushPlateApplyResponseListener(
			PushPlateApplySubmitListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("成功" + response);
		//response作为回调函数的返回值,记录接口申请请求的回应
		try {
			JSONObject jsonObject = new JSONObject(response);
			//得到response中的header的JSONObject
			JSONObject header = new JSONObject(jsonObject.getString("header"));
			//state保存请求时的访问状态
			if (header.getString("state").equals("0000")) {
				// 提示申请成功
				NewDataToast.makeText(listener.activity, "申请成功").show();
				//申请成功后退出
				listener.activity.finish();
			} else {
				// 提示失败
				// 读取返回的msg字段,内容为请求失败的返回值
				NewDataToast.makeText(listener.activity, header.getString("msg")).show();
			}
		} catch (JSONException e) {
			// A malformed reply or a missing field only prints the stack trace; this path shows no
			// toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		Toast.makeText(listener.activity,
				"申请失败", Toast.LENGTH_SHORT).show();
	}
}
