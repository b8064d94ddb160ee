/*
 * Highlights the hour the wheel lands on and returns the previously highlighted hour to its plain
 * look, so one hour stands out at a time. The activity's selectedHourView field is the shared
 * state: each call styles the new view, restores the old one if there is one, then stores the new
 * one.
 */
package com.ralvedex.bbk.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.custom.view.TosAdapterView;

class BorrowDetailTimeSelectListener implements TosAdapterView.OnItemSelectedListener {
	final BorrowDetailActivity activity;

	BorrowDetailTimeSelectListener(BorrowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(TosAdapterView<?> parent, View view, int position,
			long id) {
		TextView txtview = (TextView) view;
		// The bare text is saved in the tag before the "时" suffix is added, so the restore branch
		// can later put it back.
		txtview.setTag(txtview.getText().toString());
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		TextPaint tp = txtview.getPaint();
		tp.setFakeBoldText(true);
		activity.appendStyledText(txtview, "时");
		txtview.setTextColor(Color.parseColor("#FF2E00"));
		// Restore the previous pick from its saved tag and reset its style; skipped while
		// selectedHourView is still null.
		if (activity.selectedHourView != null) {
			activity.selectedHourView.setText((String) activity.selectedHourView.getTag());
			TextPaint tp2 = activity.selectedHourView.getPaint();
			tp2.setFakeBoldText(false);
			activity.selectedHourView.setGravity(Gravity.CENTER);
			activity.selectedHourView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			activity.selectedHourView.setTextColor(Color.parseColor("#949494"));
		}

		activity.selectedHourView = txtview;
	}

	@Override
	public void onNothingSelected(TosAdapterView<?> parent) {
	}

}
