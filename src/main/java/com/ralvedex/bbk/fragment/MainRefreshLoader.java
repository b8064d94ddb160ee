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

	final MainRefreshListener task;
	
	MainRefreshLoader(final MainRefreshListener task) {
		super();
		this.task = task;
	}

	/**
	 * finishRefresh runs on every outcome, so the pull indicator always ends, even after a failed
	 * fetch.
	 */
	@Override
	public void onResult(int code) {
		// The toast and notice text change only on a "0000" response with at least one notice.
		if(code==0&&task.fragment.inform!=null&&task.fragment.inform.header.state.equals("0000")
				&&task.fragment.inform.data.resultsList.size()>0)
		{
			// 显示成功刷新提示
			NewDataToast.makeText(task.fragment.getActivity(), "刷新成功").show();
			
			// 重置数据
			task.fragment.inforText.setText(task.fragment.inform.data.resultsList.get(0).title);
		}
		
		// 刷新完毕
		task.fragment.pullRefreshScrollView.finishRefresh();
	}

	@Override
	public int doWork() {
		try {
			// 声明应用程序上下文
			final AppContext context = (AppContext) AppContext.getInstance();
			
			final InformApi api = new InformApi();
			// This is the same request as MainHeaderLoader's, and both write fragment.inform.
			task.fragment.inform = api.loadInformPage(1, 
					1, context.currentHouse.cellId, "0");
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		return 0;
	}
}
