package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that stores the picked quantity as the activity's borrowNum text.
 */
class BorrowDetailNumberSelectListener implements
		AdapterView.OnItemSelectedListener {
	final BorrowDetailActivity activity;

	BorrowDetailNumberSelectListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions start at 0, so borrowNum holds a one-based string: position 0 stores "1".
		activity.borrowNum = position + 1 + "";
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
