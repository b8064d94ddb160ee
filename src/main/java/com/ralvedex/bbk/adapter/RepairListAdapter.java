/*
 * Lists repair requests with their content, a status label and a formatted start time. getView
 * reuses rows through an injected holder, colors the status by stateSort, and formats starttime as
 * a date string. The adapter keeps no Context of its own; colors come from the row view's
 * resources.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKRepairList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepairListAdapter extends BaseAdapter {
	public List<BBKRepairList.ResultsList> resultsList;
	private LayoutInflater inflater;

	public RepairListAdapter(Context cxt,
			List<BBKRepairList.ResultsList> resultsList) {
		this.inflater = LayoutInflater.from(cxt);
		this.resultsList=resultsList;
	}

	@Override
	public int getCount() {
		return resultsList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairListHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.repairslist_item, null);
			viewHolder = new RepairListHolder();
			ZDevInjectUtils.injectView(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RepairListHolder) convertView.getTag();
		}
		BBKRepairList.ResultsList repair = (BBKRepairList.ResultsList) getItem(position);
		viewHolder.contentView.setText(repair.repairContent);
		// The default color is reset on every bind, so a reused row that was highlighted goes back
		// to new_font_color unless its own state calls for the highlight.
		viewHolder.statusView.setTextColor(convertView.getResources().getColor(R.color.new_font_color));
		// states "3" and "4" get the highlight color
		if(repair.stateSort.equals("3") || repair.stateSort.equals("4")){
			viewHolder.statusView.setTextColor(convertView.getResources().getColor(R.color.main_head));
		}
		viewHolder.statusView.setText(repair.stateName);
		
		
		// Formats with the pattern yyyy年MM月dd日 HH:mm in the device's default time zone and locale.
		// A new SimpleDateFormat is created for each row.
		Date date=new Date(repair.starttime);
		SimpleDateFormat sdf1=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		viewHolder.timeView.setText(sdf1.format(date));

		return convertView;
	}

	private class RepairListHolder {
		  @BindID(viewId = R.id.zt_btn)
	        TextView statusView;
	        @BindID(viewId = R.id.time)
	        TextView timeView;
	        @BindID(viewId = R.id.content)
	        TextView contentView;
	}

}
