/*
 * Reloads the first property notice when BBKMainFragment is pulled to refresh, reaching the
 * fragment through its MainRefreshListener. doWork returns -1 when a network error is caught and 0
 * otherwise. onResult needs code 0 and a non-null, "0000", non-empty result before it shows a
 * success toast and the new title.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>Title:MainRefreshLoader</p>
 */

class MainRefreshLoader extends ZDevAsyncExecutor {

	final MainRefreshListener listener;
	
	MainRefreshLoader(final MainRefreshListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onResult(int code) {
		// finishRefresh below sits outside this check, so the pull indicator is closed on success,
		// failure and empty results alike.
		if(code==0&&listener.fragment.inform!=null&&listener.fragment.inform.header.state.equals("0000")
				&&listener.fragment.inform.data.resultsList.size()>0)
		{
			// 显示成功刷新提示
			NewDataToast.makeText(listener.fragment.getActivity(), "刷新成功").show();
			
			// 重置数据
			listener.fragment.inforText.setText(listener.fragment.inform.data.resultsList.get(0).title);
		}
		
		// 刷新完毕
		listener.fragment.pullRefreshScrollView.finishRefresh();
	}

	@Override
	public int doWork() {
		try {
			// 声明应用程序上下文
			final AppContext context = (AppContext) AppContext.getInstance();
			
			final InformApi api = new InformApi();
			listener.fragment.inform = api.loadInformPage(1, 
					1, context.currentHouse.cellId, "0");
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		return 0;
	}
}
