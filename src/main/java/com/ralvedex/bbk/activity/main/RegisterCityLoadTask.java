/*
 * Background task for RegisterActivity that, on completion, checks activity.total and binds the
 * city names to the city spinner. onResult appends each cityName to cityList in the order of
 * total.data, so a spinner position maps back to the same entry of total.data.
 */
package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCity;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

import java.util.Iterator;

class RegisterCityLoadTask extends ZDevAsyncExecutor {
    final RegisterActivity activity;

    RegisterCityLoadTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        // A null total, a header state other than 0000 or empty data shows a toast and leaves
        // cityList and the spinner unchanged.
        if (activity.total == null || !activity.total.header.state.equals("0000") || activity.total.data.size() <= 0) {
            NewDataToast.makeText(activity, "没有城市信息").show();
            return;
        }
        Iterator iterator = activity.total.data.iterator();
        while (iterator.hasNext()) {
            BBKRegisterCity city = (BBKRegisterCity) iterator.next();
            activity.cityList.add(city.cityName);
        }
ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.cityList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.citySpinner.setAdapter(adapter);
    }

    @Override
    public int doWork() {
        try {
            RegisterApi register = new RegisterApi();
        } catch (NetConnectErrorException excetion) {
            // A connection error goes to the exception's handleException, and doWork still returns
            // 0.
            excetion.handleException();
        }
        return 0;
    }
}
