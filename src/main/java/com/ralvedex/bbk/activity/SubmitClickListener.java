/*
 * Validates the pass form before submitting. The checks run in order, and the first one that fails
 * shows its own toast and stops. The phone number must be non-empty and at least 11 characters
 * long, so 10 digits is rejected; the plate and the reason must be non-empty.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

class SubmitClickListener implements View.OnClickListener {

	final FangXingActivity activity;

	SubmitClickListener(FangXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (ZDevStringUtils.isEmpty(activity.phoneEdit.getText()
				.toString())) {
			NewDataToast.makeText(activity, "手机号码不能为空").show();
		} else if (activity.phoneEdit.getText().toString().length() < 11) {
			NewDataToast.makeText(activity, "手机号码位数不正确").show();
		} else if (ZDevStringUtils.isEmpty(activity.carCodeEdit.getText()
				.toString())) {
			NewDataToast.makeText(activity, "车牌号码不能为空").show();
		} else if (ZDevStringUtils.isEmpty(activity.introductionEdit.getText()
				.toString())) {
			NewDataToast.makeText(activity, "放行理由不能为空").show();
		} else {
			// The dialog is shown here and dismissed in SubmitTask.onResult.
			activity.submitDialog.show();
			new SubmitTask(this).execute();
		}
	}
}
