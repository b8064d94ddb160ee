/*
 * Shows a paged list of property-fee bills for the current house, with a list header holding the
 * house name and the user's avatar. loadBills sends the page size, page number, optional state
 * filter and the house numberId, and BillLoadResponseListener handles the reply; billonClick
 * switches the filter and reloads. startPayment requests payment parameters for selectedResult and
 * hands the response to BillOrderResponseListener, and the activity keeps a BillPayResultHandler
 * as its handler.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BillAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BillList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 物业费账单
 */
public class BillActivity extends ZDevActivity {

	// 列表头部
	private LinearLayout headerView;
	// 头部标题
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleView;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	// 账单列表
	@BindID(viewId = R.id.bill_list)
	ZDevListView billList;
	// 下拉刷新及上拉加载
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	// 帐单实体类
	BillList bills;
	
	Dialog progressDialog;
	// 账单显示适配器
	BillAdapter billAdapter;
	// 账单数量
	TextView countView;
	// 账单总金额
	TextView priceView;
	Dialog payDialog;
	BillList.ResultsList selectedResult;
	Handler handler = new BillPayResultHandler(this);
	// 每页需要显示的数
	int pageSize = 20;
	// 当前的页码
	int pageNumber = 1;
	// 账单状态
	private String defaultState = "0";
	/**
	 * null means no state filter, and loadBills then omits the stateId parameter.
	 */
	String stateId = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_bill;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载...").getDialog();
	
		Intent typeId = getIntent();
		// Only prints the typeId extra; nothing else here reads it.
		System.out.println("typeId="+typeId.getStringExtra("typeId"));
		titleView.setText("物业费账单");

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.bill_list_head, null);
		countView = (TextView) headerView.findViewById(R.id.cunt);
		priceView = (TextView) headerView.findViewById(R.id.price);
		TextView houseView = (TextView) headerView.findViewById(R.id.house_tv);
		RoundImageView avatarView = (RoundImageView) headerView
				.findViewById(R.id.avatar);
		AppContext app = (AppContext) AppContext.getInstance();
		// Joins the cell, building, unit and house names with no separators; AppContext must
		// already hold currentHouse.
		houseView.setText(app.currentHouse.cellName + app.currentHouse.buildingName
				+ app.currentHouse.unitName + app.currentHouse.numberName);
		// The avatar is loaded only when a photo URL is set, with avatar_demo shown if loading
		// fails.
		if (!ZDevStringUtils.isEmpty(app.loginUser.photoFull)) {
			ZImgLoaders.getInstance(this).createRequest()
					.setErrorRes(R.drawable.avatar_demo)
					.setUrl(app.loginUser.photoFull).setTarget(avatarView).into();
		}
		// Added as a list header, so the summary scrolls together with the bills.
		billList.addHeaderView(headerView);

		loadBills();

	}

	/**
	 * Shows the progress dialog and sends a signed GET; the page counters go out as decimal
	 * strings, and numberId comes from the current house.
	 */
	final void loadBills() {
		progressDialog.show();
		AppContext app = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://api.community.example/xbyzhxq_api/bill/findBillDetailsByPage.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("countPerPages",
				new StringBuilder(String.valueOf(pageSize)).toString());
		request.addParam("pageNumbers",
				new StringBuilder(String.valueOf(pageNumber)).toString());
		if (stateId != null) {
			request.addParam("stateId", stateId);
		}
		request.addParam("numberId", app.currentHouse.numberId);
		request.addSign("YOUR_SIGN_KEY");
		request.send(new BillLoadResponseListener(this));
	}
	
	/**
	 * 点击切换账单状态
	 * 
	 * @param v
	 */
	public void billonClick(View v) {
		// all_bill clears the filter and unpaid_bill sets stateId to "0". Both reload with the
		// current pageNumber, and any other view is ignored.
		switch (v.getId()) {
		case R.id.all_bill:
			stateId = null;
			loadBills();
			break;
		case R.id.unpaid_bill:
			stateId = "0";
			loadBills();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		backImage.setOnClickListener(new BillBackListener(this));

		refreshView.setOnPullRefreshListener(new BillPullRefreshListener(this));

		billList.setOnItemClickListener(new BillItemClickListener(this));

	}

	/**
	 * selectedResult must be set beforehand, since its detailsId is sent. A fresh progress dialog
	 * is built and stored in payDialog on each call.
	 */
	final void startPayment() {
		payDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("请稍后").getDialog();
		payDialog.show();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://api.community.example/xbyzhxq_api/payment/createAlipayParams.htm");
		request.addParam("billDetailsId", selectedResult.detailsId);
		request.send(new BillOrderResponseListener(this));
	}
}
