/*
 * Shows participants as round avatar images with nicknames, one row per list entry. getCount
 * returns the real size, so positions stay below it and the modulo in getItem and getView leaves
 * them unchanged.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Participation;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class ParticipationFlowAdapter extends BaseAdapter {

	private Context context;
	private List<Participation.ResultsList> items;
	
	public ParticipationFlowAdapter(Context context, List<Participation.ResultsList> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions below the size pass through unchanged; for example, position 2 of 5 stays 2.
		// An empty list would divide by zero.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ParticipationViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.flow_image_item_b, null);
			holder = new ParticipationViewHolder();
			holder.image = (RoundImageView) view.findViewById(R.id.flow_item_Img);
			holder.titleText = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
			
		} else {
			holder = (ParticipationViewHolder) view.getTag();
		}
		
			Participation.ResultsList participation=items.get(position % items.size());
			// Without a photo URL the default head image is set explicitly, so a recycled row does
			// not keep the previous participant's photo.
			if(!ZDevStringUtils.isEmpty(participation.photoFull)){
				ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
				.setUrl(participation.photoFull).setTarget(holder.image).into();
			}else{
				holder.image.setImageResource(R.drawable.activity_myinformation_headimg);
			}
				// Visibility is forced on at every bind before the nickname is set.
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(participation.nickName);
		return view;
	}

	private final class ParticipationViewHolder {
		
		public RoundImageView image;
		public TextView titleText;
	}
}
