/*
 * On a click, reads the current house's phone number from the app-wide AppContext. If there is no
 * number, it shows a toast; otherwise it asks the InformActivity to open its call dialog.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 呼叫物业点击监听事件
 * 
 * 
 */
class InformCallClickListener implements View.OnClickListener {

	final InformActivity informActivity;

	InformCallClickListener(InformActivity informActivity) {
		this.informActivity = informActivity;
	}

	@Override
	public void onClick(View v) {
		AppContext appContext = (AppContext) AppContext.getInstance();
		String phone = appContext.currentHouse.phone;
		System.out.println("拨打电话" + phone + "");
		// Because of trim(), a number made only of spaces counts as missing and gets the toast
		// instead of the dialog.
		if (phone == null || "".equals(phone.trim()))
			NewDataToast.makeText(informActivity, "该社区没有物业电话").show();
		else
			informActivity.showCallDialog(phone);
	}

}
