/*
 * Fetches the city list for RegisterActivity2 in the background and binds the city names to the
 * city spinner. doWork stores the result in activity.total; onResult checks it and appends each
 * cityName to cityList in data order, which is the order CitySelectedListener relies on when it
 * maps a position back to total.data.
 */
package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCity;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

import java.util.Iterator;

class RegisterActivity2CityLoadTask extends ZDevAsyncExecutor {
    final RegisterActivity2 activity;

    RegisterActivity2CityLoadTask(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        // On a null, failed or empty result, only a toast is shown and the city spinner keeps its
        // current adapter.
        if (activity.total == null || !activity.total.header.state.equals("0000") || activity.total.data.size() <= 0) {
            NewDataToast.makeText(activity, "没有城市信息").show();
            return;
        }
        Iterator iterator = activity.total.data.iterator();
        while (iterator.hasNext()) {
            BBKRegisterCity city = (BBKRegisterCity) iterator.next();
            activity.cityList.add(city.cityName);
        }
        System.out.println("城市信息" + activity.cityList.toString());
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.cityList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.citySpinner.setAdapter(adapter);
    }

    @Override
    public int doWork() {
        try {
            RegisterApi register = new RegisterApi();
            activity.total = register.getCities("20", "1");
        } catch (NetConnectErrorException excetion) {
            // A connection error goes to the exception's own handler, and total keeps its previous
            // value for onResult to check.
            excetion.handleException();
        }
        return 0;
    }
}
