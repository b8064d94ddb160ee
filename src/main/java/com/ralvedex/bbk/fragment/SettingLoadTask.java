/*
 * Fetches the settings-screen advertisements for the current house cell and the fragment's
 * settingId, storing them in the shared advertisement field in doWork. onResult acts only when the
 * state is "0000" and there is at least one item. It then replaces the "setting" entry in the
 * slideCache cache, copies the list to adList and calls setupViewFlow.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 设置加载任务
 * 
 *
 */
class SettingLoadTask extends ZDevAsyncExecutor {
	final BBKSettringFragment fragment;

	SettingLoadTask(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code) {

		if (fragment.advertisement != null
				&& fragment.advertisement.header.state.equals("0000")) {
			if (fragment.advertisement.data.size() > 0) {
				ZDevCaches caches = ZDevCaches.getInstance(fragment.getActivity(),
						"slideCache");
				// Removing the entry before put leaves the cache holding only the latest reply.
				caches.remove("setting");

				caches.put("setting", fragment.advertisement);

				fragment.adList = fragment.advertisement.data;
				fragment.setupViewFlow();
			}
		}

	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			BbkApi bbkApi = new BbkApi();
			fragment.advertisement = bbkApi.getAdvertisements(appContext.currentHouse.cellId,
					fragment.settingId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
