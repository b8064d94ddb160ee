/*
 * Checks that a borrow time has been chosen before showing the submit dialog and starting
 * BorrowDetailSubmitTask.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

/**
 * @Classname BorrowDetailSubmitListener
 * @Description 提交按钮监听
 * 
 */
class BorrowDetailSubmitListener implements View.OnClickListener{
	final BorrowDetailActivity activity;
	BorrowDetailSubmitListener(BorrowDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// An empty time field stops here with a toast, and neither the dialog nor the request is
		// started.
		if(ZDevStringUtils.isEmpty(activity.timeEdit.getText().toString())){
			NewDataToast.makeText(activity, "请选择时间").show();
			return;
		}
		activity.submitDialog.show();
		new BorrowDetailSubmitTask(this).execute();
	}
}
