/*
 * Sends an invitation for the phone number typed in InviteOwnerActivity. doWork calls
 * BorrowApi.makeInvitations with that number, the logged-in user's regUserId and the current
 * house's numberId. onResult dismisses the dialog, then toasts success and clears the field on
 * state "0000", or toasts header.msg otherwise.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class InviteOwnerTask extends ZDevAsyncExecutor {

	/**
	 * Set by doWork. It stays null when the call throws NetConnectErrorException, and onResult
	 * then only dismisses the dialog.
	 */
	BBKPaketannahme result;

	final InviteOwnerClickListener owner;

	InviteOwnerTask(InviteOwnerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int code) {

		this.owner.activity.progressDialog.dismiss();

		if (result != null && result.header.state.equals("0000")) {
			NewDataToast.makeText(this.owner.activity, "成功").show();
			this.owner.activity.phoneEdit.setText("");

		} else if (result != null) {

			NewDataToast.makeText(this.owner.activity, result.header.msg)
					.show();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			BorrowApi api = new BorrowApi();
			result = api.makeInvitations(this.owner.activity.phoneEdit
					.getText().toString(), appContext.loginUser.regUserId,
					appContext.currentHouse.numberId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}

		return 0;
	}
}
