/*
 * Lists express parcel records in guitiservelist_item rows with waybill number, pickup code, box
 * info, delivery time, courier name and phone, and an overdue flag. Rows keep the layout's default
 * captions. The phone row gets an ExpressPhoneClickListener that stores only the position. On
 * click, the listener reads the record back from items and calls showCallDialog with the courier
 * phone.
 */
package com.ralvedex.bbk.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.ExpressApp;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 快递服务Adapter
 * 
 */
public class ExpressAppAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	public List<ExpressApp> items;

	public ExpressAppAdapter(Context context, List<ExpressApp> items) {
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

	public View getView(final int index, View contentView, ViewGroup parent) {
		ExpressViewHolder holder = null;

		// 优化ListView
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.guitiservelist_item, null);
			holder = new ExpressViewHolder();
			// The holder's annotated fields are null until injectView fills them, so this must
			// come before any holder use.
			ZDevInjectUtils.injectView(holder, contentView);
			contentView.setTag(holder);
		} else {
			holder = (ExpressViewHolder) contentView.getTag();
		}

		ExpressApp express = (ExpressApp) getItem(index);

		holder.orderNumText.setText("运单编号：" + express.getExpressNo());
		holder.getNumText.setText("提取码：" + express.getPickupCode());
		holder.addressText.setText("取件地址：" + express.getBoxInfo());
		holder.timeText.setText(formatDate(express.getDeliveryTime()));
		// Appending an empty string turns a null courier or phone into the text null.
		holder.expressNameText.setText(express.getCourier() + "");
		holder.expressPhoneText.setText(express.getCourierPhone() + "");

		// The underline flag is added to the existing paint flags.
		holder.expressPhoneText.getPaint().setFlags(
				holder.expressPhoneText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// A record counts as overdue only when an overdue time exists and is earlier than now. If
		// it is 1000 ms in the past it shows 已逾期; if it is null or still ahead it shows 未逾期.
		if (express.getOverdueTime() != null
				&& express.getOverdueTime() < System.currentTimeMillis()) {

			holder.overTimeText.setText("已逾期");
		} else {
			holder.overTimeText.setText("未逾期");
		}
		// 为电话按钮添加点击事件
		holder.phoneLayout.setOnClickListener(new ExpressPhoneClickListener(this, index));

		return contentView;
	}

	/**
	 * Confirms before calling; tapping outside or Cancel only dismisses, and OK is handled by
	 * CallPhoneConfirmListener.
	 */
	void showCallDialog(final String number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否拨号：" + number);
		builder.setPositiveButton("确定", new com.ralvedex.bbk.activity.CallPhoneConfirmListener(context, number));

		builder.setNegativeButton("取消", null);
		builder.create();
		Dialog callDialog = builder.show();
		callDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Fields are filled by ZDevInjectUtils from the BindID view ids, which must exist in
	 * guitiservelist_item.
	 */
	private class ExpressViewHolder {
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
		@BindID(viewId = R.id.phone_callphone_ll)
		LinearLayout phoneLayout;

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
