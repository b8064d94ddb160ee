/*
 * Background task that fetches the family list for the current house's numberId through BbkApi. On
 * the result callback it dismisses the progress dialog, then either fills houseListView with a
 * FamilyListAdapter or shows the server's message.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.FamilyListAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKMyHouseFamily;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class MyHouseFamilyLoader extends ZDevAsyncExecutor {
	final MyHouseActivity activity;
	/**
	 * Written by doWork and read in onResult; it stays null if the request throws, and then no
	 * toast is shown.
	 */
	BBKMyHouseFamily family = null;

	MyHouseFamilyLoader(MyHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.progressDialog.dismiss();
		if (family != null && family.header.state.equals("0000") && family.data.size() > 0) {
			NewDataToast.makeText(activity, "加载成功").show();
			FamilyListAdapter adapter = new FamilyListAdapter(activity, family.data);
			activity.houseListView.setAdapter(adapter);
		} else if (family != null) {
			NewDataToast.makeText(activity, family.header.msg).show();
		}
	}

	@Override
	public int doWork() {
		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			family = new BbkApi().getHouseList(appContext.currentHouse.numberId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
