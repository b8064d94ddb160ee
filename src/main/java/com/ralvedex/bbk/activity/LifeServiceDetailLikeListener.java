/*
 * Sends the like toggle for the current shop. A tap shows the progress dialog and posts accessId,
 * shopId and the logged-in user's regUserId. The request is then signed and its reply goes to a
 * LifeServiceLikeResponseListener, which dismisses the dialog.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;

class LifeServiceDetailLikeListener implements View.OnClickListener {
	final LifeSeviceDetailActivity activity;

	LifeServiceDetailLikeListener(LifeSeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		ZHttpPostRequest zRequest = ZRequestCreator.createPostRequest(activity,
				"http://www.server.example/xbyzhxq_api/shop/addCancelInHeart.htm");
		zRequest.addParam("accessId", "YOUR_ACCESS_ID");
		zRequest.addParam("shopId", activity.shopId);
		zRequest.addParam("regUserId", activity.appContext.loginUser.regUserId);
		System.out.println("UserId="+activity.appContext.loginUser.regUserId);
		System.out.println("shopId="+activity.shopId);

		zRequest.addSign("YOUR_SIGN_KEY");
		// The response listener is given this instance and reaches the activity through its
		// activity field.
		zRequest.send(new LifeServiceLikeResponseListener(this));
	}
}
