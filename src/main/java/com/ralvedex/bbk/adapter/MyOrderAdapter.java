/*
 * Shows the user's orders, one row per OrderServiceMy.Result, with content, a formatted start time
 * and a review state. Rows are recycled through a ViewHolder whose @BindID fields
 * ZDevInjectUtils.injectView fills. The results list is stored by reference, not copied, so
 * changes to it show after notifyDataSetChanged.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.OrderServiceMy;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	public Context context;
	public List<OrderServiceMy.Result> results;
	
	public MyOrderAdapter(Context context,List<OrderServiceMy.Result> results) {
		this.context = context;
		this.results = results;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_myorder, null);
			holder = new ViewHolder();
			// Injection happens only when a new row is inflated; recycled rows reuse the holder
			// kept in the view tag.
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		OrderServiceMy.Result result = results.get(position);

		// Only stateId 1 shows "已查阅" (reviewed). Every other value, including 0 or any unknown
		// code, shows "未查阅" (not reviewed).
		if (result.stateId == 1) {
			holder.stateView.setText("已查阅");
		} else {
			holder.stateView.setText("未查阅");
		}
		// The content text is set on every bind, so a recycled row never keeps the previous
		// order's text.
		holder.contentView.setText(result.content);
		// starttimeStamp goes through ZDevStringUtils.formatTime before it is displayed.
		holder.timeView.setText(ZDevStringUtils.formatTime(result.starttimeStamp));
		return convertView;
	}
	private final class ViewHolder {
		@BindID(viewId = R.id.time)
		public TextView timeView;
		@BindID(viewId = R.id.content)
		public TextView contentView;
		@BindID(viewId = R.id.stateName)
		public TextView stateView;
	}
}
