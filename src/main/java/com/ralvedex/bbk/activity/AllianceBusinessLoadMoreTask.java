package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKConvenienceDetail;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname AllianceBusinessLoadMoreTask
 * @Description 业务中心列表加载下一页
 * 
 */
class AllianceBusinessLoadMoreTask extends ZDevAsyncExecutor {
	final AllianceBusinessLoadMoreListener listener;
	/**
	 * Kept apart from the activity's detail, whose list the adapter shows and the shop clicks index.
	 */
	private BBKConvenienceDetail page;
	AllianceBusinessLoadMoreTask(AllianceBusinessLoadMoreListener listener) {
		this.listener = listener;
	}
	@Override
	public void onResult(int code) {
		if (page != null && page.header.state.equals("0000")
				&& page.data.resultsList.size() > 0) {
			// adapter.shops is the activity's detail list, so both grow by this page
			listener.activity.adapter.shops.addAll(page.data.resultsList);
			listener.activity.adapter.notifyDataSetChanged();
			if (page.data.resultsList.size() < listener.activity.pageSize) {
				listener.activity.allianceList.finishedLoad("已显示全部");
			} else {
				listener.activity.allianceList.continueListener();
			}
		} else if (code == -1) {
			// A network error steps the page back and re-arms the listener to try it again.
			listener.activity.pageNumber--;
			listener.activity.allianceList.continueListener();
		} else {
			listener.activity.allianceList.finishedLoad("已显示全部");
		}
	}
	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			page = api.getShopInfoList(listener.activity.pageSize,
					listener.activity.pageNumber, listener.activity.shopTypeId,
					listener.activity.longitude, listener.activity.latitude);
		} catch (NetConnectErrorException e) {
			e.handleException();
			return -1;
		}
		return 0;
	}

}
