/*
 * Checks in the background for notices of the current house and switches MainFragment's action-bar
 * icon. It shows the dotted icon when the reply has state "0000" and at least one result, and the
 * plain icon otherwise. doWork also sets fragment.appContext, which other MainFragment listeners
 * such as LotteryClickListener read.
 */
package com.ralvedex.bbk.fragment;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.api.InformApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class NoticePointTask extends ZDevAsyncExecutor {

	final MainFragment fragment;

	NoticePointTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int msg) {
		
		if(fragment.inform!=null&& fragment.inform.header.state.equals("0000")&&fragment.inform.data.resultsList.size()>0){
			fragment.actionbarRight.setImageResource(R.drawable.frag_main_notice_point);
		}else{
			fragment.actionbarRight.setImageResource(R.drawable.frag_main_notice);
		}
	}

	@Override
	public int doWork() {
		try {

			fragment.appContext = (AppContext) AppContext.getInstance();

			InformApi api = new InformApi();
			fragment.inform = api.loadInformPageByType(1, 1, fragment.appContext.currentHouse.cellId, "0", "1");

		} catch (NetConnectErrorException e) {
			e.handleException();

		}
		return 0;
	}

}
