package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class BorrowDetailIndexSelectListener implements
		AdapterView.OnItemSelectedListener {
	final BorrowDetailActivity activity;

	BorrowDetailIndexSelectListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Unlike the quantity spinner, the method keeps the zero-based position as is: position 0
		// (自取) stores "0".
		activity.borrowType = position + "";
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
