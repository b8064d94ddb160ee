/*
 * Makes the clicked row's house current. A click is dropped when the view is not the holder's
 * button, when it is the adapter's switchButton, or when the house has an empty cellId. A house
 * whose state is not "已验证" only gets a toast. Otherwise the steps run in order: relabel, move the
 * push tag, replace currentHouse, save the house as JSON, notify the app and refresh the list.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralvedex.bbk.bean.BBKLoginUserHouse;
import com.tencent.android.tpush.XGPushManager;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class HouseSwitchClickListener implements OnClickListener{

	final HouseSwitchAdapter adapter;

	HouseSwitchClickListener(HouseSwitchAdapter houseAdapter){
		super();
		adapter = houseAdapter;
	}
	
	@Override
	public void onClick(View v) {
		//得到Tag
		HouseSwitchAdapter.HouseViewHolder holder=(HouseSwitchAdapter.HouseViewHolder) v.getTag();

		if(holder.settingButton != v){
			return;
		}
		if(v != adapter.switchButton){
			
			BBKLoginUserHouse house=adapter.houses.get(holder.position);

			if(ZDevStringUtils.isEmpty(house.cellId)){
				return;
			}
			//判断状态
			if(house.userStateName.equals("已验证")){
				holder.settingButton.setText("当前");
			//推送标签切换到新的房产
			XGPushManager.deleteTag(adapter.context, adapter.appContext.currentHouse.cellId);
			
			adapter.appContext.currentHouse = house;
			
			XGPushManager.setTag(adapter.context, house.cellId);
			
			//spf保存新的
			SharedPreferences spf=adapter.context.getSharedPreferences("userHouse", Context.MODE_PRIVATE);
			
			// clear() empties the preferences first, so only this user's entry remains.
			spf.edit().clear().putString(adapter.appContext.loginUser.regUserId,ZDevBeanUtils.toJson(house)).commit();
			
			adapter.appContext.onHouseChanged();
			Log.d("HouseSwitch", house.toString());
			adapter.notifyDataSetChanged();
			

			}else{
				Toast.makeText(adapter.context, "未验证！", Toast.LENGTH_LONG).show();
				return;
			}
			
		}
		
	}
	
}
