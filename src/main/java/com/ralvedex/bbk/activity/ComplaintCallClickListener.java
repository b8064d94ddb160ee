/*
 * Calls the property phone of the current house, read from AppContext.currentHouse.phone. A null
 * or blank-after-trim number shows a no-phone toast instead of calling
 * ComplaintActivity.callPhone.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;

/**
 * 拨打物业电话的回掉函数
 */
class ComplaintCallClickListener implements View.OnClickListener {

    final ComplaintActivity activity;

    ComplaintCallClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppContext app = (AppContext) AppContext.getInstance();
        String phone = app.currentHouse.phone;
        System.out.println("拨打电话" + phone);
        if (phone == null || "".equals(phone.trim())) {
            NewDataToast.makeText(activity, "该社区没有物业电话").show();
        } else {
            activity.callPhone(phone);
        }
    }
}
