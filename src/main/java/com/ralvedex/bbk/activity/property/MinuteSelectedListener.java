/*
 * Highlights the minute the user scrolls to in AddEMSActivity's minute wheel and restores the
 * minute view that was highlighted before it, which activity.minuteView keeps between calls.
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
 * 分钟选择后改变事件监听
 */
class MinuteSelectedListener implements TosAdapterView.OnItemSelectedListener {

	/**
	 * AddEMSActivity
	 */
	final AddEMSActivity activity;

	/**
	 * 
	 * @param activity
	 *            AddEMSActivity
	 */
	MinuteSelectedListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(TosAdapterView<?> parent, View view,
			int position, long id) {
		TextView tv = (TextView) view;
		// The tag keeps the text as it was before "分" is appended, and that tag is what the view
		// is reset to later.
		tv.setTag(tv.getText().toString());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		tv.getPaint().setFakeBoldText(true);
		activity.appendColoredText(tv, "分");
		tv.setTextColor(Color.parseColor("#FF2E00"));
		// No earlier view exists on the first selection; otherwise the old view goes back to its
		// tag text, grey color, normal weight and size 20.
		if (activity.minuteView != null) {
			activity.minuteView.setText((String) activity.minuteView.getTag());
			activity.minuteView.getPaint().setFakeBoldText(false);
			activity.minuteView.setGravity(Gravity.CENTER);
			activity.minuteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			activity.minuteView.setTextColor(Color.parseColor("#949494"));
		}
		// The view just highlighted becomes the one that the next selection resets.
		activity.minuteView = tv;
	}

	@Override
	public void onNothingSelected(TosAdapterView<?> parent) {

	}

}
