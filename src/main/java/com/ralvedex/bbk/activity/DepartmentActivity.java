/*
 * Shows the property departments to call, topped by an advertisement banner. initData first fills
 * the banner from the "depart" entry of the "slideCache" cache when that entry holds at least one
 * item, so a cached banner appears at once. It then starts DepartmentLoadTask and
 * DepartmentListTask. Grid clicks and the back button go to listener classes, and callPhone asks
 * for confirmation before handing on the number.
 */
package com.ralvedex.bbk.activity;

import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKDepartment;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;

/**
 * 物业部门列表--物业呼叫 <br>
 * 
 * @ClassName: DepartmentActivity
 */
@SuppressWarnings("deprecation")
public class DepartmentActivity extends ZDevActivity {
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backBtn;
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleView;
	BBKDepartment department;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;
	@BindID(viewId = R.id.content_view)
	GridView contentGrid;
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	Advertisement advertisement;
	ArrayList<Advertisement.Data> adData;
	String adPlacementId = "1141857157067500";
	private AdvertisementAdapter3 adapter = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_department;
	}

	@Override
	public void initData() {
		titleView.setText("物业呼叫");
		advertisement = (Advertisement) ZDevCaches.getInstance(this, "slideCache").getAsObject("depart");
		// A missing cache entry, null data or an empty list skips setupBanner and leaves adData
		// null here.
		if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
			adData = advertisement.data;
			setupBanner();
		}
		loadAd();
		loadDepartments();
	}

	private void loadAd() {
		new DepartmentLoadTask(this).execute();
	}

	private void loadDepartments() {
		new DepartmentListTask(this).execute();
	}

	@Override
	public void initView() {
		backBtn.setOnClickListener(new DepartmentCloseListener(this));
		contentGrid.setOnItemClickListener(new DepartmentItemClickListener(this));
	}

	/**
	 * The number appears in the message and reaches CallPhoneConfirmListener only through the dial
	 * button; the cancel button has no listener.
	 */
	public void callPhone(String phone) {
		// 提示确认是否拨打电话
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog).setTitle("提示:").setMessage("是否拨打: " + phone)
				.setYesButton("拨打", new CallPhoneConfirmListener(this, phone)).setNoButton("取消", null)
				.getDialog().show();
	}

	/**
	 * 图片轮播
	 */
	final void setupBanner() {
		// adData must be set before this runs; the adapter, the side buffer and the circle
		// indicator all take its size.
		adapter = new AdvertisementAdapter3(this, adData);
		viewFlow.setAdapter(adapter);
		viewFlow.setmSideBuffer(adData.size());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels, adData.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);
		// A single banner item is not auto-advanced; two or more start the flip timer configured
		// by setTimeSpan above.
		if (adData.size() > 1) {
			viewFlow.startAutoFlowTimer(); // 启动自动播放
		}
	}
}
