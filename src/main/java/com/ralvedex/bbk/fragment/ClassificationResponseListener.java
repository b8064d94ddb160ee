/*
 * Handles the category list reply for ClassificationFragment. It closes the loading dialog, parses
 * the JSON and, on state "0000", either creates the grid adapter or swaps in the new items. A
 * non-"0000" state shows the server's header message. An empty body, or one that parses to null,
 * falls through to the generic failure toast.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.adapter.ClassificationAdapter;
import com.ralvedex.bbk.bean.Classification;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class ClassificationResponseListener implements ResponseListener {

	final ClassificationFragment fragment;

	ClassificationResponseListener(ClassificationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		// 解析数据
		Log.i("TAG", response);
		fragment.dialog.dismiss();
		if (ZDevStringUtils.isNotEmpty(response)) {
			fragment.classification = ZDevBeanUtils.jsonToBean(response, Classification.class);
			if (fragment.classification != null) {
				if ("0000".equals(fragment.classification.header.state)) {
					if (fragment.adapter == null) {
						fragment.adapter = new ClassificationAdapter(fragment.getActivity(), fragment.classification.data);
						fragment.allianceGridView.setAdapter(fragment.adapter);
					} else {
						fragment.adapter.items = fragment.classification.data;
						fragment.adapter.notifyDataSetChanged();
					}
				} else {
					NewDataToast.makeText(fragment.getActivity(), fragment.classification.header.msg).show();
				}
				// Returning here keeps a parsed reply, whether success or server error, from also
				// showing the generic failure toast below.
				return;
			}
		}
		NewDataToast.makeText(fragment.getActivity(), "加载失败").show();
	}

	@Override
	public void onFinish() {
		fragment.dialog.dismiss();
		NewDataToast.makeText(fragment.getActivity(), "加载失败").show();
	}

}
