/*
 * Validates the owner name and ID card field, then opens RegisterThreeActivity with this step's
 * data: the name, the ID digits, the invitation code, numberId and the role position as a string.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.ZDevStringUtils;

class RegisterTwoNextListener implements View.OnClickListener {
	final RegisterTwoActivity activity;

	RegisterTwoNextListener(RegisterTwoActivity registerTwoActivity) {
		this.activity = registerTwoActivity;
	}

	@Override
	public void onClick(View v) {
		if (ZDevStringUtils.isEmpty(activity.nameEdit.getText().toString())) {
			NewDataToast.makeText(activity, "业主姓名不能为空").show();
		} else if (ZDevStringUtils.isEmpty(activity.idCardEdit.getText().toString())) {
			NewDataToast.makeText(activity, "身份证后4位不能为空").show();
		} else if (activity.idCardEdit.getText().toString().length() != 4) {
			NewDataToast.makeText(activity, "请输入身份证后四位").show();
		} else {
			Intent intent = new Intent(activity, RegisterThreeActivity.class);
			// userTypeId is the role spinner's position turned into text, so position 1 becomes
			// "1". The invitation code is passed even when empty.
			intent.putExtra("rUserName", activity.nameEdit.getText().toString()).putExtra("idCardLast4", activity.idCardEdit.getText().toString()).putExtra("invitationCode", activity.invitationCodeEdit.getText().toString()).putExtra("numberId", activity.numberId).putExtra("userTypeId", activity.roleSpinner.getSelectedItemPosition() + "");
			activity.startActivity(intent);
		}
	}
}
