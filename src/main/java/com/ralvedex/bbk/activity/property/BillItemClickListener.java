/*
 * Asks the user whether to pay when a row of BillActivity's bill list is tapped, and hands the
 * row's index to BillPayConfirmListener.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;
import android.widget.AdapterView;

import com.lanrilor.util.DialogBuildUtils;

/**
 * <p>
 * 账单列表项点击事件监听
 */
class BillItemClickListener implements AdapterView.OnItemClickListener {

	final BillActivity activity;

	/**
	 * 
	 * @param activity
	 *            BillActivity
	 */
	BillItemClickListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on the list's footer view are ignored.
		if (view != activity.billList.footerView) {
			// Positions are offset by one, so position 1 maps to resultsList index 0, and a tap at
			// position 0 is ignored.
			final int position1 = position - 1;
			// Bills whose stateId is "1" open no dialog.
			if (position1 >= 0
					&& !"1".equals(activity.bills.data.resultsList
							.get(position1).stateId)) {
				DialogBuildUtils dialog = new DialogBuildUtils(activity,
						DialogBuildUtils.DialogStyle.HintBtnDialog);
				dialog.setTitle("提示:").setMessage("去缴费?")
						.setYesButton("取消", null)
						.setNoButton("缴费", new BillPayConfirmListener(this, position1))
						.getDialog().show();
			}
		}
	}

}
