/*
 * Fetches advertisements for the current house's cell in doWork, then caches and shows them on
 * PropertyInformationActivity in onResult. The two steps share the result through
 * activity.advertisement.
 */
package com.ralvedex.bbk.activity.property;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>
 * 物业信息资讯活动页面加载数据处理器
 */
class PropertyInfoLoader extends ZDevAsyncExecutor {

	final PropertyInformationActivity activity;

	/**
	 * 
	 * @param activity
	 *            PropertyInformationActivity
	 */
	PropertyInfoLoader(PropertyInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {
		// Only a non-empty list with state "0000" replaces the cached "infor" entry and the shown
		// ads; otherwise both stay as they were.
		if (activity.advertisement != null
				&& activity.advertisement.header.state.equals("0000")
				&& activity.advertisement.data.size() > 0) {
			ZDevCaches cache = ZDevCaches.getInstance(activity, "slideCache");
			cache.remove("infor");
			cache.put("infor", activity.advertisement);
			cache.flush();
			activity.adList = activity.advertisement.data;
			activity.showAdvertisements();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			BbkApi api = new BbkApi();
			activity.advertisement = api.getAdvertisements(
					appContext.currentHouse.cellId, activity.appKey);
		} catch (NetConnectErrorException e) {
			// A network error is left to the exception's own handler, and advertisement is not
			// assigned, so onResult sees whatever value the field held before.
			e.handleException();
		}
		// onResult ignores this 0 and reads activity.advertisement instead.
		return 0;
	}

}
