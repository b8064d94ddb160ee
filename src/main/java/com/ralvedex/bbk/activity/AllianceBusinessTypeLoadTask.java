/*
 * Fetches shop categories in the background, then pads the list, takes the first category as the
 * current type, builds the category pages and refreshes the shop list.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname AllianceBusinessTypeLoadTask
 * @Description 业务中心主界面分类数据装载
 * 
 */
class AllianceBusinessTypeLoadTask extends ZDevAsyncExecutor {
	final AllianceBusinessActivity activity;
	AllianceBusinessTypeLoadTask(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int code) {
		if (activity.convenience != null
				&& activity.convenience.header.state.equals("0000")
				&& activity.convenience.data.size() > 0) {
			// 补齐分类数量为3的倍数
			if ((activity.convenience.data.size()) % 3 > 0) {
				// The loop bound is re-read after each add, so the list grows to the next multiple
				// of 3. With size 4, it adds one (size 5, bound 2), adds another (size 6, bound 0)
				// and stops.
				for (int i = 0; i < activity.convenience.data.size() % 3; i++) {
					BBKConvenience.Data data = activity.convenience.new Data();
					activity.convenience.data.add(data);
				}
			}
			activity.shopTypeId = activity.convenience.data.get(0).shopTypeId;
			/**
			 * shopTypeId赋值完成后开始套装List数据并显示第一只分页
			 */
			activity.buildPages();
			activity.refresh();
		}
	}
	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			activity.convenience = api.getShopTypes("0");
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}

}
