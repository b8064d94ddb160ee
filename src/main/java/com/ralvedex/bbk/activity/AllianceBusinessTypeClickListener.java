/*
 * Switches the shop list to the tapped category. It shows a loading dialog, takes the type id from
 * the tapped grid item and calls refresh to reload the shops.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.util.DialogBuildUtils;

/**
 * @Classname AllianceBusinessTypeClickListener
 * @Description 业务中心分类点击选择
 * 
 */
class AllianceBusinessTypeClickListener implements AdapterView.OnItemClickListener {
	final AllianceBusinessActivity activity;
	AllianceBusinessTypeClickListener(AllianceBusinessActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.locatingDialog = new DialogBuildUtils(activity,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		// Touches outside the dialog do not close it, so it stays up until code dismisses it.
		activity.locatingDialog.setCanceledOnTouchOutside(false);
		activity.locatingDialog.show();
		// position counts within the clicked grid's page; its adapter holds that page's types
		activity.shopTypeId = ((BBKConvenience.Data) parent.getItemAtPosition(position)).shopTypeId;
		activity.refresh();
	}

}
