/*
 * Shows a list whose header holds a service grid, titled by the "cate" extra. On start it loads
 * two things: convenience data through SelectCateLoadTask, and ads through a signed GET request
 * whose reply goes to SelectCateAdResponseListener. Grid item clicks and the back button go to
 * listeners that receive this activity. advertisements, convenience and progressLayout are
 * package-visible to those helpers.
 */
package com.ralvedex.bbk.activity;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.ArrayList;

/**
 * 生活服务、周边商家
 * 
 */
public class SelectCateActivity extends ZDevActivity {
	// 返回
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	ScrollGridView gridView;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;
	@BindID(viewId = R.id.listView)
	ListView list;
	ArrayList<Advertisement.Data> advertisements;
	BBKConvenience convenience;
	String category;
	private LinearLayout headerView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_selectcate;
	}

	@Override
	public void initData() {
		category = getIntent().getStringExtra("cate");
		// The header is added before any adapter is set, which older Android versions require for
		// addHeaderView.
		headerView = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.life_service, null);
		gridView = (ScrollGridView) headerView.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new SelectCateItemClickListener(this));
		list.addHeaderView(headerView);
		// The "cate" extra must be present, because a missing one leaves category null and this
		// call throws. "1" gives 生活服务; anything else gives 周边商家.
		if (category.equals("1")) {
			titleText.setText("生活服务");
		} else {
			titleText.setText("周边商家");
		}
		loadConvenience();
		loadAds();
	}

	private void loadAds() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this,
				"http://portal.example/api/ad/findAdInfoList.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// Ads are filtered by the current house's cell, so AppContext.currentHouse must be set
		// before this screen opens.
		request.addParam("cellId", appContext.currentHouse.cellId);
		request.addParam("typeId", "1143917095261700");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new SelectCateAdResponseListener(this));
	}

	private void loadConvenience() {
		new SelectCateLoadTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new SelectCateBackListener(this));
	}

}
