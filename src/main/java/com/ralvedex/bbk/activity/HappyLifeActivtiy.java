/*
 * Shows a list of articles under an ad carousel header, with pull-to-refresh, load-more and item
 * taps. initData inflates the header and adds it to the list, shows cached ads at once if any
 * exist, and then starts HappyLifeSlideTask to refresh the ads. It also starts HappyLifeInitTask
 * with a progress dialog showing. The paging values page and pageSize, the typeId filter, adsData
 * and the list fields are package-private, so the tasks and listeners can reach them.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.HappyLifeAdapter;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKHappyLife;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;

/**
 * 悦生活主界面
 */
public class HappyLifeActivtiy extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView pullRefreshView;
	@BindID(viewId = R.id.list_life)
	ZDevListView listView;

	BBKHappyLife happyLife;
	HappyLifeAdapter adapter;
	LinearLayout headerView;
	Dialog progressDialog;

	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	Advertisement advertisement;
	private AdvertisementAdapter3 flowAdapter;
	ArrayList<Advertisement.Data> adsData;

	/**
	 * Paging starts at page 1 with 20 rows per page.
	 */
	int pageSize = 20;
	int page = 1;

	String typeId = "1141895702711700";

	@Override
	public int getLayoutId() {
		return R.layout.activity_happylife;
	}

	@Override
	public void initData() {
		titleView.setText("\u60a6\u62a5\u520a");
		this.progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
			.setMessage("\u6b63\u5728\u52a0\u8f7d").getDialog();
		this.progressDialog.setCanceledOnTouchOutside(false);
		headerView = (LinearLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
			.inflate(R.layout.advertisement, null);
		this.viewFlow = (ViewFlow)headerView.findViewById(R.id.main_viewflow);
		this.flowIndicator = (CircleFlowIndicator)headerView.findViewById(R.id.main_viewflowindic);
		// The header is added before any adapter is set, which older ListView versions require.
		listView.addHeaderView(headerView);
		// Cached ads under key "happy" in the "slideCache" cache are shown right away, but only if
		// the list exists and is non-empty, so bindFlow never gets an empty cached list.
		advertisement = (Advertisement)ZDevCaches.getInstance(this, "slideCache").getAsObject("happy");
		if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adsData = advertisement.data;
			bindFlow();
		}
		// The ad refresh runs every time, even when cached ads were already shown.
		this.loadAdvertisement();

		this.loadHappyLife();
	}

	private void loadAdvertisement() {
		new HappyLifeSlideTask(this).execute();
	}

	private void loadHappyLife() {
		progressDialog.show();
		new HappyLifeInitTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new HappyLifeCloseListener(this));
		pullRefreshView.setOnPullRefreshListener(new HappyLifeRefreshListener(this));
		listView.setOnLoadMoreListener(new HappyLifeLoadMoreListener(this));
		listView.setOnItemClickListener(new HappyLifeItemClickListener(this));
	}

	/**
	 * Needs adsData to be non-null. It sets the side buffer and the indicator circle count to the
	 * ad count; for example, 3 ads give a buffer of 3 and 3 circles across the screen width. The
	 * auto-flow timer starts only with more than one ad, so a single ad stays still.
	 */
	final void bindFlow() {
		flowAdapter = new AdvertisementAdapter3(this, adsData);
		viewFlow.setAdapter(flowAdapter);
		viewFlow.setmSideBuffer(adsData.size());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, adsData.size());
		viewFlow.setFlowIndicator(flowIndicator);

		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);
		if (adsData.size() > 1) {
			viewFlow.startAutoFlowTimer();
		}
	}

}
