/*
 * Second property services screen with eight tiles and an ad carousel, each tile wired in
 * initListener to a click class built with this fragment. initData fetches ads for the current
 * house's cell in a signed GET; Property2AdvertisementListener receives the reply. setupViewFlow
 * turns adList into the carousel and must run only after adList is set.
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

public class PropertyFragment2 extends ZDevFragment {



    @BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;

	@BindID(viewId = R.id.main_wuyetongzhi)
	private LinearLayout wuyeTongzhi;
	@BindID(viewId = R.id.main_wuyebaoxiu)
	private LinearLayout wuyeBaoxiu;
	@BindID(viewId = R.id.main_zhangdantuisong)
	private LinearLayout zhangdanTuisong;
	@BindID(viewId = R.id.main_jingwugongshi)
	private LinearLayout jingwuGongshi;
	@BindID(viewId = R.id.main_wuyehujiao)
	private LinearLayout wuyeHujiao;
	@BindID(viewId = R.id.main_wupinzupin)
	private LinearLayout wupinZupin;
	@BindID(viewId = R.id.main_kuaidishoufa)
	private LinearLayout kuaidiShoufa;
	@BindID(viewId = R.id.main_tousujianyi)
	private LinearLayout tousuJianyi;

	/**
	 * Package-private so the response listener can store the received ads here before calling
	 * setupViewFlow.
	 */
	List<Advertisement.Data> adList;

	/**
	 * Recreated on every setupViewFlow call, so a fresh reply replaces the previous carousel
	 * contents.
	 */
	private AdvertisementAdapter3 adAdapter;

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_property2;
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
		// Ads are filtered by the cell of the user's current house, read from AppContext when the
		// request is built.
		request.addParam("cellId", context.currentHouse.cellId);
		request.addParam("typeId", "1141793407977800");
		request.addParam("timeCon", "1");
		// Must come after the last addParam so the signature covers all of them.
		request.addSign("YOUR_SECRET_KEY");
		request.send(new Property2AdvertisementListener(this));
	}

	final void setupViewFlow() {
		// Skips setup when the fragment is detached, since the adapter and display metrics both
		// need the Activity.
		if (getActivity() == null) return;
		adAdapter = new AdvertisementAdapter3(getActivity(),adList);
		viewFlow.setAdapter(adAdapter);
		// The side buffer is the ad count; an empty list gives 0 for both it and the indicator.
		viewFlow.setmSideBuffer(adList.size());
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The indicator is sized from the screen width in pixels and the number of ads.
		flowIndicator.setCircleCount(dm.widthPixels,adList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000L);
		// Starts at the first ad; the timer below advances every 5000 ms, but only for two or more
		// ads.
		viewFlow.setSelection(0);
		if (adList.size()>1){
			viewFlow.startAutoFlowTimer();
		}
	}

	@Override
	public void initListener()
	{


		// Each of the eight tiles gets its own click class, built with this fragment.
		wuyeTongzhi.setOnClickListener(new Property2InformClick(this));
		wuyeBaoxiu.setOnClickListener(new Property2RepairsClick(this));
		zhangdanTuisong.setOnClickListener(new OpenBillListener(this));
		wuyeHujiao.setOnClickListener(new OpenDepartmentListener(this));
		wupinZupin.setOnClickListener(new OpenBorrowGoodsListener(this));
		kuaidiShoufa.setOnClickListener(new OpenEmsListener(this));
		tousuJianyi.setOnClickListener(new OpenComplaintListener(this));
		jingwuGongshi.setOnClickListener(new OpenPoliceWorkListener(this));
	}


}
