/*
 * Fetches the advertisements for the current cell and BBKLifeFragment.lifeId into the fragment.
 * When the result is non-null, has state "0000" and holds at least one entry, onResult stores it
 * in the "slideCache" cache under key "life", passes its data to the fragment as adList and calls
 * setupViewFlow to rebuild the slides. Network errors are handled inside doWork, which returns 0
 * either way.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>Title:LifeSlideLoader</p>
 *
 */

class LifeSlideLoader extends ZDevAsyncExecutor {

	final BBKLifeFragment fragment;
	
	LifeSlideLoader(final BBKLifeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code) {
		// 加载网络配置图片
		if(fragment.advertisement!=null&&fragment.advertisement.header.state.equals("0000")
				&&fragment.advertisement.data.size()>0)
		{
			// 创建缓存实例并执行缓存
			ZDevCaches caches = ZDevCaches.getInstance(fragment.getActivity(), 
					"slideCache");
			caches.remove("life");
			caches.put("life", fragment.advertisement);
			
			fragment.adList = fragment.advertisement.data;
			fragment.setupViewFlow();
		}
	}

	@Override
	public int doWork() {
		try {
			// 声明应用程序上下文
			AppContext context = (AppContext) AppContext.getInstance();
			
			final BbkApi api = new BbkApi();
			fragment.advertisement = api.getAdvertisements(context.currentHouse.cellId,
					fragment.lifeId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
