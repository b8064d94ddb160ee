/*
 * Highlights the hour the user scrolls to in AddEMSActivity's hour wheel and restores the hour
 * view that was highlighted before it. activity.hourView carries that previous view from one call
 * to the next.
 */
package com.ralvedex.bbk.activity.property;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.custom.view.TosAdapterView;

/**
 * <p>
 * 小时选择后改变事件监听
 */
class HourSelectedListener implements TosAdapterView.OnItemSelectedListener {

	/**
	 * activity
	 */
	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	HourSelectedListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(TosAdapterView<?> parent, View view,
			int position, long id) {
		TextView tv = (TextView) view;
		// The plain text is saved in the tag before the "时" suffix is appended, so the view can
		// later be reset to it.
		tv.setTag(tv.getText().toString());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		tv.getPaint().setFakeBoldText(true);
		activity.appendColoredText(tv, "时");

		tv.setTextColor(Color.parseColor("#FF2E00"));
		// hourView is null on the first selection; after that it holds the previous view, which
		// gets its tag text, normal weight, grey color and size 20 back.
		if (activity.hourView != null) {
			activity.hourView.setText((String) activity.hourView.getTag());
			activity.hourView.getPaint().setFakeBoldText(false);
			activity.hourView.setGravity(Gravity.CENTER);
			activity.hourView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			activity.hourView.setTextColor(Color.parseColor("#949494"));
		}
		// Storing the current view here makes it the one that is reset on the next selection.
		activity.hourView = tv;
	}

	@Override
	public void onNothingSelected(TosAdapterView<?> parent) {

	}

}
