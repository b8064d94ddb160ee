/*
 * Lists prize records. Each row shows the prize name and a formatted win time, then branches on
 * tag. For "未领奖" the guiti views are hidden, and the two text fields show the win number and
 * address if "未过期", or the expired hint otherwise. For "已领奖" the guiti views are shown with the
 * address and formatted award time. Timestamps go through formatTime, which expects epoch seconds
 * as a string.
 */
package com.ralvedex.bbk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.WinningBeen;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WinningListAdapter extends BaseAdapter {

	private LayoutInflater inflater ;
	public List<WinningBeen> winnings;
	private Context context;

	public WinningListAdapter(Context context, List<WinningBeen> winnings) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.winnings = winnings;
	}

	@Override
	public int getCount() {
		return winnings.size();
	}

	@Override
	public Object getItem(int position) {
		return winnings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WinningViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.winninglist_item, null);
			holder=new WinningViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder=(WinningViewHolder)convertView.getTag();
		}
		WinningBeen winning=(WinningBeen)getItem(position);
		
		
		
		holder.orderText.setText(winning.name);
		
		// Any exception here is swallowed, such as a null winTime or one that is not numeric.
		// In that case winTimeText is left empty.
		holder.winTimeText.setText("");
		try {
			System.out.println("中将时间"+winning.winTime);
			System.out.println("ddddd"+winning.winTime.substring(0, Math.min(10, winning.winTime.length())));
			// Longer values are cut to their first 10 characters, so a 13-digit value such as
			// 1234567890123 becomes 1234567890 and is read as seconds.
			if(winning.winTime.length()>10){
			holder.winTimeText.setText(formatTime(winning.winTime.substring(0, 10)));}else{
				holder.winTimeText.setText(formatTime(winning.winTime));
			}
		} catch (Exception e) {
		}
		

		// tag must be non-null, since equals is called on it.
		if(winning.tag.equals("未领奖")){
			holder.guitiView.setVisibility(View.GONE);
			holder.guitiLayout.setVisibility(View.GONE);
			// With the literal first, a null ifexpired falls to the expired branch.
			if("未过期".equals(winning.ifexpired)){
				holder.addressText.setText(winning.winNumber);
				holder.awardTimeText.setText(winning.adress);
			}else{
				holder.addressText.setText("已过期");
				holder.awardTimeText.setText("联系物业");
			}
			
		}
		if(winning.tag.equals("已领奖")){
			holder.guitiView.setVisibility(View.VISIBLE);
			holder.guitiLayout.setVisibility(View.VISIBLE);
			
			holder.addressText.setText(winning.adress);
			try {
				if(winning.awardTime.length()>10){
					holder.awardTimeText.setText(formatTime(winning.awardTime.substring(0, 10)));}else{
						holder.awardTimeText.setText(formatTime(winning.awardTime));
					}
			} catch (Exception e) {
			}
		}
		
		
		
		return convertView;
	}


	//时间戳转换为"MM/dd HH:mm"
		public static String formatTime(String time){
			// Parses time as a whole number of seconds, multiplies by 1000 for milliseconds and
			// prints month/day hour:minute in the default time zone. Non-numeric input throws
			// NumberFormatException, which both callers catch.
			SimpleDateFormat sdr = new SimpleDateFormat("MM/dd HH:mm");
			long seconds = Long.valueOf(time);
			Date date = new Date(seconds*1000);
			return sdr.format(date);
		}

	 private class WinningViewHolder{
		@BindID(viewId=R.id.v_guiti)View guitiView;
		@BindID(viewId=R.id.ll_guiti)LinearLayout guitiLayout;
		@BindID(viewId=R.id.order)TextView orderText;
		@BindID(viewId=R.id.winTime)TextView winTimeText;
		@BindID(viewId=R.id.adress)TextView addressText;
		@BindID(viewId=R.id.awardTime)TextView awardTimeText;
	}
	 
}
