/*
 * Loads the first property notice for the current cell into BBKMainFragment.inform and shows its
 * title in the header. doWork calls loadInformPage with 1, 1, the cell id and "0", handles a
 * network error itself and always returns 0.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>Title:MainHeaderLoader</p>
 *
 */

class MainHeaderLoader extends ZDevAsyncExecutor {

	final BBKMainFragment fragment;
	
	MainHeaderLoader(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code) {
		if(fragment.inform!=null&&fragment.inform.header.state.equals("0000")
				&&fragment.inform.data.resultsList.size()>0)
		{
			// Clicks on the header are enabled only on this path, so an empty or failed load
			// leaves its clickable state unchanged.
			fragment.informLayout.setClickable(true);
			
			// 重置数据
			fragment.inforText.setText(fragment.inform.data.resultsList.get(0).title);
		}
	}

	@Override
	public int doWork() {
		try {
			// 声明应用程序上下文
			final AppContext context = (AppContext) AppContext.getInstance();
			
			final InformApi api = new InformApi();
			fragment.inform = api.loadInformPage(1, 
					1, context.currentHouse.cellId, "0");
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
