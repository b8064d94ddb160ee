/*
 * Shows the 小区快送 screen: an ad carousel over a grid of groups, laid out by
 * activity_boutiquegroup2. initData shows any ads already held in the "boutique" entry of the
 * "slideCache" cache. It then requests fresh ads, and the first page of groups, raising a progress
 * dialog for the group request. The replies are handed to BoutiqueAd2LoadListener and
 * BoutiqueGroup2LoadListener, each given this activity, and the package-private fields are the
 * state those classes can reach. Apart from its title, layout, carousel adapter and listener
 * classes, it follows the same steps as BoutiqueActivity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.BoutiqueGroupAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BoutiqueGroup;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;

/**
 * 小区快送
 */
public class BoutiqueActivity2 extends ZDevActivity {

	// 设置标题栏
	@BindID(viewId = R.id.head_title)
	private TextView headTitleText;
	@BindID(viewId = R.id.head_return)
	private Button headReturnButton;

	/**
	 * Package-private so classes in this package, such as the listeners, can reach the grid and
	 * its adapter.
	 */
	@BindID(viewId = R.id.alliance_gridView)
	GridView allianceGridView;
	BoutiqueGroupAdapter groupAdapter;

	// 广告轮播
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	/**
	 * These are also package-private. adList must be set to a non-null list before showAdFlow is
	 * called.
	 */
	BoutiqueGroup boutiqueGroup;
	Dialog progressDialog;
	List<Advertisement.Data> adList;
	private Advertisement advertisement;
	private String pageSize = "20";
	private int pageNumber = 1;

	// 广告轮播图
	private AdvertisementAdapter3 flowAdapter = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_boutiquegroup2;
	}

	@Override
	public void initData() {
		// 设置标题
		headTitleText.setText("小区快送");

		// 读取缓存
		advertisement = (Advertisement) ZDevCaches.getInstance(this, "slideCache").getAsObject(
				"boutique");
		// The carousel is filled from the cache only when it holds at least one ad. Otherwise it
		// is left unset here.
		if (advertisement != null && advertisement.data != null
				&& advertisement.data.size() > 0) {
			// 填充主界面上的广告轮播
			adList = advertisement.data;
			showAdFlow();
		}

		// Both requests are sent every time, whether or not cached ads were shown.
		loadAdvertisements();
		loadBoutiqueGroups();
	}

	// 加载主页面广告
	private void loadAdvertisements() {

		// Unlike the market screen, this screen always sends cellId, read from
		// appContext.currentHouse.
		AppContext appContext = (AppContext) AppContext.getInstance();

		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(this,
						"http://www.community-service.example/community_api/ad/findAdInfoList.htm");

		// This uses the same typeId as BoutiqueActivity's ad request. addSign is called last,
		// after every addParam.
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("cellId", appContext.currentHouse.cellId);
		request.addParam("typeId", "1141857157067500");
		request.addParam("timeCon", "1");
		request.addSign("YOUR_ACCESS_KEY");

		request.send(new BoutiqueAd2LoadListener(this));

	}

	/**
	 * Requires a non-null adList. The carousel buffer and the indicator are both sized to
	 * adList.size().
	 */
	@SuppressWarnings("deprecation")
	final void showAdFlow() {

		flowAdapter = new AdvertisementAdapter3(this, adList);

		viewFlow.setAdapter(flowAdapter);

		viewFlow.setmSideBuffer(adList.size()); // 实际图片张数

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The first argument is the screen width in pixels, not a circle count. For example, a
		// 720-pixel-wide screen with 4 ads passes (720, 4).
		flowIndicator.setCircleCount(dm.widthPixels, adList.size());

		viewFlow.setFlowIndicator(flowIndicator);

		viewFlow.setTimeSpan(5000);

		viewFlow.setSelection(0);

		// 广告轮播大于1张则自动轮播
		if (adList.size() > 1) {
			viewFlow.startAutoFlowTimer();
		}
	}

	@Override
	public void initView() {
		headReturnButton.setOnClickListener(new BoutiqueActivity2CloseListener(
				this));
		// 商家分组项单击事件
		allianceGridView
				.setOnItemClickListener(new BoutiqueActivity2ItemClickListener(
						this));
	}

	/**
	 * Creates and shows a fresh progress dialog on each call, stored where the package's listeners
	 * can reach it.
	 */
	private void loadBoutiqueGroups() {
		// 加载进度
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载").getDialog();
		progressDialog.show();

		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.community-service.example/community_api/commodity/findCommodityClassByPage.htm");    //findCommodityClassByPage
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("countPerPages", pageSize);
		// pageNumber starts at 1 and is sent as "1". Together with countPerPages of "20", this
		// asks for the first 20 groups.
		request.addParam("pageNumbers", pageNumber + "");// 页码
		request.addSign("YOUR_ACCESS_KEY");
		request.send(new BoutiqueGroup2LoadListener(this));
	}

	/**
	 * Has the public View-taking shape that an XML onClick attribute can call. The body is empty.
	 */
	public void onclickButton(View v) {

	}

}
