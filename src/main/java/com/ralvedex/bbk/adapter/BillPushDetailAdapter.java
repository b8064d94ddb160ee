/*
 * Shows the history of property charges, one billdetaillist_item row per record with its date,
 * name and amount. getView reuses the BillPushDetailHolder stored in the row's tag and reads each
 * record from the details list by position.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKBillPushDetail.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 物业缴费（水电煤气）历史Adapter
 */

public class BillPushDetailAdapter extends BaseAdapter {

	public List<Data> details;
	private LayoutInflater inflater;

	public BillPushDetailAdapter(Context context, List<Data> details) {
		this.inflater = LayoutInflater.from(context);
		this.details = details;
	}

	@Override
	public int getCount() {

		return details.size();
	}

	@Override
	public Object getItem(int position) {

		return details.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillPushDetailHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.billdetaillist_item, null);

			holder = new BillPushDetailHolder();
			ZDevInjectUtils.injectView(holder, convertView);

			convertView.setTag(holder);
		} else {
			// A recycled row brings its old holder, so every text below is set again for the new
			// record.
			holder = (BillPushDetailHolder) convertView.getTag();
		}

		Data detail = (Data) getItem(position);

		// An empty date clears timeView, so a recycled row does not keep the date of the row it
		// last showed.
		if (!ZDevStringUtils.isEmpty(detail.dbildate)) {
			// A new formatter is built for each bound row and prints four-digit year, month and
			// day as yyyy-MM-dd.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// dbildate is turned into a Date through the Date constructor and formatted in the
			// default time zone.
			holder.timeView.setText(dateFormat.format(new Date(detail.dbildate)));
		} else {
			holder.timeView.setText("");
		}
		holder.contentView.setText(detail.vname);
		// The amount is printed as stored with "元" appended, e.g. "35.50" becomes "35.50元" and a
		// null amount becomes "null元".
		holder.picView.setText(detail.srnrevmny + "元");

		return convertView;
	}

	private class BillPushDetailHolder {

		@BindID(viewId = R.id.time_textView)
		TextView timeView;

		@BindID(viewId = R.id.content_tv)
		TextView contentView;

		@BindID(viewId = R.id.pic_textView)
		TextView picView;

	}

}
