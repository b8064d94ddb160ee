/*
 * Loads the complaint types into activity.suitType with BbkApi.getSuitTypes, then hides the
 * progress layout. Only a non-empty "0000" reply fills the spinner: it adds each suitTypeName to
 * suitTypeNames in the order of suitType.data and binds an ArrayAdapter over that list. The
 * selection listener relies on this order to map spinner positions back to ids.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKSuitType;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * 加载报修类型数据的异步任务
 */
class ComplaintSuitTypeLoader extends ZDevAsyncExecutor {

    final ComplaintActivity activity;

    ComplaintSuitTypeLoader(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        activity.progressLayout.setVisibility(View.GONE);
        if (activity.suitType != null && activity.suitType.header.state.equals("0000")
                && activity.suitType.data.size() > 0) {
            for (BBKSuitType.Data type : activity.suitType.data) {
                activity.suitTypeNames.add(type.suitTypeName);
            }
            // 数据加载完毕后创建Spinner的数据适配器Adapter
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    android.R.layout.simple_spinner_item, activity.suitTypeNames);
            // 设置下拉列表显示样式
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.typeSpinner.setAdapter(adapter);
        }
    }

    @Override
    public int doWork() {
        try {
            BbkApi api = new BbkApi();
            activity.suitType = api.getSuitTypes();
        } catch (NetConnectErrorException e) {
            // On a network error suitType is not reassigned, so the spinner stays empty if no
            // types were loaded before.
            e.handleException();
        }
        return 0;
    }

}
