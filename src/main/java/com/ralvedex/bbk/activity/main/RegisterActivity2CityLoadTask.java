package com.ralvedex.bbk.activity.main;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCity;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

import java.util.Iterator;

/**
 * Loads cities for RegisterActivity2 into activity.total, then fills the city spinner.
 */
class RegisterActivity2CityLoadTask extends ZDevAsyncExecutor {
    final RegisterActivity2 activity;

    RegisterActivity2CityLoadTask(RegisterActivity2 registeractivity2) {
        activity = registeractivity2;
    }

    @Override
    public void onResult(int i) {
        // A null result, a header state other than "0000" or an empty list end with a toast,
        // leaving the spinner unchanged.
        if (activity.total == null || !activity.total.header.state.equals("0000") || activity.total.data.size() <= 0) {
            NewDataToast.makeText(activity, "没有城市信息").show();
            return;
        }
        // cityList follows total.data order, which CitySelectedListener relies on when mapping a
        // position to cityId.
        Iterator iterator = activity.total.data.iterator();
        while (iterator.hasNext()) {
            BBKRegisterCity bbkregistercity = (BBKRegisterCity) iterator.next();
            activity.cityList.add(bbkregistercity.cityName);
        }
        System.out.println("城市信息" + activity.cityList.toString());
        ArrayAdapter arrayadapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.cityList);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.citySpinner.setAdapter(arrayadapter);
    }

    @Override
    public int doWork() {
        try {
            RegisterApi register = new RegisterApi();
            activity.total = register.getCities("20", "1");
        } catch (NetConnectErrorException excetion) {
            excetion.handleException();
        }
        return 0;
    }
}
