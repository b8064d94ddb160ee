/*
 * Highlights the selected minute in the gallery and restores the previously highlighted one,
 * tracking the current one in the activity's selectedMinuteView.
 */
package com.ralvedex.bbk.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanrilor.custom.view.TosAdapterView;

/**
 * @Classname BorrowDetailSelectedHighlightListener
 * @Description 时间分钟高亮显示
 * 
 */
class BorrowDetailSelectedHighlightListener implements TosAdapterView.OnItemSelectedListener{
final BorrowDetailActivity activity;
BorrowDetailSelectedHighlightListener(BorrowDetailActivity activity){
	this.activity=activity;
}
	@Override
	public void onItemSelected(TosAdapterView<?> parent, View view,
			int position, long id) {
				TextView tv = ( TextView) view ;
				// The plain text is saved in the tag before the "分" suffix is appended, so the
				// later restore puts back the bare number.
				tv. setTag(tv. getText().toString());
				tv. setTextSize(TypedValue. COMPLEX_UNIT_DIP, 28 );
				tv. getPaint().setFakeBoldText(true);
				activity.appendStyledText(tv, "分");
				tv. setTextColor(Color. parseColor("#FF2E00"));
				// This is null only before the first selection. After that, the old view goes back
				// to 20dip, normal weight, centered and grey.
				if (activity.selectedMinuteView != null) {
					activity.selectedMinuteView.setText((String) activity.selectedMinuteView.getTag());
					activity.selectedMinuteView.getPaint().setFakeBoldText( false);
					activity.selectedMinuteView.setGravity(Gravity. CENTER);
					activity.selectedMinuteView.setTextSize(TypedValue. COMPLEX_UNIT_DIP, 20);
					activity.selectedMinuteView.setTextColor(Color. parseColor("#949494"));
				}
				activity.selectedMinuteView = tv ;
	}

	@Override
	public void onNothingSelected(TosAdapterView<?> parent) {}

}
