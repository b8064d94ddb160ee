/*
 * Moves from the first registration step to RegisterTwoActivity once the city, community, building
 * and house spinners each have at least one child view. The first spinner found empty gets a toast
 * instead.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

/**
 * 下一页监听器处理
 * 
 */
class RegisterNextListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterNextListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		// 判断是否填写正确
		if (activity.citySpinner.getChildCount() == 0) {
			NewDataToast.makeText(activity, "请选择城市").show();
		} else if (activity.communitySpinner.getChildCount() == 0) {
			NewDataToast.makeText(activity, "请选择社区").show();
		} else if (activity.buildingSpinner.getChildCount() == 0) {
			NewDataToast.makeText(activity, "请选择单元").show();
		} else if (activity.houseSpinner.getChildCount() == 0) {
			NewDataToast.makeText(activity, "请选择门牌号").show();
		} else {
			// 数据传输到页面二
			Intent intent = new Intent(activity, RegisterTwoActivity.class);
			// Only numberId is passed on, under the key numberId.
			intent.putExtra("numberId", activity.numberId);
			activity.startActivity(intent);
		}
	}

}
