/*
 * Lists borrowing records, one boorrowlist_item row each, with the goods name, the start time and
 * a state label. The state is chosen by which of userId, regUserId, starttime and endtime are
 * empty. Its text color is reset on every bind before one branch may change it.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKBorrowHistory.Data;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 借用物品历史记录Adapter
 */

public class BorrowHistoryAdapter extends BaseAdapter {

	/**
	 * Needed for getResources when the state color is set.
	 */
	private Context context;
	private LayoutInflater inflater;
	public List<Data> records;

	public BorrowHistoryAdapter(Context context, List<Data> records) {
		this.inflater = LayoutInflater.from(context);
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {

		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BorrowHistoryHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.boorrowlist_item, null);

			holder = new BorrowHistoryHolder();
			ZDevInjectUtils.injectView(holder, convertView);

			convertView.setTag(holder);
		} else {

			holder = (BorrowHistoryHolder) convertView.getTag();
		}

		Data record = (Data) getItem(position);

		// The default bor color is set first because only the not-returned branch changes it.
		// Without this reset, a recycled row would keep that branch's color.
		holder.stateView.setTextColor(context.getResources().getColor(
				R.color.bor));
		// With no start time, timeView is cleared so a recycled row shows no earlier time.
		if (!ZDevStringUtils.isEmpty(record.starttime)) {
			Date dat = new Date(record.starttime);
			// Prints a four-digit year, month and day marked with 年, 月 and 日, then a 24-hour time
			// as HH:mm.
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			holder.timeView.setText(format.format(dat));
		} else {
			holder.timeView.setText("");
		}

		// The checks run in this order. A record with no userId and a start time is an
		// application. Otherwise, a record with a regUserId and a start time but no end time is
		// not returned. Anything else, including a record with no start time, reads as returned.
		if (ZDevStringUtils.isEmpty(record.userId)
				&& !ZDevStringUtils.isEmpty(record.starttime)) {

			holder.stateView.setText("发起申请");

		} else if (!ZDevStringUtils.isEmpty(record.regUserId)
				&& !ZDevStringUtils.isEmpty(record.starttime)
				&& ZDevStringUtils.isEmpty(record.endtime)) {

			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.main_head_text));
			holder.stateView.setText("未归还");

		} else {

			holder.stateView.setText("已归还");
		}

		holder.goodsView.setText(record.goodsName);

		return convertView;
	}

	private class BorrowHistoryHolder {

		@BindID(viewId = R.id.borrw_state)
		TextView stateView;

		@BindID(viewId = R.id.borrw_wupin)
		TextView goodsView;

		@BindID(viewId = R.id.borrw_time)
		TextView timeView;
	}

}
