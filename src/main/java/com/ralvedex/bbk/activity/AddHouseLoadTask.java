/*
 * Loads the unit list for one building and fills the add-house unit spinner from the reply. doWork
 * asks RegisterApi for the units of buildingId and stores the reply in the activity's unitTotal
 * field. onResult then reads that field, hides the progress indicators and sets the spinner's
 * adapter. The host activity owns all shared state; this task keeps only the building id.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterHouse;
import com.lanrilor.app.ZDevAsyncExecutor;

/**
 * 加载地址数据任务<br>
 * AddHouseActivity相关类
 */
class AddHouseLoadTask extends ZDevAsyncExecutor
{
    /**
     * 宿主
     */
    final AddHouseActivity activity;
    /**
     * 查询参数
     */
    private final String buildingId;
    /**
     * 唯一构造器
     * @param activity 宿主
     * @param buildingId 查询参数
     */
    AddHouseLoadTask(AddHouseActivity activity, String buildingId)
    {
        super();
        this.activity = activity;
        this.buildingId=buildingId;

    }

    @Override
    public void onResult(int code)
    {
        // Both progress indicators are hidden first, so they close on every path, including a
        // failed or empty reply.
        activity.progressBar.setVisibility(View.GONE);
        activity.progressDialog.dismiss();
        // Success needs a non-null reply, state "0000" and at least one entry in data; anything
        // else falls to the empty, non-clickable spinner below.
        if (activity.unitTotal != null
                && activity.unitTotal.header.state.equals("0000")
                && activity.unitTotal.data.size()>0)
        {
            // houseNames is cleared and refilled from doorplate.data, while the unit names come
            // from buildUnit.subList, so both must already be set on the activity.
            activity.houseNames.clear();
            for(BBKRegisterHouse house:activity.doorplate.data)
            {
                activity.houseNames.add(house.numberName);

            }
            for(BBKRegisterHouse house:activity.buildUnit.subList)
            {
                activity.unitNames.add(house.numberName);
            }
            // With names, the spinner gets an adapter over unitNames and can be clicked; with
            // none, it gets an empty adapter and is locked.
            if(activity.unitNames.size()>0)
            {
                ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(
                        activity, android.R.layout.simple_spinner_item,activity.unitNames);
                unitAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.unitSpinner.setAdapter(unitAdapter);
                activity.unitSpinner.setClickable(true);
            }
            else
            {
                ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(
                        activity, android.R.layout.simple_spinner_item);
                unitAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.unitSpinner.setAdapter(unitAdapter);
                activity.unitSpinner.setClickable(false);
            }
        }
        else
        {
            ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(
                    activity, android.R.layout.simple_spinner_item);
            unitAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.unitSpinner.setAdapter(unitAdapter);
            activity.unitSpinner.setClickable(false);
        }
    }

    @Override
    public int doWork()
    {
        RegisterApi registerApi = new RegisterApi();
        activity.unitTotal=registerApi.getUnits(buildingId);

        return 0;
    }

}
