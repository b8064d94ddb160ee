/*
 * Backs a list of community activities, one row per Active, and reuses rows through a view holder.
 * Each bind fills the texts, picks the like drawable and label from isHeart and the join label
 * from isJoin, and attaches fresh listeners that capture the row's Active. The phone text carries
 * the Active in its tag for the call listener. The praise and join buttons carry the holder
 * instead, so their tasks can relabel the row. The dialog field is shared: praise and join clicks
 * replace it with a progress dialog, and their tasks dismiss it.
 */
package com.ralvedex.bbk.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class ActiveListAdapter2 extends BaseAdapter {

	private List<BBKActiveList.Active> actives;
	Context context;
	/**
	 * Bounds are set in the constructor because setCompoundDrawables draws with a drawable's
	 * existing bounds; the praise task reuses both drawables.
	 */
	Drawable likedDrawable;
	Drawable unlikedDrawable;
	
	/**
	 * Assigned by each praise or join click and dismissed by the task that click starts.
	 */
	Dialog dialog;
	
	public ActiveListAdapter2(Context context,List<BBKActiveList.Active> actives) {
		likedDrawable =context.getResources().getDrawable(R.drawable.activity_friend_zan);
		//自行设定图片的尺寸
		likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
		unlikedDrawable =context.getResources().getDrawable(R.drawable.friend_zan_mis);
		unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());
		this.context = context;
		this.actives = actives;
	}

	@Override
	public int getCount() {
		return actives.size();
	}

	@Override
	public Object getItem(int position) {
		return actives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveViewHolder holder;
		// A row is inflated only when no recycled view is offered; injectView fills the holder's
		// @BindID fields, and the holder rides in the view's tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.active_show_item, null);
			holder = new ActiveViewHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder = (ActiveViewHolder) convertView.getTag();
		}
		
		Active active = (Active) getItem(position);
		// The image request runs only for a non-empty URL, with "_200" appended to it.
		if(!ZDevStringUtils.isEmpty(active.imgUrlFull)){
			ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
			.setUrl(active.imgUrlFull + "_200").setTarget(holder.imageView).into();
		}
		
		holder.titleText.setText(active.activityName);
		// starttime and endtime go straight into new Date(long), so they are read as epoch
		// milliseconds and printed in the default date-time format, joined by a hyphen.
		String timeTmp = DateFormat.getDateTimeInstance().format(new Date(active.starttime))+ "-"+ DateFormat.getDateTimeInstance().format(new Date(active.endtime));
		holder.timeText.setText("活动时间: "+timeTmp);
		holder.qualificationText.setText("活动资格: "+active.qualifications);
		holder.phoneText.setText("咨询电话: "+active.phone);	
		// ActiveCallClickListener2 reads the phone number back from this tag.
		holder.phoneText.setTag(active);
		holder.phoneText.setOnClickListener(new ActiveCallClickListener2(ActiveListAdapter2.this));
		holder.qqText.setText("咨询QQ: "+active.qq);
		
		if(active.isHeart == 1){
			holder.praiseButton.setCompoundDrawables(likedDrawable, null, null, null);
			holder.praiseButton.setText("已赞 ("+active.heartCountNew+")");
		}else{
			holder.praiseButton.setCompoundDrawables(unlikedDrawable, null, null, null);
			holder.praiseButton.setText("赞 ("+active.heartCountNew+")");
		}
		
		// The praise and join listeners cast their view's tag to ActiveViewHolder, so these tags
		// must stay the holder.
		holder.praiseButton.setTag(holder);
		holder.joinButton.setTag(holder);
		if(active.isJoin == 1){
			holder.joinButton.setText("退出活动");
		}else{
			holder.joinButton.setText("我要参与");
		}
		
		//设置事件监听事件
		holder.detailButton.setOnClickListener(new ActiveDetailClickListener(ActiveListAdapter2.this,active));
		// Listeners are recreated on every bind, so a recycled row acts on the Active it now
		// shows.
		holder.praiseButton.setOnClickListener(new ActivePraiseClickListener(ActiveListAdapter2.this,active));
		holder.joinButton.setOnClickListener(new ActiveJoinClickListener2(ActiveListAdapter2.this,active));
		return convertView;
	}
	
	final class ActiveViewHolder {
		@BindID(viewId = R.id.active_img)
		public ImageView imageView;
		@BindID(viewId = R.id.active_title)
		public TextView titleText;
		@BindID(viewId = R.id.active_time)
		public TextView timeText;
		@BindID(viewId = R.id.active_qualification)
		public TextView qualificationText;
		@BindID(viewId = R.id.active_phone)
		public TextView phoneText;
		@BindID(viewId = R.id.active_qq)
		public TextView qqText;
		
		@BindID(viewId = R.id.show_detail)
		public Button detailButton;
		@BindID(viewId = R.id.active_praise)
		public Button praiseButton;
		@BindID(viewId = R.id.active_join)
		public Button joinButton;
	}
	
	/**
	 * Shows a confirmation dialog naming the number; the yes button opens the dialer, and the no
	 * button has no listener of its own.
	 */
	public void showCallDialog(final String phone){
	    new DialogBuildUtils(context, DialogBuildUtils.DialogStyle.HintBtnDialog)
			.setTitle("提示:")
			.setMessage("是否拨打: "+phone)
			.setYesButton("拨打", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_DIAL opens the dialer with the number filled in but does not
							// place the call, so no call permission is needed. The yes button
							// closes the dialog itself.
							Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
							context.startActivity(intent);
						}
			}).setNoButton("取消", null).getDialog().show();
	}

}
