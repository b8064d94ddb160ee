/*
 * Shows the goods that can be bought with points in a grid. initData sets the title and calls
 * loadGoods. loadGoods registers this activity in the app-wide activityList, shows a progress
 * dialog and sends a signed GET for one page of goods, whose reply goes to IntegralGoodsCallback.
 * onDestroy takes the activity off activityList again, pairing with the add in loadGoods.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BoutiqueGoodsAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

public class IntegralGoodsActivity extends ZDevActivity {
	@BindID(viewId = R.id.actionbar_left) private ImageView backButton;
	@BindID(viewId = R.id.actionbar_title) private TextView titleView;
	
	@BindID(viewId = R.id.alliance_gridView) ScrollGridView goodsGrid;
	BoutiqueGoodsAdapter goodsAdapter;
	BoutiqueGoods goods;
	Dialog progressDialog;
	
	@BindID(viewId = R.id.gridView_group) ZDevGridViewGroup gridGroup;
	/*
	 * 默认显示20条数据
	 */
	private String pageSize ="20";
	/*
	 * 默认显示第一页
	 */
	private int pageNumber = 1;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_integral_preferential;
	}

	@Override
	public void initData() {
		titleView.setText("\u79ef\u5206\u4f18\u60e0");
		loadGoods();
	}
	
	
	private void loadGoods() {
		//加入Activity列表
		((AppContext)AppContext.getInstance()).activityList.add(IntegralGoodsActivity.this);
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("\u6b63\u5728\u52a0\u8f7d").getDialog();
		progressDialog.show();
		//获得相应的接口UrlAPI
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(IntegralGoodsActivity.this, "http://api.example/community_api/commodity/findCommodityByPage.htm");
		//添加参数
		request.addParam("pageNumbers", pageNumber+"");
		// stateId and hadIntegral are sent as "0" and "1"; pageNumber stays 1, so only the first
		// 20 goods are requested.
		request.addParam("stateId",0+"");
		request.addParam("hadIntegral",1+"");
		request.addParam("countPerPages", pageSize);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_API_KEY");
		//发送数据
    	request.send(new IntegralGoodsCallback(IntegralGoodsActivity.this));
	}
	
	@Override
	public void initView() {
		
		backButton.setOnClickListener(new IntegralGoodsBackListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((AppContext) AppContext.getInstance()).activityList.remove(this);
	}
}
