/*
 * Sends a repair order without pictures through BbkApi. On a "0000" reply it opens the repair list
 * and closes the form.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class SubmitRepairTask extends ZDevAsyncExecutor {

	final SubmitRepairListener submitter;
	/**
	 * Reply from doWork; it stays null when the network call fails, so onResult then only
	 * dismisses the dialog.
	 */
	private BBKPaketannahme result;
	
	SubmitRepairTask(SubmitRepairListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onResult(int resultCode) {
		submitter.activity.progressDialog.dismiss();
		// On failure the form stays open with its input, ready for another try.
		if (result != null && result.header.state.equals("0000")) {
			//提交成功，跳转至报修列表
			Intent intent = new Intent(submitter.activity, RepairsListActivity.class);
			submitter.activity.startActivity(intent);
			submitter.activity.finish();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			result = api.addRepairWork(submitter.activity.typeId, submitter.activity.description_et.getText().toString(), context.loginUser.regUserId, context.currentHouse.numberId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
