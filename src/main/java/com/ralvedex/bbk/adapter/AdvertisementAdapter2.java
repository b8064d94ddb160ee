/*
 * Shows advertisement entries as rows of image, title and synopsis, and repeats the list endlessly
 * while scrolling. getCount reports a huge count, and getItem folds each position back onto the
 * real list. getView inflates a row or reuses one, fills it, and attaches an
 * AdvertisementClickListener for that row's ad. The listener reads this adapter's package-visible
 * context to open the goods detail screen.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class AdvertisementAdapter2  extends BaseAdapter {
	private List<Advertisement.Data> adList;
	Context context;
	
	public AdvertisementAdapter2(Context cxt, List<Advertisement.Data> adList){
    	this.context = cxt;
    	this.adList = adList;
    }
	
	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE items so the strip looks endless; getItem maps positions back
		// onto the real list. An empty list has no items.
		return adList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Uses position modulo size, e.g. with 5 ads position 7 → index 2.
		return adList.get(position%(adList.size()));
	}

	@Override
	public long getItemId(int position) {
		// Returns the raw position, not the wrapped index, so two rows showing the same ad still
		// get different ids.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AdvertisementHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // views are cached in a holder stored as the tag. Otherwise the tag already holds that
        // holder.
        if (convertView == null) {
        	convertView =LayoutInflater.from(context).inflate(R.layout.shanxi_flow_image_item, null);
        	holder = new AdvertisementHolder();
        	holder.image = (ImageView) convertView.findViewById(R.id.flow_item_Img);
    		holder.titleView = (TextView) convertView.findViewById(R.id.title);
    		holder.synopsisView = (TextView) convertView.findViewById(R.id.synopsis);
    		convertView.setTag(holder);
    		
        } else {
        	holder = (AdvertisementHolder) convertView.getTag();
        }
        final Advertisement.Data ad = (Advertisement.Data) getItem(position);
        
        holder.titleView.setText(ad.adName);
        holder.synopsisView.setText(ad.synopsis);
        
        // The full image URL is only requested when it is non-empty.
        if(!ZDevStringUtils.isEmpty(ad.imgUrlFull)){
    		ZImgLoaders.getInstance(context).createRequest()
    		.setUrl(ad.imgUrlFull).setTarget(holder.image).into();
    	}
      	 
        // A new listener is bound on every call so that a click opens the ad this row shows now,
        // even when the row was reused from another position.
        convertView.setOnClickListener(new AdvertisementClickListener(this, ad));
        
        return convertView;
	}
	
	private final class AdvertisementHolder {
		public TextView titleView;
		public TextView synopsisView;
		public ImageView image;
    }
	

}
