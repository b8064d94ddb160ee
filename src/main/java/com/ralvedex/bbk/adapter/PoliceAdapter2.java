/*
 * Binds police station entries to recycled list rows showing a picture, name, address and phone.
 * Tapping the phone opens a confirmation dialog through PoliceCallClickListener2 and
 * showCallDialog, and a yes there starts a call intent. Tapping the detail view opens
 * PoliceActivity through PoliceDetailClickListener. The phone listener finds its row by
 * holder.position, and the detail listener keeps the station object it was given.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Police.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

/**
 * 派出所Adapter
 * 
 */
public class PoliceAdapter2 extends BaseAdapter 
{
	private LayoutInflater inflater;
	/**
	 * Used to inflate rows, load images, build dialogs and start activities, so it must be able to
	 * start activities.
	 */
	Context context;
	public List<ResultsList> items;

	public PoliceAdapter2(Context context,List<ResultsList> items) 
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final PoliceViewHolder holder;
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.policework_item, null);
			holder = new PoliceViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (PoliceViewHolder) convertView.getTag();
		}
		
		// Set on every bind because a recycled view keeps its old index, and
		// PoliceCallClickListener2 reads the phone number by it.
		holder.position = position;
		
		ResultsList station = (ResultsList) getItem(position);
		
		// When this check skips loading, the else branch resets imageView so a recycled row does
		// not keep the image last set on it.
		if (!ZDevStringUtils.isEmpty(station.imgUrlFull)) 
		{
			// Requests the "_200" variant of imgUrlFull.
			ZImgLoaders.getInstance(context).createRequest()
			.setPlaceholderRes(R.drawable.loadingpic)
			.setErrorRes(R.drawable.loadingpicz)
			.setUrl(station.imgUrlFull + "_200")
			.setTarget(holder.imageView)
			.into();
		}
		else
		{
			holder.imageView.setImageResource(R.drawable.loadingpicz);
		}
		holder.stationNameView.setText(station.stationName);
		holder.addressView.setText("地址：" + station.address);
		holder.phoneView.setText("电话：" + station.phone);
		// The phone view carries its holder so the call listener can find the row. The detail
		// listener instead receives the station directly, and both listeners are created anew on
		// each bind.
		holder.phoneView.setTag(holder);
		holder.phoneView.setOnClickListener(new PoliceCallClickListener2(this));
		holder.policeButton.setOnClickListener(new PoliceDetailClickListener(this, station));
		return convertView;
	}
	
	class PoliceViewHolder 
	{
		@BindID(viewId = R.id.image_v)
		ImageView imageView;
		@BindID(viewId = R.id.title_tv)
		TextView stationNameView;
		@BindID(viewId = R.id.address_tx)
		TextView addressView;
		@BindID(viewId = R.id.phone_tv)
		TextView phoneView;
		@BindID(viewId = R.id.police_tx)
		TextView policeButton;
		int position;

		private PoliceViewHolder() {}
	}
		
		/**
		 * 电话呼叫提示框
		 */
		public void showCallDialog(final String phone)
		{
			// Asks before dialling, and the no button carries no listener. The yes button builds
			// an android.intent.action.CALL intent, which Android runs only when the app holds the
			// CALL_PHONE permission.
			new DialogBuildUtils(context, DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示:")
			.setMessage("是否拨打:" + phone)
			.setYesButton("拨打", new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// A phone value "12345" gives the URI "tel:12345".
					Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + phone));						
					context.startActivity(intent);
				}
			})
			.setNoButton("取消", null)
			.getDialog()
			.show();
		}

}
