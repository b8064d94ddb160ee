/*
 * Handles the reply to the like request. It dismisses the progress dialog, then changes the
 * activity's heartCount and the praise button label according to the header state.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.bean.Success;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class LifeServiceLikeResponseListener implements ResponseListener {
	final LifeServiceDetailLikeListener parent;

	LifeServiceLikeResponseListener(LifeServiceDetailLikeListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(String response) {
		parent.activity.progressDialog.dismiss();
		Success result = ZDevBeanUtils.jsonToBean(response, Success.class);
		System.out.println("点咱结果"+response);
		// State "0005" adds one; any other state subtracts one and shows the server message. With
		// heartCount 4, the label becomes "赞 (5)" or "赞 (3)".
		if(result.header.state.equals("0005")) {
			parent.activity.heartCount++;
			parent.activity.praiseButton.setText("赞 (" + parent.activity.heartCount + ")");
			NewDataToast.makeText(parent.activity, "点赞成功").show();
		} else {
			parent.activity.heartCount--;
			parent.activity.praiseButton.setText("赞 (" + parent.activity.heartCount + ")");
			NewDataToast.makeText(parent.activity, result.header.msg).show();
		}
	}

	@Override
	public void onFinish() {
		parent.activity.progressDialog.dismiss();
	}
}
