/*
 * Checks that every address spinner on the add-house screen holds something. If so, it shows the
 * progress dialog and starts AddHouseSubmitTask with this listener, through which the task reaches
 * the activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.NewDataToast;

/**
 * 提交点击监听器<br>
 * AddHouseActivity相关类
 */
class AddHouseSubmitListener implements View.OnClickListener
{
    final AddHouseActivity activity;

    AddHouseSubmitListener(AddHouseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Checks run city, community, unit, building, house; the first spinner with no child views
        // shows its prompt and stops the submit.
        if(activity.citySpinner.getChildCount()==0)
        {
            NewDataToast.makeText(activity, "请选择城市").show();
            return;

        }
        if(activity.communitySpinner.getChildCount()==0)
        {
            NewDataToast.makeText(activity, "请选择社区").show();
            return;

        }
        if(activity.unitSpinner.getChildCount()==0)
        {
            NewDataToast.makeText(activity, "请选择单元").show();
            return;

        }
        if(activity.buildingSpinner.getChildCount()==0)
        {
            NewDataToast.makeText(activity, "请选择楼栋").show();
            return;

        }
        if(activity.houseSpinner.getChildCount()==0)
        {
            NewDataToast.makeText(activity, "请选择门牌号").show();
            return;

        }
        // The dialog is shown here and dismissed by AddHouseSubmitTask.onResult.
        activity.progressDialog.show();
        new AddHouseSubmitTask(this).execute();
    }

}
