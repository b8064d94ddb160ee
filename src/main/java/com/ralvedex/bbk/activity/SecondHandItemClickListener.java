/*
 * Opens OnlineBuyActivity1 for a tapped listing row. It passes the row's phone, photo and location
 * fields as extras, plus a detail URL built from the row's businessId.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.Secondhand;

class SecondHandItemClickListener implements AdapterView.OnItemClickListener {

	final SecondHandActivity activity;
	
	SecondHandItemClickListener(SecondHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is fetched before the footer check, so the adapter must be set and the position
		// valid even for footer taps.
		Secondhand.ResultsList resultsList = (Secondhand.ResultsList)activity.adapter.getItem(position);
		// Taps on the footer view or on linearLayout open nothing.
		if(view != activity.listView.footerView && view != activity.linearLayout) {
			Intent intent = new Intent(activity,OnlineBuyActivity1.class);
			intent.putExtra("head_name", "交易详情");
			intent.putExtra("phone", resultsList.phone);
			intent.putExtra("photoUrlFull", resultsList.photoUrlFull);
			intent.putExtra("cellName", resultsList.cellName);
			intent.putExtra("buildingName", resultsList.buildingName);
			intent.putExtra("numberName", resultsList.numberName);
			// businessId is read from activity.secondhand at the same position. This matches the
			// adapter row because init, load-more and refresh all give the adapter that same list.
			intent.putExtra("url", "http://www.api-server.example/xbyzhxq_api/app/secondBusinessDetail.htm?accessId=YOUR_ACCESS_ID&businessId="+activity.secondhand.data.resultsList.get(position).businessId);
			activity.startActivity(intent);
		}
	}

}
