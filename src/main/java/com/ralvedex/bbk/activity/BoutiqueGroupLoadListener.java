/*
 * Handles the group list reply for BoutiqueActivity: it closes the progress dialog, checks the
 * reply and fills the alliance grid with the groups.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGroupAdapter;
import com.ralvedex.bbk.bean.BoutiqueGroup;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class BoutiqueGroupLoadListener implements ResponseListener {

	final BoutiqueActivity activity;

	BoutiqueGroupLoadListener(BoutiqueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// onFinish closes the progress dialog as well before its failure toast.
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败").show();
	}

	@Override
	public void onResponse(String responseContent) {
		// Dismissing first closes the dialog on every path below, each early return included.
		activity.progressDialog.dismiss();
		if (!ZDevStringUtils.isJson(responseContent)) {
			NewDataToast.makeText(activity, "加载失败").show();
			return;
		}
		activity.boutiqueGroup = ZDevBeanUtils.jsonToBean(
				responseContent, BoutiqueGroup.class);
		if (activity.boutiqueGroup == null) {
			NewDataToast.makeText(activity, "加载失败")
					.show();
			return;
		}
		// A state other than "0000" shows the server's header.msg in place of the fixed failure
		// text.
		if (!"0000".equals(activity.boutiqueGroup.header.state)) {
			NewDataToast
					.makeText(activity, activity.boutiqueGroup.header.msg)
					.show();
			return;
		}

		// A totalRecord of zero returns before the adapter step, leaving the earlier groups shown.
		if (activity.boutiqueGroup.data.totalRecord == 0) {
			NewDataToast.makeText(activity, "当前还没有记录")
					.show();
			return;
		}

		// The first load builds the adapter; later loads swap its groups list and notify.
		if (activity.groupAdapter == null) {
			activity.groupAdapter = new BoutiqueGroupAdapter(activity,
					activity.boutiqueGroup.data.resultsList);
			activity.allianceGridView
					.setAdapter(activity.groupAdapter);
		} else {
			activity.groupAdapter.groups = activity.boutiqueGroup.data.resultsList;
			activity.groupAdapter.notifyDataSetChanged();
		}
	}
}
