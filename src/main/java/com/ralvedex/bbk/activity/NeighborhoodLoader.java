/*
 * Background task that fetches banner advertisements for the current house's cellId and the
 * activity's typeId, and stores the reply straight into NeighborhoodActivity's advertisement
 * field. On the result callback, a reply with state "0000" and a non-empty list is cached under
 * "infor" in "slideCache", flushed, and passed to initBanner.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

class NeighborhoodLoader extends ZDevAsyncExecutor {
	final NeighborhoodActivity activity;

	NeighborhoodLoader(NeighborhoodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {

		if (activity.advertisement != null && activity.advertisement.header.state.equals("0000") && activity.advertisement.data.size() > 0) {
			ZDevCaches zDevCaches = ZDevCaches.getInstance(activity, "slideCache");
			zDevCaches.remove("infor");
			zDevCaches.put("infor", activity.advertisement);
			// Unlike AdvertisementResponseListener2, this path calls flush after put.
			zDevCaches.flush();
			activity.adItems = activity.advertisement.data;
			activity.initBanner();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			// doWork writes the reply onto the activity and onResult reads it back from there; if
			// the request throws, the field keeps its earlier value.
			activity.advertisement = api.getAdvertisements(appContext.currentHouse.cellId, activity.typeId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
