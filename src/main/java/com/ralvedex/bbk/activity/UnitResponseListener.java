/*
 * Handles the reply to the unit request sent by UnitSelectedListener. onResponse parses the JSON
 * into BBKRegisterUnitTotal and keeps its data on the activity. It then rebuilds unitNames and
 * sets a new adapter on the unit spinner, storing that adapter on the listener. onFinish closes
 * the progress dialog and reports a load failure.
 */
package com.ralvedex.bbk.activity;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class UnitResponseListener implements ResponseListener
{
    final UnitSelectedListener listener;

    /**
     * @param listener 发起请求的选择监听器
     */
    UnitResponseListener(UnitSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response)
    {

        // The dialog shown by UnitSelectedListener is closed before parsing, so it closes even
        // when the JSON cannot be read.
        listener.activity.progressDialog.dismiss();
        BBKRegisterUnitTotal unitTotal = ZDevBeanUtils.jsonToBean(response,BBKRegisterUnitTotal.class);
        System.out.println("单元：" + response);
        // A null parse result or any state other than "0000" keeps the old unit data and spinner
        // and only toasts that the building has no units.
        if (unitTotal != null
                && unitTotal.header.state.equals("0000"))
        {
            listener.activity.unitTotalData = unitTotal.data;
            // unitNames is cleared first so it mirrors unitTotalData index for index.
            listener.activity.unitNames.clear();
            for (BBKRegisterUnitTotal.Data unit : listener.activity.unitTotalData)
            {
                listener.activity.unitNames.add(unit.unitName);
            }
            // An empty list gives an empty, non-clickable spinner.
            if (listener.activity.unitNames.size() > 0)
            {
                listener.adapter = new ArrayAdapter<String>(
                        listener.activity, android.R.layout.simple_spinner_item,
                        listener.activity.unitNames);
                listener.adapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                listener.activity.unitSpinner
                        .setAdapter(listener.adapter);
                listener.activity.unitSpinner.setClickable(true);
            }
            else
            {
                listener.adapter = new ArrayAdapter<String>(
                        listener.activity,
                        android.R.layout.simple_spinner_item);
                listener.adapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                listener.activity.unitSpinner.setAdapter(listener.adapter);
                listener.activity.unitSpinner.setClickable(false);

            }

        }
        else
        {
            NewDataToast.makeText(listener.activity, "没有这个楼栋的单元信息...").show();
        }

    }

    @Override
    public void onFinish()
    {
        listener.activity.progressDialog.dismiss();
        NewDataToast.makeText(listener.activity, "加载失败,请重试...").show();

    }
}
