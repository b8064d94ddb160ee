/*
 * Fetches the advertisements for the current cell and BBKMainFragment.mainId into the fragment.
 * doWork handles network errors and always returns 0. onResult therefore checks the stored result
 * itself: only a non-null result with state "0000" and some entries replaces the "main" entry of
 * the "slideCache" cache, becomes the fragment's adList and triggers setupViewFlow.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>Title:MainSlideLoader</p>
 *
 */

class MainSlideLoader extends ZDevAsyncExecutor {

	final BBKMainFragment fragment;
	
	MainSlideLoader(final BBKMainFragment fragment) {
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
			caches.remove("main");
			caches.put("main", fragment.advertisement);
			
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
					fragment.mainId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
