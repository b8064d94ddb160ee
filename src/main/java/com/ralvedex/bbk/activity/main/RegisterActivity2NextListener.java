/*
 * Checks that the city, community, building and house spinners each show something before moving
 * from RegisterActivity2 to RegisterTwoActivity, and toasts a prompt for the first empty one.
 */
package com.ralvedex.bbk.activity.main;

import android.content.Intent;
import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

class RegisterActivity2NextListener implements android.view.View.OnClickListener {
    final RegisterActivity2 activity;

    RegisterActivity2NextListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A spinner with an empty adapter lays out no child views, so a count of 0 means nothing
        // is selectable; the checks stop at the first empty spinner.
        if (activity.citySpinner.getChildCount() == 0) {
            NewDataToast.makeText(activity, "请选择城市").show();
        } else if (activity.communitySpinner.getChildCount() == 0) {
            NewDataToast.makeText(activity, "请选择社区").show();
        } else if (activity.buildingSpinner.getChildCount() == 0) {
            NewDataToast.makeText(activity, "请选择单元").show();
        } else if (activity.houseSpinner.getChildCount() == 0) {
            NewDataToast.makeText(activity, "请选择门牌号").show();
        } else {
            // numberId is set by the last house selection.
            Intent intent = new Intent(activity, RegisterTwoActivity.class);
            intent.putExtra("numberId", activity.numberId);
            activity.startActivity(intent);
        }
    }
}
