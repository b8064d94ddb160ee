/*
 * Loads the communities of one city for AddHouseActivity: doWork asks RegisterApi for them by
 * cityId and stores the reply in the activity's sqTotal, then onResult hides the progress
 * indicators and either fills the community spinner or resets the whole community, building, unit
 * and house chain.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.RegisterApi;
import com.ralvedex.bbk.bean.BBKRegisterCom;
import com.lanrilor.app.ZDevAsyncExecutor;

class CommunityLoadTask extends ZDevAsyncExecutor {
final AddHouseActivity activity;
private final String cityId;

CommunityLoadTask(AddHouseActivity activity, String cityId) {
	this.activity = activity;
	this.cityId = cityId;
}

@Override
public void onResult(int code) {
	// Both progress indicators are cleared before any branch, so they close whether the lookup
	// worked or not.
	activity.progressBar.setVisibility(View.GONE);
	activity.progressDialog.dismiss();
	if (activity.sqTotal != null
			&& activity.sqTotal.header.state.equals("0000")
			&& activity.sqTotal.data.size() > 0) {
		// cellName values are appended to communityNames, which is not cleared here, so names
		// already in the list remain ahead of them.
		for (BBKRegisterCom community : activity.sqTotal.data) {
			activity.communityNames.add(community.cellName);
		}
		if (activity.communityNames.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					activity, android.R.layout.simple_spinner_item,
					activity.communityNames);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.communitySpinner.setAdapter(adapter);
			// Clickable is set again here because the failure branch switches it off.
			activity.communitySpinner.setClickable(true);
		} else {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					activity, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.communitySpinner.setAdapter(adapter);
			activity.communitySpinner.setClickable(false);
		}
	} else {
		// On a null reply, a state other than "0000" or an empty list, each of the four dependent
		// spinners gets a fresh empty adapter and is made unclickable, so no building, unit or
		// house from an earlier city can be picked.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.communitySpinner.setAdapter(adapter);
		activity.communitySpinner.setClickable(false);
		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.buildingSpinner.setAdapter(adapter);
		activity.buildingSpinner.setClickable(false);
		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.unitSpinner.setAdapter(adapter);
		activity.unitSpinner.setClickable(false);
		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.houseSpinner.setAdapter(adapter);
		activity.houseSpinner.setClickable(false);
	}
}

@Override
public int doWork() {
	RegisterApi registerApi = new RegisterApi();
	// No exception is caught here, unlike the city load.
	activity.sqTotal = registerApi.getBuildings(cityId);
	return 0;
}
}
