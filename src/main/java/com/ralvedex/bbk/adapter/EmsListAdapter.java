/*
 * Shows a list of parcel entries, each with a formatted time and a receive button. Each bind gives
 * the button a ReceiveClickListener holding that row's item. The resulting ReceiveTask stores the
 * server reply in the adapter's parcelResult field, which all rows share.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKEms.ResultsList;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class EmsListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public List<ResultsList> items;
	/**
	 * Written by ReceiveTask.doWork and read in its onResult. A later receive overwrites the value
	 * left by an earlier one.
	 */
	BBKPaketannahme parcelResult;
	
	public EmsListAdapter(Context context, List<ResultsList> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.emslist_item, null);
			holder = new ViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ResultsList result = (ResultsList) getItem(position);
		// Appends three zeros to the timestamp as text before formatting, e.g. "1400" becomes
		// "1400000". CircleOfFriendsAdapter passes its timestamps unchanged.
		holder.timeView.setText(ZDevStringUtils.formatTimestamp(result.starttimeStamp+"000"));
		
		// The clicked button view is passed on so ReceiveTask can disable it and change its
		// background after a successful receive.
		holder.receiveButton.setOnClickListener(new ReceiveClickListener(this, result));
		return convertView;
	}
	
	private class ViewHolder {
		@BindID(viewId = R.id.time_ems)
		TextView timeView;
		@BindID(viewId = R.id.ems_shoujian)
		Button receiveButton;
	}
}
