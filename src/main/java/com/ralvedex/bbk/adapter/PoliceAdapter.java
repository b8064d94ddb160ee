/*
 * Lists police contacts with photo, name, job and phone. Tapping the phone number asks for
 * confirmation and then places a call. getView records the row's position in its ViewHolder and
 * tags the phone view with that holder. PoliceCallClickListener then uses the tag to look up the
 * phone in polices and pass it to callPhone. callPhone builds a hint dialog whose "拨打" (dial)
 * button fires an ACTION_CALL intent for the number.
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
import com.ralvedex.bbk.bean.Police;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class PoliceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<Police.ResultsList> polices;
	/**
	 * Package-private; used for image loading, for building the dialog and for starting the call
	 * intent.
	 */
	Context context;

	public PoliceAdapter(Context context, List<Police.ResultsList> polices) {
		this.inflater = LayoutInflater.from(context);
		this.polices = polices;
		this.context = context;
	}

	@Override
	public int getCount() {
		return polices.size();
	}

	@Override
	public Object getItem(int position) {
		return polices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.police_item, null);
			holder = new ViewHolder();
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position is refreshed on every bind because a recycled holder moves between rows;
		// the click listener uses it to index polices.
		holder.position = position;
		Police.ResultsList police = (Police.ResultsList) getItem(position);
		
		if (!ZDevStringUtils.isEmpty(police.imgUrlFull)) {
			ZImgLoaders.getInstance(context).createRequest()
			.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
			.setUrl(police.imgUrlFull+"_200").setTarget(holder.imageView).into();
		} else {
			holder.imageView.setImageDrawable(null);
		}
		holder.titleView.setText(police.policeName);
		holder.postView.setText("职务："+police.job);
		holder.phoneView.setText(police.phone);
		// The phone view is tagged with the whole holder, not the item, so the listener can check
		// the view and read the position.
		holder.phoneView.setTag(holder);
		holder.phoneView.setOnClickListener(new PoliceCallClickListener(this));

		return convertView;
	}
	
	/**
	 * The number is shown in the message as "是否拨打:" (dial?) followed by tel; the "取消" (cancel)
	 * button gets a null listener.
	 */
	public void callPhone(final String tel){
		DialogBuildUtils buildUtils=new DialogBuildUtils(context,DialogBuildUtils.DialogStyle.HintBtnDialog);
		buildUtils.setTitle("提示:")
		.setMessage("是否拨打:" + tel)
		.setYesButton("拨打", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();    
			     // ACTION_CALL dials without a further screen, and Android allows it only when the
			     // CALL_PHONE permission is granted; otherwise startActivity throws
			     // SecurityException.
			     intent.setAction(Intent.ACTION_CALL);
			        intent.setData(Uri.parse("tel:"+tel));
			    context.startActivity(intent);
			}
		}).setNoButton("取消", null).getDialog().show();
	}

	class ViewHolder {
		int position;
		@BindID(viewId = R.id.image_v)
		ImageView imageView;
		@BindID(viewId = R.id.title_tv)
		TextView titleView;
		@BindID(viewId = R.id.phone_tv)
		TextView phoneView;
		@BindID(viewId = R.id.post_tv)
		TextView postView;

		/**
		 * A private constructor is still reachable from PoliceAdapter because ViewHolder is nested
		 * inside it.
		 */
		private ViewHolder() {}
	}
}
