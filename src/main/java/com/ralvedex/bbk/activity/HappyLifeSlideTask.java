/*
 * Fetches advertisements for the current community's cellId and the activity's typeId. When the
 * reply has state "0000" with at least one item, onResult replaces the "happy" entry in the
 * "slideCache" cache, copies the items to adsData and rebinds the slide flow. doWork returns 0 on
 * every path, so onResult ignores the code and checks the advertisement field instead.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

class HappyLifeSlideTask extends ZDevAsyncExecutor {

	final HappyLifeActivtiy activity;
	/**
	 * Written only in doWork and only when currentHouse is set.
	 */
	private String cellId;

	HappyLifeSlideTask(HappyLifeActivtiy activity) {

		this.activity = activity;
	}

	@Override
	public void onResult(int code) {

		// 保存快乐生活到缓存（clean + write）
		if (activity.advertisement != null
				&& activity.advertisement.header.state.equals("0000")
				&& activity.advertisement.data.size() > 0) {

			ZDevCaches c = ZDevCaches.getInstance(activity, "slideCache");
			c.remove("happy");
			c.put("happy", activity.advertisement);
			activity.adsData = activity.advertisement.data;
			activity.bindFlow();
		}
	}

	@Override
	public int doWork() {

		try {
			AppContext c = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();

			// With no currentHouse, cellId stays null and is passed as is.
			if (c.currentHouse != null) {
				cellId = c.currentHouse.cellId;
			}
			activity.advertisement = api
					.getAdvertisements(cellId, activity.typeId);
		} catch (NetConnectErrorException e) {
			// On a network error advertisement keeps its earlier value, which onResult then checks
			// as usual.
			e.handleException();
		}
		return 0;
	}
}
