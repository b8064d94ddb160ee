/*
 * Confirms an order before it is submitted. initData registers the activity in activityList and
 * fills the contact fields from the logged-in user and the current house. It then reads the goods
 * list from the intent and shows it with its total. The buy, offline and points buttons get
 * pay-type listeners 1, 2 and 3. submitOrder posts the order JSON, and requestAlipayParams asks
 * for payment parameters for an order id. onDestroy removes the activity from activityList.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.IntegralOrderAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;

public class IntegralOrderActivity extends ZDevActivity {
	@BindID(viewId = R.id.user_name) private EditText userNameEdit;
	@BindID(viewId = R.id.user_phone) private EditText userPhoneEdit;
	@BindID(viewId = R.id.user_address) private EditText userAddressEdit;
	@BindID(viewId = R.id.head_title) private TextView titleView;
	@BindID(viewId = R.id.head_return) private Button returnButton;
	@BindID(viewId = R.id.ok_buy_btn) private Button buyButton;
	@BindID(viewId = R.id.shop_list) private ListView shopList;
	private IntegralOrderAdapter orderAdapter;
	@BindID(viewId = R.id.remark_edit) EditText remarkEdit;
	@BindID(viewId = R.id.price_tv) private TextView priceView;
	/**
	 * 总商品数
	 */
	ArrayList<GoodsSQL> goodsList;
	
	Dialog progressDialog;
	@BindID(viewId = R.id.offline_buy_btn) private Button offlineBuyButton;//点击到付
	@BindID(viewId = R.id.integral_btn) private Button integralButton;//积分支付
	
	private double totalPrice;//总合计
	@Override
	public int getLayoutId() {
		return R.layout.activity_integralorder;
	}
	
	/**
	 * 进入该Activity后显示"确认订单"
	 */
	@Override
	public void initData() {
		AppContext appContext = (AppContext) AppContext.getInstance();
		// Added before the null check below, so an activity that is finished for missing goods
		// stays in the list until onDestroy removes it.
		appContext.activityList.add(IntegralOrderActivity.this);
		titleView.setText("\u786e\u8ba4\u8ba2\u5355");
		//获得购物车传来的集合
		 goodsList = (ArrayList<GoodsSQL>) getIntent().getSerializableExtra("goods");
		userNameEdit.setText(appContext.loginUser.regUserName);//设置用户名字
		userPhoneEdit.setText(appContext.loginUser.mobileNo);//用户电话
		// Address is the three house fields joined with no separator. appContext.loginUser and
		// appContext.currentHouse must both be set, or this throws.
		userAddressEdit.setText(appContext.currentHouse.cellName+appContext.currentHouse.buildingName+appContext.currentHouse.numberName);
		
		// Closing here also keeps updateTotalPrice from running on a null list, which would throw.
		if(goodsList == null){
			finish();
			return;
		}
		updateTotalPrice();
		orderAdapter = new IntegralOrderAdapter(IntegralOrderActivity.this, goodsList);
		shopList.setAdapter(orderAdapter);
	}
	
	/*更新总共价格*/
	
	public void updateTotalPrice() {
		// Example: a checked item priced 12.5 with number 2 and an unchecked item priced 3 with
		// number 1 give 25.0; an empty list gives 0.
		totalPrice=0;//清零
		GoodsSQL goods;
		for(int i=0;i<goodsList.size();i++){
			//获得商品表的对象
			goods=goodsList.get(i);
			if(goods.ischeck==1){
				totalPrice += goods.price * goods.number;//获取商品总价
			}
		}
		//将总价进行保留两位小数
		totalPrice = ZDevStringUtils.round(totalPrice,2);
		priceView.setText("\u5408\u8ba1:"+totalPrice);
	}
	

	@Override
	public void initView() {
		returnButton.setOnClickListener(new IntegralOrderBackListener(this));
		offlineBuyButton.setOnClickListener(new OrderSubmitPayType2Listener(this));
		
		buyButton.setOnClickListener(new OrderSubmitPayType1Listener(this));
		
		integralButton.setOnClickListener(new OrderSubmitPayType3Listener(this));
	}
	
	/******************************************************************************/
	
	/**
	 * 提交订单数据
	 * @param orderJson
	 */
	final void submitOrder(String orderJson, String payType) {
		// A new dialog is built on each submit and replaces the field, so the field refers to the
		// latest one.
		progressDialog = new DialogBuildUtils(IntegralOrderActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("\u8bf7\u7a0d\u540e").getDialog();
		progressDialog.show();
		//相应的Url服务器
		ZHttpPostRequest request = ZRequestCreator.createPostRequest(IntegralOrderActivity.this, "http://api.example/community_api/order/orderSubmit.htm");
		//accessId
		request.addParam("accessId", "YOUR_ACCESS_ID");
		//orderJson
		request.addParam("orderJson", orderJson);
		request.addSign("YOUR_API_KEY");
		// payType is not sent with the order; it travels to OrderSubmitCallback instead.
		request.send(new OrderSubmitCallback(IntegralOrderActivity.this, payType));
	}
	
	/**
	 * Unlike submitOrder, this uses GET and sends only orderId and payType, with the reply going
	 * to ExchangeCallback.
	 */
	final void requestAlipayParams(String orderId, String payType) {
		//调用签名接口
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(IntegralOrderActivity.this, "http://api.example/community_api/payment/createAlipayParams.htm");
		//获取的参数   orderId
		request.addParam("orderId", orderId);
		//获取的参数   payType
		request.addParam("payType", payType);
		//发送消息
		request.send(new ExchangeCallback(IntegralOrderActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((AppContext) AppContext.getInstance()).activityList.remove(this);
	}
}
