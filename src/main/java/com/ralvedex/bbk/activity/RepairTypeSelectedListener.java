package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RepairTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final RepairsActivity activity;
	
	RepairTypeSelectedListener(RepairsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the chosen type id, which submission sends as typeId. The spinner
		// order must match repairType.data.
		activity.typeId = activity.repairType.data.get(position).typeId;
		Log.i("TAG", activity.repairType.data.get(position).typeId);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
