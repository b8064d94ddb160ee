/*
 * Handles the unit-list response for a building chosen in RegisterActivity2, reaching the activity
 * through the BuildingSelectedListener that created it. onResponse parses the JSON into
 * BBKRegisterUnitTotal, stores its data as activity.dataList and rebuilds unitList from each
 * unitName. It then binds a new adapter to the unit spinner and keeps that adapter in
 * parent.adapter. onFinish dismisses the dialog and shows a retry toast.
 */
package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

import java.util.Iterator;

class UnitResponseListener implements ResponseListener {

    final BuildingSelectedListener parent;

    UnitResponseListener(BuildingSelectedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        parent.activity.searchDialog.dismiss();
        BBKRegisterUnitTotal unitTotal = ZDevBeanUtils.jsonToBean(response, BBKRegisterUnitTotal.class);
        System.out.println("单元：" + response);
        // A null parse or a state other than 0000 falls through to the toast below, and the lists
        // and the unit spinner stay as they were.
        if (unitTotal != null && unitTotal.header.state.equals("0000")) {
            // dataList is kept whole so that UnitSelectedListener can index it by unit position to
            // find the houses.
            parent.activity.dataList = unitTotal.data;
            // Cleared before refilling, so units from a previously chosen building do not remain.
            parent.activity.unitList.clear();
            Iterator iterator = parent.activity.dataList.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                BBKRegisterUnitTotal.Data data = (BBKRegisterUnitTotal.Data) iterator.next();
                parent.activity.unitList.add(data.unitName);
            } while (true);
            if (parent.activity.unitList.size() > 0) {
                parent.adapter = new ArrayAdapter<String>(parent.activity, android.R.layout.simple_spinner_item, parent.activity.unitList);
                parent.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                parent.activity.unitSpinner.setAdapter(parent.adapter);
                parent.activity.unitSpinner.setClickable(true);
                return;
            } else {
                // With no units, the spinner gets an empty adapter and is made unclickable.
                parent.adapter = new ArrayAdapter<String>(parent.activity, android.R.layout.simple_spinner_item);
                parent.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                parent.activity.unitSpinner.setAdapter(parent.adapter);
                parent.activity.unitSpinner.setClickable(false);
                return;
            }
        }
        NewDataToast.makeText(parent.activity, "没有这个楼栋的单元信息...").show();
    }

    @Override
    public void onFinish() {
        parent.activity.searchDialog.dismiss();
        NewDataToast.makeText(parent.activity, "加载失败,请重试...").show();
    }
}
