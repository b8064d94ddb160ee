/*
 * Fetches advertisements for InformActivity's typeId and current cell in doWork. onResult then
 * caches a successful, non-empty result under "infor" in "slideCache", flushes the cache, and
 * passes the data to the activity's ad flow.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

class InformLoadTask extends ZDevAsyncExecutor {

	final InformActivity activity;

	InformLoadTask(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int what) {
		if (activity.advertisement != null
				&& activity.advertisement.header.state.equals("0000")
				&& activity.advertisement.data.size() > 0) {
			ZDevCaches caches = ZDevCaches.getInstance(activity, "slideCache");
			caches.remove("infor");
			caches.put("infor", activity.advertisement);
			// This listener flushes after the put, whereas AdvertisementResponseListener stops at
			// put.
			caches.flush();
			activity.adList = activity.advertisement.data;
			activity.setupAdFlow();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext context = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			activity.advertisement = api.getAdvertisements(
					context.currentHouse.cellId, activity.typeId);
		} catch (NetConnectErrorException e) {
			// On a network failure, advertisement is not assigned, so onResult skips everything
			// unless an earlier value is still there.
			e.handleException();
		}
		return 0;
	}
}
