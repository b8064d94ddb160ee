/*
 * Lists consignment records that have been picked up, using the same guitiservelist_item row as
 * the consignment list. At first inflation it relabels the overdue caption as pickup time and the
 * name and phone captions, and recolors the header. It then injects the holder, hides the order
 * number and sets the icon. Each bind clears the pickup code text and fills box info, deposit
 * time, depositor details and the extraction time. No click handling is attached to the rows.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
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
 * 寄存取件服务 Adapter
 * 
 */
public class ConsignmentPickupAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	public List<ConsignmentApp> items;

	public ConsignmentPickupAdapter(Context context, List<ConsignmentApp> items) {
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
		ConsignmentPickupViewHolder holder = null;

		// 优化ListView
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.guitiservelist_item, null);
			// The overdue column is retitled once at inflation; the recycled row keeps the new
			// caption.
			TextView exor = (TextView) contentView.findViewById(R.id.overTime_name);
			exor.setText("领取时间");
			TextView name = (TextView) contentView.findViewById(R.id.name_guiti);
			name.setText("投放人");
			TextView phone = (TextView) contentView.findViewById(R.id.phone_guiti);
			phone.setText("投放人电话");
			LinearLayout top = (LinearLayout) contentView.findViewById(R.id.top);
			top.setBackgroundColor(context.getResources().getColor(R.color.palered_new));
			holder = new ConsignmentPickupViewHolder();
			// Injection only looks up views, so running it after the caption edits is fine, but it
			// must precede the holder uses just below.
			ZDevInjectUtils.injectView(holder, contentView);
			holder.orderNumText.setVisibility(View.GONE);
			holder.getNumText.setTextColor(context.getResources().getColor(R.color.white));
			holder.serveImage.setBackgroundResource(R.drawable.jiguiserve2);
			contentView.setTag(holder);
		} else {
			holder = (ConsignmentPickupViewHolder) contentView.getTag();
		}

		ConsignmentApp consignment = (ConsignmentApp) getItem(index);
		// The pickup code view is blanked on every bind instead of showing a code.
		holder.getNumText.setText("");
		holder.addressText.setText("取件地址：" + consignment.getBoxInfo());
		holder.timeText.setText(formatDate(consignment.getDepositTime()));
		holder.expressNameText.setText(consignment.getDepositPerson() + "");
		holder.expressPhoneText.setText(consignment.getDepositPersonPhone() + "");

		// The overdue slot is reused to show the extraction time, formatted like the deposit time.
		holder.overTimeText.setText(formatDate(consignment.getExtractTime()));
		return contentView;
	}

	/**
	 * Same view ids as the consignment list's holder, but without the phone layout, since these
	 * rows get no call action.
	 */
	private class ConsignmentPickupViewHolder {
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
