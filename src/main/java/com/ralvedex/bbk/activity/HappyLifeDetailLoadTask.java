/*
 * Fetches one article's content by articleId into activity.content in doWork, then dismisses the
 * progress dialog and hands that content to loadHtml whatever code came back.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.MonthlyApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.ZDevStringUtils;

class HappyLifeDetailLoadTask extends ZDevAsyncExecutor {

	final HappyLifeDetailActivity activity;

	HappyLifeDetailLoadTask(HappyLifeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		// Runs on notFoundCode too, so an empty result or a network error still passes whatever
		// content currently holds.
		activity.loadHtml(activity.content);
	}

	@Override
	public int doWork() {
		try {
			MonthlyApi api = new MonthlyApi();
			activity.content = api.loadMonthlyDetail(activity.articleId);
			if (!ZDevStringUtils.isEmpty(activity.content)) {
				return this.acceptedCode;
			} else {
				return this.notFoundCode;
			}
		} catch (NetConnectErrorException e) {
			// A network error falls through to notFoundCode and leaves content as it was before
			// the call.
			e.handleException();
		}
		return this.notFoundCode;
	}
}
