/*
 * Fetches the repair types and fills the spinner with their names in the same order as
 * repairType.data. RepairTypeSelectedListener relies on that order when it maps a position to a
 * typeId.
 */
package com.ralvedex.bbk.activity;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.BbkApi;
import com.ralvedex.bbk.bean.BBKRepairType;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class LoadRepairTypesTask extends ZDevAsyncExecutor {

	final RepairsActivity activity;
	
	LoadRepairTypesTask(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int code) {
		if (activity.repairType != null && activity.repairType.header.state.equals("0000") && activity.repairType.data.size() > 0) {
			// Names are added to whatever typeNames already holds, so a second successful run
			// would list each type twice.
			for (BBKRepairType.Data data : activity.repairType.data) {
				activity.typeNames.add(data.typeName);
			}
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.typeNames);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.spinner.setAdapter(spinnerAdapter);
		}
	}

	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			activity.repairType = api.getRepairTypes();
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		
		return 0;
	}

}
