/*
 * Shows a category screen: a rotating advert banner above a grid of shop types. initData first
 * fills the banner from the "boutique" entry of the slide cache when that entry holds at least one
 * advert. It then requests fresh adverts and the shop-type list over HTTP, and each response is
 * handed to a listener object built with this fragment. showAdvertisements rebuilds the banner
 * from whatever list is in adverts. The progress dialog kept in dialog is opened just before the
 * shop-type request is sent.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.ClassificationAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.Classification;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;

public class ClassificationFragment extends ZDevFragment {
	@BindID(viewId = R.id.alliance_gridView)
	GridView allianceGridView;
	ClassificationAdapter adapter;
	Classification classification;
	Dialog dialog;
	@BindID(viewId = R.id.viewFlowFrame)
	private FrameLayout viewFlowFrame;
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	/**
	 * The list the banner is built from; showAdvertisements reads its size directly, so it must be
	 * non-null before that call.
	 */
	List<Advertisement.Data> adverts;
	private Advertisement advertisement;
	private String pageSize = "20";
	private int pageNumber = 1;
	private AdvertisementAdapter3 viewFlowAdapter = null;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_boutiquegroup;
	}

	@Override
	public void initData() {
		 // Showing the cached list lets the banner appear before any network answer. A missing
		 // entry, null data or an empty list skips this step and leaves the banner empty.
		 advertisement = (Advertisement) ZDevCaches.getInstance(
				getActivity(), "slideCache").getAsObject("boutique"); // Slide ads from cache
		 if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
				adverts = advertisement.data;
				showAdvertisements();
			}
		 
		// Sent on every initData, even when the cache has already filled the banner.
		loadAdvertisements();

		loadShopTypes();
	}
	
	private void loadAdvertisements() {
		AppContext cxt = (AppContext) AppContext.getInstance();
		ZHttpGetRequest req = ZRequestCreator.createGetRequest(getActivity(),
				"http://community.example/api/ad/findAdInfoList.htm");
		req.addParam("accessId", "YOUR_ACCESS_ID");
		// Requires AppContext.currentHouse to be set; its cellId limits the adverts to the current
		// cell.
		req.addParam("cellId", cxt.currentHouse.cellId);
		req.addParam("typeId", "1141857157067500"); // Advertisement type id
		req.addParam("timeCon", "1");
		req.addSign("YOUR_SIGN_KEY");
		req.send(new ClassificationAdResponseListener(this));
	}
	
	/**
	 * Package-private and final so other classes in this package can trigger a rebuild. A new
	 * adapter is made over adverts on each call. With 3 adverts the side buffer is 3, the
	 * indicator gets 3 circles sized against the screen width in pixels, the view starts at item 0
	 * and auto-flow begins. With 1 advert the timer is never started, so a single advert does not
	 * rotate.
	 */
	final void showAdvertisements(){
		 viewFlowAdapter = new AdvertisementAdapter3(getActivity(),adverts);
		  viewFlow.setAdapter(viewFlowAdapter);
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

	public void onClick(View v) {
	}

	@Override
	public void initListener() {
		allianceGridView.setOnItemClickListener(new ClassificationItemClickListener(this));
	}
	
	private void loadShopTypes(){
		// Kept in a field rather than a local, so the dialog stays reachable after this method
		// returns while the request is still pending.
		dialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		dialog.show();
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(getActivity(), "http://community.example/api/shop/findShopTypeList.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("classType", "0");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new ClassificationResponseListener(this));
	}

}
