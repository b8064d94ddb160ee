/*
 * Shows a life-service menu: an advert banner above tappable layouts, five of which get a click
 * listener. initData fills the banner from the "main" slide-cache entry when it holds adverts,
 * attaches the listeners, then requests fresh adverts through LifeServiceAdResponseListener.
 * Because the click handlers are set in initData, initListener is empty.
 */
package com.ralvedex.bbk.fragment;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.List;

public class LifeServiceFragment extends ZDevFragment{
	@BindID(viewId = R.id.life_yiliao)
	private LinearLayout yiliaoLayout;
	@BindID(viewId = R.id.life_jiazheng)
	private LinearLayout jiazhengLayout;
	@BindID(viewId = R.id.life_tuangou)
	private LinearLayout tuangouLayout;
	@BindID(viewId = R.id.life_zushou)
	private LinearLayout zushouLayout;
	@BindID(viewId = R.id.life_ershou)
	private LinearLayout ershouLayout;
	@BindID(viewId = R.id.life_bianming)
	private LinearLayout bianmingLayout;
	private AdvertisementAdapter3 adapter ;
	private Advertisement advertisement;
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	List<Advertisement.Data> adverts;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_lifeservice;
	}

	@Override
	public void initData() {
		 advertisement = (Advertisement) ZDevCaches.getInstance(
			getActivity(), "slideCache").getAsObject("main"); // Slide ads from cache
	 // Skipped when the cache entry is missing or holds no adverts; the banner then stays empty
	 // until showAdvertisements runs with data.
	 if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adverts = advertisement.data;
			showAdvertisements();
		}
	 
	 
		yiliaoLayout.setOnClickListener(new ConvenienceClickListener(this));
		tuangouLayout.setOnClickListener(new ClassificationClickListener(this));
		zushouLayout.setOnClickListener(new HousingTransactionsClickListener(this));
		ershouLayout.setOnClickListener(new SecondHandClickListener(this));
		bianmingLayout.setOnClickListener(new SelectCateClickListener(this));
		
		// Sent after the listeners are attached, whether or not the cache filled the banner.
		loadAdvertisements();
	}
	
	private void loadAdvertisements() {
		
		AppContext cxt = (AppContext) AppContext.getInstance();
		
		ZHttpGetRequest req = ZRequestCreator.createGetRequest(getActivity(),
				"http://community.example/api/ad/findAdInfoList.htm");
		req.addParam("accessId", "YOUR_ACCESS_ID");
		// Requires AppContext.currentHouse to be set.
		req.addParam("cellId", cxt.currentHouse.cellId);
		req.addParam("typeId", "1144236881600500"); // Advertisement type id
		req.addParam("timeCon", "1");
		req.addSign("YOUR_SIGN_KEY");
		req.send(new LifeServiceAdResponseListener(this));
	}
	
	/**
	 * adverts must be non-null. The side buffer and the indicator circle count both follow the
	 * advert count: 3 adverts give 3 circles and an auto-flow timer, while a single advert gets no
	 * timer.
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
	/**
	 * Empty because the click listeners are attached in initData.
	 */
	@Override
	public void initListener() {
		
	}
	
}
