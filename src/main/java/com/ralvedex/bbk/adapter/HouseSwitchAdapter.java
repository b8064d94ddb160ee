/*
 * Lists the logged-in user's houses and lets one be made current. Each bind labels the row's
 * button "当前" when the house's numberId equals the app's currentHouse numberId, and "设为默认"
 * otherwise. It also stores the position in the holder, tags the button with the holder, and
 * attaches a HouseSwitchClickListener that reads both back. After a switch the listener calls
 * notifyDataSetChanged, so every label is recomputed against the new current house.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginUserHouse;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;

import java.util.List;

public class HouseSwitchAdapter extends BaseAdapter {
	
	Context context;

	Button switchButton;
	

	private LayoutInflater inflater ;
	public List<BBKLoginUserHouse> houses;

	/**
	 * Taken once when the adapter is built; the listener also uses it to read and replace
	 * currentHouse.
	 */
	AppContext appContext =(AppContext) AppContext.getInstance();
	
	public HouseSwitchAdapter(Context context, List<BBKLoginUserHouse> houses) {
		super();
		inflater = LayoutInflater.from(context);
		this.houses = houses;
		this.context = context;
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.switchlist_item, null);
			holder=new HouseViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder=(HouseViewHolder)convertView.getTag();
		}
		BBKLoginUserHouse house=(BBKLoginUserHouse)getItem(position);
		holder.position=position;
		// currentHouse and its numberId must be non-null here, or this comparison throws.
		if(appContext.currentHouse.numberId.equals(house.numberId)){
			holder.settingButton.setText("当前");
			holder.settingButton.setTag(holder);
		}else{
			holder.settingButton.setText("设为默认");
			holder.settingButton.setTag(holder);
		}
		holder.timeText.setText(house.cellName + ' ' + house.buildingName + ' '+house.unitName+' '+house.numberName);
		
		holder.goodsText.setText(house.userTypeName);
		holder.stateText.setText(house.userStateName);
		holder.settingButton.setOnClickListener(new HouseSwitchClickListener(this));
		return convertView;
	}


	 class HouseViewHolder{
		@BindID(viewId=R.id.setting_btn)Button settingButton;
		/**
		 * Overwritten on each bind so the listener can look the house up in houses.
		 */
		int position = 0;
		@BindID(viewId=R.id.borrw_time)TextView timeText;
		@BindID(viewId=R.id.borrw_wupin)TextView goodsText;
		@BindID(viewId=R.id.borrw_state)TextView stateText;
		
	}
}
