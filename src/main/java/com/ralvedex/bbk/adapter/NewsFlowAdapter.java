/*
 * Feeds an image carousel from a list of news items, mapping every position onto the list with a
 * modulo so the carousel can cycle. Each row shows the item's full image and opens that item's
 * detail page on click.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.New;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

//轮播图适配器
public class NewsFlowAdapter extends BaseAdapter {

	Context context;
	private List<New.ResultsList> items;
	
	public NewsFlowAdapter(Context context, List<New.ResultsList> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Reports Integer.MAX_VALUE items (none while the list is empty) so the carousel can scroll
	 * without end. Positions wrap using
	 * the modulo below.
	 */
	@Override
	public int getCount() {
		//设置Itme为无穷大
		return items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The index is position modulo size; for example, position 7 with 3 items gives index 1.
		// It must not be called while items is empty, since the modulo would divide by zero.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		NewsFlowViewHolder holder;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.flow_image_item_a, null);
			holder = new NewsFlowViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.flow_item_Img);
			
			view.setTag(holder);
		} else {
			holder = (NewsFlowViewHolder) view.getTag();
		}
		
		// Guarded because the modulo below would divide by zero on an empty list.
		if(!items.isEmpty()){
			
			New.ResultsList news=items.get(position % items.size());
			if(!ZDevStringUtils.isEmpty(news.imgFull)){
				ZImgLoaders.getInstance(context).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
				.setUrl(news.imgFull).setTarget(holder.image).into();
			}
			// Set on the whole row at each bind, so a recycled view opens the news it now shows.
			view.setOnClickListener(new NewsFlowClickListener(this, news));
		}
		return view;
	}

	private final class NewsFlowViewHolder {
		public ImageView image;
	}
}
