/*
 * Shows a list with a service-grid header using the activity_selectcate layout, with a TextView as
 * the back control and a bound wuye image. initData reads "cate" from the Intent extras, inflates
 * the grid header and adds it to the list, then sets the title. It then starts SelectCate1LoadTask
 * and a signed ad request answered by SelectCate1AdResponseListener. Grid clicks and back clicks
 * go to listeners that receive this activity and can reach the package-visible fields.
 */
package com.ralvedex.bbk.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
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
 */
public class SelectCateActivity1 extends ZDevActivity {
	// 返回
	@BindID(viewId = R.id.head_return)
	private TextView backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	//物业图片
	@BindID(viewId = R.id.wuye)
	private ImageView wuyeImage;
	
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
		// getExtras() returns null when the Intent has no extras, and a missing "cate" key leaves
		// category null; either case makes initData throw.
		category = getIntent().getExtras().getString("cate");
		Log.i("TAG",category+"haha");
		// Inflated with no parent, so the header's root layout params are not resolved against the
		// list.
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.life_service, null);
		gridView = (ScrollGridView) headerView.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new SelectCate1ItemClickListener(this));
		list.addHeaderView(headerView);
		// Either branch sets 周边商家 as the title.
		if (category.equals("1")) {
			titleText.setText("周边商家");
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
		// Ads are requested for the current house's cell, so AppContext.currentHouse must be
		// non-null.
		request.addParam("cellId", appContext.currentHouse.cellId);
		request.addParam("typeId", "1143917095261700ooo");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new SelectCate1AdResponseListener(this));
	}

	private void loadConvenience() {
		new SelectCate1LoadTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new SelectCate1BackListener(this));
	}

}
