/*
 * Sends receiveExpress for one parcel and stores the reply in the adapter's shared parcelResult.
 * It then closes the listener's dialog and reports the outcome to the user.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.api.ExpressApi;
import com.ralvedex.bbk.bean.BBKEms.ResultsList;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class ReceiveTask extends ZDevAsyncExecutor {
	private final View view;
	private final ResultsList item;
	final ReceiveClickListener clickListener;

	public ReceiveTask(ReceiveClickListener clickListener, View v,
			ResultsList item) {
		this.clickListener = clickListener;
		this.view = v;
		this.item = item;
	}

	@Override
	public void onResult(int state) {
		clickListener.progressDialog.dismiss();
		if (clickListener.adapter.parcelResult != null
				&& clickListener.adapter.parcelResult.header.state.equals("0000")) {
			NewDataToast.makeText(clickListener.adapter.context, "已成功收取邮件").show();
			// On a "0000" reply, the button stops taking clicks and switches to the
			// emssj_btn_bg_miss background.
			view.setClickable(false);
			view.setBackgroundResource(R.drawable.emssj_btn_bg_miss);
		} else if (clickListener.adapter.parcelResult != null) {
			NewDataToast.makeText(clickListener.adapter.context, clickListener.adapter.parcelResult.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			ExpressApi api = new ExpressApi();
			clickListener.adapter.parcelResult = api.receiveExpress(item.expressId);
		} catch (NetConnectErrorException e) {
			// Clears any reply left by an earlier task so onResult does not report that reply for
			// this parcel.
			clickListener.adapter.parcelResult = null;
			e.handleException();
		}
		return 0;
	}
}
