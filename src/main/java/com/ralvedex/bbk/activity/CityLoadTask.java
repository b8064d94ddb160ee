/*
 * Loads the city list for AddHouseActivity: doWork fetches it through RegisterApi into the
 * activity's registerTotal, and onResult turns that shared field into the city spinner's entries
 * or a no-cities toast.
 */
package com.ralvedex.bbk.activity;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCity;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class CityLoadTask extends ZDevAsyncExecutor {
final AddHouseActivity activity;

CityLoadTask(AddHouseActivity activity) {
	this.activity = activity;
}

@Override
public void onResult(int code) {
	if (activity.registerTotal != null
			&& activity.registerTotal.header.state.equals("0000")
			&& activity.registerTotal.data.size() > 0) {
		for (BBKRegisterCity city : activity.registerTotal.data) {
			// City names are appended to cityNames, which is not cleared first.
			activity.cityNames.add(city.cityName);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_spinner_item,
				activity.cityNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.citySpinner.setAdapter(adapter);
	} else {
		NewDataToast.makeText(activity, "没有城市信息").show();
	}
}

@Override
public int doWork() {
	try {
		RegisterApi registerApi = new RegisterApi();
		// If the request throws, the exception handles itself and registerTotal keeps its previous
		// value, which is what onResult then checks.
		activity.registerTotal = registerApi.getCities("20", "1");
	} catch (NetConnectErrorException e) {
		e.handleException();
	}
	return 0;
}
}
