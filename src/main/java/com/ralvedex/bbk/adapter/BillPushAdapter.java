/*
 * Lists pushed property bills, one billdlist_item row each, showing a date text and a title built
 * from unit, building and room fields. Rows reuse a BillPushHolder kept in the view tag, and the
 * pushes list is read directly on each call.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKBillPush.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

/**
 * 物业缴费ListView的Adapter
 */

public class BillPushAdapter extends BaseAdapter {

	public List<ResultsList> pushes;
	private LayoutInflater inflater;

	public BillPushAdapter(Context context, List<ResultsList> pushes) {
		this.inflater = LayoutInflater.from(context);
		this.pushes = pushes;
	}

	@Override
	public int getCount() {
		return pushes.size();
	}

	@Override
	public Object getItem(int position) {
		return pushes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BillPushHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.billdlist_item, null);

			holder = new BillPushHolder();
			ZDevInjectUtils.injectView(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (BillPushHolder) convertView.getTag();
		}

		ResultsList push = (ResultsList) getItem(position);
		// dbildateStr is shown as it is stored; no date parsing happens here.
		holder.timeView.setText(push.dbildateStr);
		// The three fields are joined with no separator before the suffix, e.g. "A", "3", "101"
		// give "A3101物业账单". Java concatenation shows a null field as the text "null".
		holder.contentView.setText(push.unitname + push.vbuildingname
				+ push.vhnum + "物业账单");

		return convertView;
	}

	private class BillPushHolder {

		@BindID(viewId = R.id.time_textView)
		TextView timeView;

		@BindID(viewId = R.id.content_textView)
		TextView contentView;

	}

}
