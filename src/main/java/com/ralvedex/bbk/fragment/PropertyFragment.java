/*
 * Property services screen: four tiles (repair, payment, consult, notice) open screens through
 * click classes, and a carousel shows ads for the current house's cell. initData sends a signed
 * GET whose reply goes to PropertyAdvertisementListener; setupViewFlow then builds the carousel
 * from adList, which must be filled before it is called.
 */
package com.ralvedex.bbk.fragment;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.List;

public class PropertyFragment extends ZDevFragment
{
	@BindID(viewId = R.id.baoxiu)
	private LinearLayout repairBtn;
	@BindID(viewId = R.id.jiaofei)
	private LinearLayout paymentBtn;
	@BindID(viewId = R.id.zixun)
	private LinearLayout consultBtn;
	@BindID(viewId = R.id.gonggao)
	private LinearLayout noticeBtn;

	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;

	/**
	 * Package-private so the response listener in this package can fill it before calling
	 * setupViewFlow.
	 */
	List<Advertisement.Data> adList;

	private AdvertisementAdapter3 adAdapter;


	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_property;
	}

	@Override
	public void initData()
	{
		loadAds();
	}

	private void loadAds()
	{
		AppContext context = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(getActivity(), "http://api.community.example/community_api/ad/findAdInfoList.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("cellId", context.currentHouse.cellId);
		// The typeId and timeCon values are fixed parameters of the ad query; only cellId changes
		// with the user's current house.
		request.addParam("typeId", "1141793407977800");
		request.addParam("timeCon", "1");
		// Signed after every parameter is added so the signature covers them all.
		request.addSign("YOUR_SECRET_KEY");
		request.send(new PropertyAdvertisementListener(this));
	}

	final void setupViewFlow() {
		// The reply can arrive after the fragment has been detached, and then there is no Activity
		// to build the adapter or read display metrics from.
		if (getActivity() == null) return;
		adAdapter = new AdvertisementAdapter3(getActivity(),adList);
		viewFlow.setAdapter(adAdapter);
		// The side buffer and the indicator's circle count both equal the number of ads, so adList
		// must not be null here.
		viewFlow.setmSideBuffer(adList.size());
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator gets the screen width in pixels along with the ad count.
		flowIndicator.setCircleCount(dm.widthPixels,adList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000L);
		viewFlow.setSelection(0);
		// Auto-advance every 5000 ms starts only when there are at least two ads; a single ad
		// stays still.
		if (adList.size()>1){
			viewFlow.startAutoFlowTimer();
		}
	}


	@Override
	public void initListener()
	{


		repairBtn.setOnClickListener(new RepairsClick(this));

		paymentBtn.setOnClickListener(new BillClick(this));
		consultBtn.setOnClickListener(new ComplaintClick(this));
		noticeBtn.setOnClickListener(new PropertyInformClick(this));

	}




}
