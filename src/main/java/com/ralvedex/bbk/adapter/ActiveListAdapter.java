/*
 * Binds a list of Active records to rows built from active_show_item, reusing each recycled row's
 * holder instead of looking its views up again. getView fills the image, title, time range,
 * qualification, phone, QQ and the like and join buttons from the record at that position. It
 * attaches fresh click listeners on every bind so a recycled row always acts on its current
 * record. Tapping the phone text goes through callPhone, which asks for confirmation before
 * starting the call intent.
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
import com.ralvedex.bbk.bean.BBKActiveList.Active;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class ActiveListAdapter extends BaseAdapter
{

	/**
	 * The caller's list is held by reference, so getCount and getItem always read its current
	 * contents.
	 */
	private List<Active> actives;
	Context context;

	public ActiveListAdapter(Context context, List<Active> actives)
	{
		// Both icons are loaded once and shared by every row. setBounds is required because
		// setCompoundDrawables draws a drawable at its own bounds, which are empty until set, so
		// without it the icon would not show.
		likedDrawable = context.getResources().getDrawable(R.drawable.activity_friend_zan);
		likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
		
		unlikedDrawable = context.getResources().getDrawable(R.drawable.friend_zan_mis);
		unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());

		this.context = context;
		this.actives = actives;
	}

	@Override
	public int getCount()
	{
		return actives.size();
	}

	@Override
	public Object getItem(int position)
	{
		return actives.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	final class ActiveViewHolder
	{
		@BindID(viewId = R.id.active_img)
		public ImageView image;
		@BindID(viewId = R.id.active_title)
		public TextView title;
		@BindID(viewId = R.id.active_time)
		public TextView time;
		@BindID(viewId = R.id.active_qualification)
		public TextView qualification;
		@BindID(viewId = R.id.active_phone)
		public TextView phone;
		@BindID(viewId = R.id.active_qq)
		public TextView qq;
		@BindID(viewId = R.id.show_detail)
		public Button detailButton;
		@BindID(viewId = R.id.active_praise)
		public Button praiseButton;
		@BindID(viewId = R.id.active_join)
		public Button joinButton;

		private ActiveViewHolder() {}
	}

	/**
	 * When convertView is null a new row is inflated and its holder is stored as the view's tag.
	 * Otherwise the holder is read back from that tag, so each row keeps one holder for its
	 * lifetime.
	 */
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent)
	{

		ActiveViewHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.active_show_item, null);
			holder = new ActiveViewHolder();
			// Nothing else assigns the @BindID fields, so the holder relies on this call to fill
			// them from the new row.
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ActiveViewHolder) convertView.getTag();
		}

		final Active item = (Active) getItem(position);

		// The loader is called only when ZDevStringUtils.isEmpty is false for imgUrlFull. The request
		// adds "_200" to the full URL.
		if (!ZDevStringUtils.isEmpty(item.imgUrlFull))
		{
			ZImgLoaders.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(item.imgUrlFull + "_200").setTarget(holder.image)
					.into();
		}

		holder.title.setText(item.activityName);

		// starttime and endtime are passed to Date(long), so they are read as epoch milliseconds.
		// Each end is formatted in the device's default locale and the two are joined with "-".
		String temp = DateFormat.getDateTimeInstance().format(new Date(item.starttime)) + "-" + DateFormat.getDateTimeInstance().format(new Date(item.endtime));
		holder.time.setText("活动时间: " + temp);
		holder.qualification.setText("活动资格: " + item.qualifications);
		holder.phone.setText("咨询电话: " + item.phone);
		// The current record is stored on the phone view, and the listener reads it back from the
		// tag when clicked rather than from the bind-time variable.
		holder.phone.setTag(item);
		holder.phone.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Active item = (Active) v.getTag();
				callPhone(item.phone);
			}
		});
		holder.qq.setText("咨询QQ: " + item.qq);

		// 设置赞的状态和文字显示
		if (item.isHeart == 1)
		{
			// Only isHeart equal to 1 reaches this branch. For example, with heartCountNew 5 the
			// label is "已赞 (5)", and any other isHeart value takes the else branch with the other
			// icon and "赞 (5)".
			holder.praiseButton.setCompoundDrawables(likedDrawable, null, null, null);
			holder.praiseButton.setText("已赞 (" + item.heartCountNew + ")");
		} else
		{
			holder.praiseButton.setCompoundDrawables(unlikedDrawable, null, null, null);
			holder.praiseButton.setText("赞 (" + item.heartCountNew + ")");
		}
		holder.praiseButton.setTag(holder);
		holder.joinButton.setTag(holder);
		// Only isJoin equal to 1 shows the leave label. Every other value, including 0, shows the
		// join label.
		if (item.isJoin == 1) 	{
			holder.joinButton.setText("退出活动");
		} else {
			holder.joinButton.setText("我要参与");
		}

		// New listener objects carrying this record replace the ones left from the row's previous
		// position.
		holder.detailButton
				.setOnClickListener(new ActiveClickListener(this, item));

		holder.praiseButton
				.setOnClickListener(new LikeClickListener(this, item));

		holder.joinButton
				.setOnClickListener(new ActiveJoinClickListener(this, item));

		return convertView;
	}
	
	Dialog dialog;
	Drawable likedDrawable;
	Drawable unlikedDrawable;

	/**
	 * Shows a confirmation dialog whose yes button dials the given number, and the no button gets
	 * a null listener.
	 */
	public void callPhone(final String phone)
	{

		new DialogBuildUtils(context,
				DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示:")
				.setMessage("是否拨打: " + phone)
				.setYesButton("拨打", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// ACTION_CALL places the call without opening the dialer, so the app needs
						// the CALL_PHONE permission. The number is appended to "tel:" as given.
						Intent intent = new Intent(Intent.ACTION_CALL);

						Uri data = Uri.parse("tel:" + phone);

						intent.setData(data);

						context.startActivity(intent);
					}
				}).setNoButton("取消", null).getDialog()
				.show();

	}
}
