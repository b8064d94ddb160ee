/*
 * Lists express parcels that have been picked up, using the guitiservelist_item row. At inflation
 * it retitles the overdue caption as pickup time and injects the holder. Each bind shows waybill
 * number, box info, delivery time and courier details, clears the pickup code, and puts the pickup
 * time in the overdue slot. No phone click is attached.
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
import com.ralvedex.bbk.bean.ExpressApp;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 快递取件服务 Adapter
 * 
 */
public class ExpressPickupAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	public List<ExpressApp> items;

	public ExpressPickupAdapter(Context context, List<ExpressApp> items) {
		this.context = context;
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
		return position;
	}

	public View getView(int index, View contentView, ViewGroup parent) {
		ExpressPickupViewHolder holder = null;

		// 优化ListView
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.guitiservelist_item, null);
			// The caption change is made once per inflated row and survives recycling.
			TextView exor = (TextView) contentView.findViewById(R.id.overTime_name);
			exor.setText("领取时间");
			holder = new ExpressPickupViewHolder();
			ZDevInjectUtils.injectView(holder, contentView);
			contentView.setTag(holder);
		} else {
			holder = (ExpressPickupViewHolder) contentView.getTag();
		}

		ExpressApp express = (ExpressApp) getItem(index);
		holder.orderNumText.setText("运单编号：" + express.getExpressNo());
		// The pickup code view is blanked on every bind instead of showing a code.
		holder.getNumText.setText("");
		holder.addressText.setText("取件地址：" + express.getBoxInfo());
		holder.timeText.setText(formatDate(express.getDeliveryTime()));
		holder.expressNameText.setText(express.getCourier() + "");
		holder.expressPhoneText.setText(express.getCourierPhone() + "");

		// The overdue slot is reused for the pickup time, formatted the same way as the delivery
		// time.
		holder.overTimeText.setText(formatDate(express.getPickupTime()));

		return contentView;
	}

	/**
	 * Same ids as the express list's holder, minus the phone layout, since these rows have no call
	 * action.
	 */
	private class ExpressPickupViewHolder {
		@BindID(viewId = R.id.orderNum)
		TextView orderNumText;
		@BindID(viewId = R.id.getNum)
		TextView getNumText;
		@BindID(viewId = R.id.getAdress)
		TextView addressText;
		@BindID(viewId = R.id.time)
		TextView timeText;
		@BindID(viewId = R.id.expressName)
		TextView expressNameText;
		@BindID(viewId = R.id.expressPhone)
		TextView expressPhoneText;
		@BindID(viewId = R.id.overTime)
		TextView overTimeText;
		@BindID(viewId = R.id.imgserve)
		ImageView serveImage;

	}

	/**
	 * Date转字符串
	 * 
	 * @param milliseconds
	 */
	public static String formatDate(long milliseconds) {
		// Formats as month/day hour:minute in the default time zone, without a year.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
		Date date = new Date(milliseconds);
		return formatter.format(date);
	}

}
