package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class SecondaryReleaseCategoryListener implements AdapterView.OnItemSelectedListener {

	final SecondaryReleaseActivity activity;
	
	SecondaryReleaseCategoryListener(SecondaryReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The selected position is kept as the typeId that the submit listener sends.
		activity.typeId = Integer.toString(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
