/*
 * Sends a borrow request for the activity's goods at the chosen time, type and amount, then
 * reports the outcome. doWork saves the reply in the result field, which onResult reads after the
 * work finishes.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.api.BorrowApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * @Classname BorrowDetailSubmitTask
 * @Description 提交借用请求
 * 
 */
class BorrowDetailSubmitTask extends ZDevAsyncExecutor {
	final BorrowDetailSubmitListener parent;
	BorrowDetailSubmitTask(BorrowDetailSubmitListener parent) {
		this.parent = parent;
	}
	BBKPaketannahme result = null;
	@Override
	public void onResult(int code) {
		parent.activity.submitDialog.dismiss();
		// On "0000" the time field is cleared and the screen closes. A reply with another state
		// shows its message, and a null reply, as after a network error, only closes the dialog.
		if (result != null && result.header.state.equals("0000")) {
			NewDataToast.makeText(parent.activity, "提交成功").show();
			parent.activity.timeEdit.setText("");
			parent.activity.finish();
		} else if (result != null) {
			NewDataToast.makeText(parent.activity, result.header.msg).show();
		}

	}
	@Override
	public int doWork() {
		try {
			AppContext context=(AppContext) AppContext.getInstance();
			BorrowApi borrowApi = new BorrowApi();
			result = borrowApi.borrowGoods(parent.activity.goods.goodsId, context.loginUser.regUserId,
					parent.activity.timeEdit.getText().toString(), parent.activity.borrowType, parent.activity.borrowNum);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
