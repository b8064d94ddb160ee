/*
 * Lists parcel records in emslist_item rows. Each bind shows the record's start time with year,
 * and always makes the receive button unclickable with the miss background.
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
import com.ralvedex.bbk.bean.BBKEms;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 包裹收件服务Adapter
 * 
 * 
 */
public class EmsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List<BBKEms.ResultsList> items;

	public EmsAdapter(Context context, List<BBKEms.ResultsList> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int position) {
		// Every item reports id 0, so ids never tell rows apart.
		return 0;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		EmsViewHolder viewHolder;

		// 优化ListView
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.emslist_item, null);
			viewHolder = new EmsViewHolder();
			ZDevInjectUtils.injectView(viewHolder, contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (EmsViewHolder) contentView.getTag();
		}

		BBKEms.ResultsList goods = (BBKEms.ResultsList) getItem(index);
		// starttime is read as epoch milliseconds; a new formatter with year, month, day, hour and
		// minute in the default time zone is built for each bind.
		Date date = new Date(goods.starttime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		viewHolder.timeText.setText(format.format(date));
		// Both settings are reapplied on every bind, so no row's receive button can be clicked
		// here.
		viewHolder.receiveButton.setClickable(false);
		viewHolder.receiveButton.setBackgroundResource(R.drawable.emssj_btn_bg_miss);

		return contentView;
	}

	private class EmsViewHolder {
		@BindID(viewId = R.id.time_ems)
		TextView timeText;
		@BindID(viewId = R.id.ems_shoujian)
		Button receiveButton;
	}

}
