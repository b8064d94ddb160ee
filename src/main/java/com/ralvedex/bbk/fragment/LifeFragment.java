/*
 * Shows a life-services screen with an advert banner above a fixed grid of eight service tiles.
 * initData shows adverts from the "main" slide-cache entry when it has any, then requests fresh
 * ones through LifeAdResponseListener. showAdvertisements rebuilds the banner from adverts.
 * initListener builds the tile list and attaches LiveItemAdapter, which reads items directly, so
 * the list must exist before the grid asks for views.
 */
package com.ralvedex.bbk.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.LiveFragItem;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.ArrayList;
import java.util.List;

public class LifeFragment extends ZDevFragment {
	@BindID(viewId = R.id.gv_live)
	private GridView gridView;
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	private AdvertisementAdapter3 adapter ;
	private Advertisement advertisement;
	List<Advertisement.Data> adverts;
	List<LiveFragItem> items;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_lifeservice2;
	}

	@Override
	public void initData() {
		 // A cache miss, null data or an empty list skips the early banner; the network request
		 // below still runs.
		 advertisement = (Advertisement) ZDevCaches.getInstance(
				getActivity(), "slideCache").getAsObject("main"); // Slide ads from cache
		 if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
				adverts = advertisement.data;
				showAdvertisements();
			}
		 
		loadAdvertisements();

	}
	
	private void loadAdvertisements() {
		
		AppContext cxt = (AppContext) AppContext.getInstance();
		
		ZHttpGetRequest req = ZRequestCreator.createGetRequest(getActivity(),
				"http://community.example/api/ad/findAdInfoList.htm");
		req.addParam("accessId", "YOUR_ACCESS_ID");
		// currentHouse must be set before this runs, because its cellId is read without a check.
		req.addParam("cellId", cxt.currentHouse.cellId);
		req.addParam("typeId", "1144236881600500"); // Advertisement type id
		req.addParam("timeCon", "1");
		req.addSign("YOUR_SIGN_KEY");
		req.send(new LifeAdResponseListener(this));
	}
	
	/**
	 * The side buffer and the indicator circle count both equal adverts.size(). With 2 adverts
	 * there are 2 circles and auto-flow starts; with 1 advert the banner stays still. adverts must
	 * be non-null.
	 */
	final void showAdvertisements(){
		 adapter = new AdvertisementAdapter3(getActivity(),adverts);
		  viewFlow.setAdapter(adapter);
		  viewFlow.setmSideBuffer(adverts.size());
		  DisplayMetrics metrics = new DisplayMetrics();
		  getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		  flowIndicator.setCircleCount(metrics.widthPixels, adverts.size());
		  viewFlow.setFlowIndicator(flowIndicator);
		  viewFlow.setTimeSpan(5000);
		  viewFlow.setSelection(0);
		  if (adverts.size() > 1) {
			  viewFlow.startAutoFlowTimer();
		}
	}

	@Override
	public void initListener() {
		// The tiles are fixed: eight titles paired with drawable resources, listed in grid order,
		// so position 0 is the first entry added here. The list is rebuilt each time initListener
		// runs.
		items = new ArrayList<LiveFragItem>();
		items.add(new LiveFragItem("理财保险", R.drawable.livefrag_money));
		items.add(new LiveFragItem("绿色食品", R.drawable.livefrag_green));
		items.add(new LiveFragItem("居家养老", R.drawable.livefrag_old));
		items.add(new LiveFragItem("儿童看护", R.drawable.livefrag_child));
		items.add(new LiveFragItem("便民服务", R.drawable.livefrag_people));
		items.add(new LiveFragItem("商品优购", R.drawable.livefrag_sale));
		items.add(new LiveFragItem("房屋租售", R.drawable.livefrag_house));
		items.add(new LiveFragItem("二手买卖", R.drawable.livefrag_used));
		gridView.setAdapter(new LiveItemAdapter());
	}

	/**
	 * An inner, non-static class, so it can read the fragment's items field and call
	 * getActivity().
	 */
	class LiveItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position itself, so ids only stay stable while items keeps its order.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view carries its ViewHolder as its tag, which avoids repeating
			// findViewById. Only a newly inflated view has its image scale type set, and that
			// setting stays on the view when it is reused.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.item_livefrag_gv, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_livefrag_item);
				holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_livefrag_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Both the image and the title are set on every call, because a recycled view still
			// shows the tile it held last. Example: position 2 shows the third entry added in
			// initListener.
			holder.icon.setImageResource(items.get(position).getId());
			holder.title.setText(items.get(position).getTitle());
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView title;
		}
	}

	

}
