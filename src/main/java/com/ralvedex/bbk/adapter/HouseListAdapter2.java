/*
 * Lists second-hand house entries with a thumbnail, a title, a price and description block, and a
 * phone line, and lets the user call that phone. getView stores the row position in its holder and
 * sets the holder as the phone view's tag. On a click, PhoneCallClickListener reads that tag back,
 * looks up the phone in resultsList, and calls showCallDialog. showCallDialog asks for
 * confirmation before starting the call. resultsList and context are package-visible so the
 * listener can use them.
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
import com.ralvedex.bbk.bean.Secondhand;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class HouseListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	public List<Secondhand.ResultsList> resultsList;
	Context context;


	public HouseListAdapter2(Context context,
			List<Secondhand.ResultsList> resultsList) {
		this.inflater = LayoutInflater.from(context);
		this.resultsList=resultsList;
		this.context=context;

	}

	@Override
	public int getCount() {
		return resultsList.size();
	}

	@Override
	public Object getItem(int position) {
		return resultsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.houslist_item, null);
			holder = new HouseHolder();
			ZDevInjectUtils.injectView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HouseHolder) convertView.getTag();
		}
		// The position is set on every bind so that a reused holder points at the row it shows
		// now. The phone click relies on this value.
		holder.position = position;
		Secondhand.ResultsList house = (Secondhand.ResultsList) getItem(position);

		// The URL gets "_200" appended. When there is no URL the image is cleared, so a reused row
		// does not keep its previous picture.
		if (!ZDevStringUtils.isEmpty(house.imgUrlFull)) {
			ZImgLoaders
					.getInstance(context)
					.createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(house.imgUrlFull
							+ "_200").setTarget(holder.image).into();
		} else {
			holder.image.setImageDrawable(null);
		}

		// Cleared first, so a row with no content shows no leftover text from a reused row.
		holder.contentView.setText("");
		holder.titleView.setText(house.title);
		// Price and unit go on the first line and the content on the next. For example, price 1200
		// with unit 元/月 and content "two rooms" gives "1200元/月\ntwo rooms". The price is shown
		// only when the content is non-empty.
		if (!ZDevStringUtils.isEmpty(house.content)) {
			holder.contentView
					.setText(String.valueOf(house.price) + house.priceUnitName);
			holder.contentView.append("\n" + house.content);
		}
		holder.phoneView.setText("电话：" + house.phone);
		// The holder travels with the phone view so that the click listener can find this row's
		// position.
		holder.phoneView.setTag(holder);

		// The listener looks the phone up by the stored position rather than keeping the number
		// itself.
		holder.phoneView.setOnClickListener(new PhoneCallClickListener(this));

		return convertView;
	}
	
	/**
	 * Builds a hint dialog with a yes and a no button. Only the "拨打" button starts the call; "取消"
	 * gets no listener of its own.
	 */
	public void showCallDialog(final String phone){
		DialogBuildUtils builder = new DialogBuildUtils(context, DialogBuildUtils.DialogStyle.HintBtnDialog);
		builder.setTitle("提示:").setMessage("是否拨打:"+phone).setYesButton("拨打",  new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the CALL action with a tel: URI, which places the call directly instead of
				// opening the dialer. This action requires the CALL_PHONE permission.
				context.startActivity(new Intent().setAction("android.intent.action.CALL").setData(Uri.parse("tel:"+ phone)));
			}
		}).setNoButton("取消", null).getDialog().show();
	}

	/**
	 * Package-visible so that PhoneCallClickListener can cast the tag to this type and read
	 * phoneView and position.
	 */
	class HouseHolder {
		@BindID(viewId = R.id.title_tv)
		TextView titleView;
		@BindID(viewId = R.id.conten_tv)
		TextView contentView;
		@BindID(viewId = R.id.phone_tv)
		TextView phoneView;
		@BindID(viewId = R.id.image_v)
		ImageView image;
		int position;

		private HouseHolder() {}
	}

}
