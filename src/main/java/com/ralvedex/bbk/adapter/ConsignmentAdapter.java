/*
 * Lists consignment records in rows of the guitiservelist_item layout. On first inflation getView
 * binds the holder's annotated fields through ZDevInjectUtils, relabels the name and phone
 * captions, hides the order number and two sections, and sets colors and an icon; recycled rows
 * keep these changes. Every bind fills pickup code, box info, deposit time and depositor name and
 * phone, underlines the phone, and sets a ConsignmentPhoneClickListener. That listener calls back
 * into showCallDialog with the record's depositor phone.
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
import com.ralvedex.bbk.bean.ConsignmentApp;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 寄存服务Adapter
 * 
 */
public class ConsignmentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	public List<ConsignmentApp> items;

	public ConsignmentAdapter(Context context, List<ConsignmentApp> items) {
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
		ConsignmentViewHolder holder = null;

		// 优化ListView
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.guitiservelist_item, null);
			holder = new ConsignmentViewHolder();
			// The holder's fields stay null until injectView fills them from the BindID ids, so it
			// must run before the holder is used below.
			ZDevInjectUtils.injectView(holder, contentView);
			TextView nameTv = (TextView) contentView.findViewById(R.id.name_guiti);
			nameTv.setText("投放人");
			TextView phoneTv = (TextView) contentView.findViewById(R.id.phone_guiti);
			phoneTv.setText("投放人电话");
			((LinearLayout) contentView.findViewById(R.id.ll_guiti)).setVisibility(View.GONE);
			contentView.findViewById(R.id.v_guiti).setVisibility(View.GONE);
			LinearLayout top = (LinearLayout) contentView.findViewById(R.id.top);
			top.setBackgroundColor(context.getResources().getColor(R.color.palered_new));
			holder.orderNumText.setVisibility(View.GONE);
			holder.getNumText.setTextColor(context.getResources().getColor(R.color.white));
			holder.serveImage.setBackgroundResource(R.drawable.jiguiserve2);

			contentView.setTag(holder);
		} else {
			holder = (ConsignmentViewHolder) contentView.getTag();
		}

		// The per-item fields below are rewritten on every bind so a recycled row never shows data
		// from its previous item.
		ConsignmentApp consignment = (ConsignmentApp) getItem(index);

		holder.getNumText.setText("提取码：" + consignment.getPickupCode());
		holder.addressText.setText("取件地址：" + consignment.getBoxInfo());
		holder.timeText.setText(formatDate(consignment.getDepositTime()));
		// Appending an empty string turns a null name into the text null instead of passing null
		// to setText.
		holder.expressNameText.setText(consignment.getDepositPerson() + "");
		holder.expressPhoneText.setText(consignment.getDepositPersonPhone() + "");

		// The underline flag is added to the existing paint flags.
		holder.expressPhoneText.getPaint().setFlags(
				holder.expressPhoneText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// 为电话按钮添加点击事件
		holder.phoneLayout.setOnClickListener(new ConsignmentPhoneClickListener(this, consignment));

		return contentView;
	}

	/**
	 * Builds a confirmation dialog showing the number; OK hands the context and number to
	 * CallPhoneConfirmListener, while Cancel has no listener and only closes the dialog.
	 */
	void showCallDialog(final String number) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否拨号：" + number);
		builder.setPositiveButton("确定", new com.ralvedex.bbk.activity.CallPhoneConfirmListener(context, number));
		builder.setNegativeButton("取消", null);
		builder.create();
		// show() builds and displays the dialog and returns it, which is what allows outside-touch
		// cancelling to be set afterwards.
		Dialog callDialog = builder.show();
		callDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Fields are filled by ZDevInjectUtils from the BindID view ids, which must exist in
	 * guitiservelist_item.
	 */
	private class ConsignmentViewHolder {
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
		// The pattern has month, day, hour and minute but no year, and formatting uses the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
		Date date = new Date(milliseconds);
		return formatter.format(date);
	}

}
