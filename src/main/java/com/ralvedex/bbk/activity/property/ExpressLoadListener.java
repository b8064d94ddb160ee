/*
 * Fills the express-company spinner of AddEMSActivity. The response is parsed into Express. On
 * state "0000", each company name is appended to the activity's items list, which backs a new
 * ArrayAdapter set on emsSpinner. Any other state shows the header msg as a toast. Any exception,
 * including a null express or a null data list, shows a toast asking for companies to be added.
 */
package com.ralvedex.bbk.activity.property;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.bean.Express;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.BeanUtils;

class ExpressLoadListener implements ResponseListener {
	final AddEMSActivity activity;

	ExpressLoadListener(AddEMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String content) {
		try {
			Log.i("TAG", content);
			activity.progressDialog.dismiss();
			activity.express = BeanUtils.fromJson(content,Express.class);
			if (activity.express.header.state.equals("0000")) {
				// items is not cleared here, so names are added to whatever it already holds.
				for (Express.Data item : activity.express.data) {
					activity.items.add(item.expressCompanyName);
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_spinner_item, activity.items);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				activity.emsSpinner.setAdapter(adapter);
			}else {
				NewDataToast.makeText(activity,activity.express.header.msg).show();
			}
		} catch (Exception e) {
			NewDataToast.makeText(activity,"后台无快递公司，请联系物业添加。。。").show();
			e.printStackTrace();
		}

	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
	}
}
