/*
 * Order confirmation screen for the goods passed in the "goods" intent extra. initData fills the
 * name, phone and address fields from the logged-in user and current house, then closes the screen
 * if no goods were passed. Otherwise it totals the checked items into priceText and lists them all
 * through OrderConfirmationAdapter. initView gives the back and two submit buttons listeners that
 * receive this activity. submitOrder takes an order JSON string, shows a wait dialog and posts it,
 * and OrderSubmitResponseListener handles the reply.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.OrderConfirmationAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;

/** 确认订单页面
 */
public class OrderConfirmationActivity extends ZDevActivity
{
	@BindID(viewId=R.id.user_name)
	private EditText userNameEdit;//姓名
	@BindID(viewId=R.id.user_phone)
	private EditText userPhoneEdit;//手机号码
	@BindID(viewId=R.id.user_address)
	private EditText addressEdit;//地址
	@BindID(viewId = R.id.head_title)
	private TextView titleText;//标题
	@BindID(viewId = R.id.head_return)
	private Button backButton;//返回键
	@BindID(viewId = R.id.offline_buy_btn )
	private Button offlineBuyButton;//线下订购的按钮
	@BindID(viewId = R.id.ok_buy_btn )
	private Button confirmButton;//线上订购的按钮
	@BindID(viewId =R.id.shop_list)
	private ListView goodsListView;// 选中商品的列表
	@BindID(viewId = R.id.remark_edit)
	EditText remarkEdit;//备注信息
	@BindID(viewId = R.id.price_tv)
	private TextView priceText;//显示 确认下单的价格
	ArrayList<GoodsSQL> selectedGoods;//显示确认选中的商品列表

   	Dialog	progressDialog;

	private OrderConfirmationAdapter goodsAdapter;
	private double totalPrice;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_order;
	}

	@Override
	public void initData()
	{
		//页面显示
		titleText.setText("确认订单");//设置显示标题
		// An unchecked cast: the extra must be an ArrayList of GoodsSQL or absent, in which case
		// the list is null.
		selectedGoods=(ArrayList<GoodsSQL>) getIntent().getSerializableExtra("goods");

		//获取用户中心数据进行显示
		AppContext appcontext = (AppContext) AppContext.getInstance();
		// loginUser and currentHouse must be set, because they are read before the goods check.
		userNameEdit.setText(appcontext.loginUser.regUserName);
		userPhoneEdit.setText(appcontext.loginUser.mobileNo);
		// The parts are joined with no separators; cell "A", building "3", unit "2" and number
		// "101" show as "A32101".
		addressEdit.setText(appcontext.currentHouse.cellName + appcontext.currentHouse.buildingName
				+ appcontext.currentHouse.unitName + appcontext.currentHouse.numberName);

		//判断是否有选中商品
		if(selectedGoods==null)
		{
			// Returning right after finish keeps updateTotalPrice and the adapter from ever
			// running on a null list.
			finish();
			return;
		}
		//商品合计价格
		updateTotalPrice();

		goodsAdapter = new OrderConfirmationAdapter(this, selectedGoods);
		goodsListView.setAdapter(goodsAdapter);

	}
	//计算总共购买的价格
	public void updateTotalPrice()
	{
		// The total is reset to 0 on each call, so repeated calls do not pile up. Only items with
		// ischeck equal to 1 add price times number. For example, 2 items at 3.5 that are checked
		// plus 1 item at 10 that is unchecked give 7.0. Unchecked items are still shown in the
		// list.
		totalPrice =0;
		for (int i = 0; i < selectedGoods.size(); i++)
		{
			GoodsSQL item = selectedGoods.get(i);
			if (item.ischeck == 1)
			{
				totalPrice += item.price * item.number;
			}
		}
		//保留两位小数的总价格
		totalPrice = ZDevStringUtils.round(totalPrice,2);
		priceText.setText("合计:" + totalPrice);
	}


	//点击事件处理
	@Override
	public void initView()
	{
		backButton.setOnClickListener(new OrderConfirmationBackListener(this));
		offlineBuyButton.setOnClickListener(new OrderSubmitOnlineClickListener(this));
		confirmButton.setOnClickListener(new OrderSubmitOfflineClickListener(this));
	}

	/**
	 * A new progress dialog is built and shown on each call, and the reference is kept in the
	 * field, replacing any earlier one.
	 */
	final void submitOrder(String orderJson)
	{
		//提交订单
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("请稍后").getDialog();
		progressDialog.show();

		ZHttpPostRequest request = ZRequestCreator.createPostRequest(this,
				"http://www.community.example/community_api/order/orderSubmit.htm");
		request.addParam("accessId","YOUR_ACCESS_ID");
		request.addParam("orderJson", orderJson);
		request.addSign("YOUR_SIGN_KEY");

		request.send(new OrderSubmitResponseListener(this));
	}

}
