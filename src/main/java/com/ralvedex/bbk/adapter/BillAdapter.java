/*
 * Binds bill records to bill_list_item rows and reuses each row's BillViewHolder through the view
 * tag. getCount and getItem read the public bills list on each call. The constructor stores that
 * list without copying it, so changes made through the field show when the rows are drawn again.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BillList.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

public class BillAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<ResultsList> bills;

	public BillAdapter(Context context, List<ResultsList> bills) {
		inflater = LayoutInflater.from(context);
		this.bills = bills;
	}

	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BillViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bill_list_item, null);
			holder = new BillViewHolder();

			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {

			holder = (BillViewHolder) convertView.getTag();
		}

		ResultsList bill = (ResultsList) getItem(position);
		// timeView receives the bill's name rather than a time. picView receives totalFee, next to
		// totalMoney.
		holder.timeView.setText(bill.billName);
		holder.totalMoneyView.setText(bill.totalMoney);
		holder.picView.setText(bill.totalFee);
		// A stateId of "1" hides the state image, and any other value shows it. Both branches set
		// the visibility, so a recycled row never keeps the previous bill's setting.
		if (bill.stateId.equals("1")) {
			holder.stateImageView.setVisibility(View.GONE);
		} else {
			holder.stateImageView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class BillViewHolder {

		@BindID(viewId = R.id.bill_time)
		TextView timeView;

		@BindID(viewId = R.id.bill_totalMoney)
		TextView totalMoneyView;

		@BindID(viewId = R.id.bill_pic)
		TextView picView;

		@BindID(viewId = R.id.state_image)
		ImageView stateImageView;
	}
}
