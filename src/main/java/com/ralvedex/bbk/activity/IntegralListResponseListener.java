/*
 * Fills MyIntegralActivity's list with points records. On a reply with header state "0000", the
 * old rows are removed and an IntegralHeaderAdapter is set, built from the reply and the
 * activity's integralValue.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;

import com.ralvedex.bbk.adapter.IntegralHeaderAdapter;
import com.ralvedex.bbk.bean.IntegralList;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class IntegralListResponseListener implements ResponseListener {
	final MyIntegralActivity activity;

	IntegralListResponseListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.i("TAG", response);
		activity.progressDialog.dismiss();
		IntegralList result = ZDevBeanUtils.jsonToBean(response, IntegralList.class);
		// The header is null-checked before its state is read, and the literal comes first, so a
		// null state fails the test without throwing.
		if (result != null && result.header != null && "0000".equals(result.header.state)) {
			activity.infoListView.removeAllViewsInLayout();
			IntegralHeaderAdapter adapter = new IntegralHeaderAdapter(activity, result, activity.integralValue);
			activity.infoListView.setAdapter(adapter);
			activity.infoListView.finishedLoad(null);
		}
	}

	@Override
	public void onFinish() {
		// onFinish dismisses the dialog and shows the load-failed toast each time it is called.
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败,请重试...").show();
	}
}
