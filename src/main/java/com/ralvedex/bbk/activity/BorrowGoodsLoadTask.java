/*
 * Fetches borrowable goods and the user's borrow history in doWork, then fills the goods grid and
 * history list in onResult. The activity fields borrowGoods and borrowHistory carry the results
 * from one step to the other.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.BorrowGoodsAdapter;
import com.ralvedex.bbk.adapter.BorrowHistoryAdapter;
import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 加载数据
 * 
 */
class BorrowGoodsLoadTask extends ZDevAsyncExecutor {
	final BorrowGoodsActivity activity;

	BorrowGoodsLoadTask(BorrowGoodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result) {

		activity.progressLayout.setVisibility(View.GONE);

		// Each section is filled only when its response exists, has state "0000" and holds at
		// least one entry; otherwise that view keeps its prior content.
		if (activity.borrowGoods != null
				&& activity.borrowGoods.header.state.equals("0000")) {
			if (activity.borrowGoods.data.resultsList.size() > 0) {
				activity.goodsGrid
						.setAdapter(new BorrowGoodsAdapter(activity,
								activity.borrowGoods.data.resultsList));
			}
		}

		if (activity.borrowHistory != null
				&& activity.borrowHistory.header.state.equals("0000")) {
			if (activity.borrowHistory.data.size() > 0) {
				activity.recordText.setText("借用记录");
				BorrowHistoryAdapter adapter = new BorrowHistoryAdapter(
						activity, activity.borrowHistory.data);
				activity.historyList.setAdapter(adapter);
			}
		}
	}

	@Override
	public int doWork() {
		try {
			BorrowApi api = new BorrowApi();
			AppContext context = (AppContext) AppContext.getInstance();

			// Page size 99999 with page 1 asks for all goods of the current house's cellId in one
			// request.
			activity.borrowGoods = api.findBorrowGoodsPage(99999, 1,
					context.currentHouse.cellId);
			activity.borrowHistory = api
					.findBorrowHistory(context.loginUser.regUserId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
