/*
 * Fills AllSoldActivity's spinner from an HTTP response: onResponse parses the JSON into the
 * activity's newInfor and binds its estate names, while onFinish closes the same loading dialog
 * and shows a network-check toast.
 */
package com.ralvedex.bbk.activity;

import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.NewInfor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class AllSoldDataListener implements ResponseListener {
final AllSoldActivity activity;

AllSoldDataListener(AllSoldActivity activity) {
	this.activity = activity;
}

@Override
public void onResponse(String result) {
	activity.loadingDialog.dismiss();
	activity.newInfor = ZDevBeanUtils.jsonToBean(result,
			NewInfor.class);
	// The spinner is set only when parsing gave an object, the header state is "0000" and the list
	// is non-empty; any other response ends here with the dialog already closed and nothing shown.
	if (activity.newInfor != null
			&& activity.newInfor.header.state.equals("0000")
			&& activity.newInfor.data.resultsList.size() > 0) {
		for (NewInfor.ResultsList r : activity.newInfor.data.resultsList) {
			activity.spinnerItems.add(r.estateName);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_spinner_item,
				activity.spinnerItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.spinnerBtn.setAdapter(adapter);
	} else {
		return;
	}

}

@Override
public void onFinish() {
	activity.loadingDialog.dismiss();
	NewDataToast.makeText(activity, "请检查网络连接...").show();
}
}
