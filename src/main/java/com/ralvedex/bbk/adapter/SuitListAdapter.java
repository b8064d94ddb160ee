/*
 * Binds BBKSuit result rows to the repairslist_item layout, showing each entry's content, state
 * name and start time. Rows are recycled through a holder whose @BindID fields
 * ZDevInjectUtils.injectView fills.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKSuit;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SuitListAdapter extends BaseAdapter {

	public List<BBKSuit.ResultsList> suitList;
	
	private LayoutInflater inflater;
	
	public SuitListAdapter(Context context, List<BBKSuit.ResultsList> suitList) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.suitList = suitList;
	}

	@Override
	public int getCount() {
		return suitList.size();
	}

	@Override
	public Object getItem(int position) {
		return suitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuitListViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.repairslist_item, null);
			viewHolder = new SuitListViewHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SuitListViewHolder) convertView
					.getTag();
		}
		BBKSuit.ResultsList suit = (BBKSuit.ResultsList) getItem(position);
		viewHolder.contentView.setText(suit.suitContent);
		// The status color is reset to main_head_text on each bind so that a recycled row does not
		// keep the other color.
		viewHolder.statusView.setTextColor(convertView .getResources().getColor(R.color.main_head_text));
		// State ids "2" and "3" switch the status text to main_head, and any other id keeps the
		// default. suitStateId must not be null, since equals is called on it.
		if (suit.suitStateId.equals("3") || suit.suitStateId.equals("2") ) {
			viewHolder.statusView.setTextColor(convertView .getResources().getColor(R.color.main_head));
		}
		viewHolder.statusView.setText(suit.suitStateName);
		// starttime is passed to the Date constructor and shown as year, month, day and 24-hour
		// time in the default locale and time zone; a new formatter is built on each bind.
		Date date = new Date(suit.starttime );
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		viewHolder.timeView.setText(formatDate.format(date));
		
		return convertView;
	}

	private class SuitListViewHolder {

		@BindID(viewId = R.id.content)
		TextView contentView;

		@BindID(viewId = R.id.time)
		TextView timeView;
		
		@BindID(viewId = R.id.zt_btn)
		TextView statusView;
	}

}
